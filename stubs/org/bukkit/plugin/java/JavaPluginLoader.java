// Stands in for the Bukkit API, which no package registry serves.
package org.bukkit.plugin.java;

public class JavaPluginLoader {
}
