// Stands in for the Bukkit API, which no package registry serves.
package org.bukkit.generator;

public abstract class BiomeProvider {
}
