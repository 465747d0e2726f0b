/*
 * Holds what hooks learn about one plugin. The plugin object, id and class loader are fixed when
 * it is built, while version, data folder, jar and package are filled through chained setters that
 * return the same context.
 */
package melnovia.common.runtime;

import java.io.File;

public class PluginContext {

    public final Object plugin;
    public final String pluginId;
    /**
     * PlatformSession looks up its Hook services through this loader, so it decides which hooks a
     * session can reach.
     */
    public final ClassLoader classLoader;
    public String pluginVersion;
    public File dataFolder;
    public File jarFile;
    public String pluginPackage;

    public PluginContext(Object plugin, String pluginId, ClassLoader classLoader) {
        this.plugin = plugin;
        this.pluginId = pluginId;
        this.classLoader = classLoader;
    }

    public PluginContext pluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
        return this;
    }

    public PluginContext dataFolder(File dataFolder) {
        this.dataFolder = dataFolder;
        return this;
    }

    public PluginContext jarFile(File jarFile) {
        this.jarFile = jarFile;
        return this;
    }

    public PluginContext pluginPackage(String pluginPackage) {
        this.pluginPackage = pluginPackage;
        return this;
    }
}
