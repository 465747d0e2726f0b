// Stands in for the Bukkit API, which no package registry serves.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.generator.BiomeProvider;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private PluginDescriptionFile description;
    private File dataFolder;
    private File file;

    /**
     * Does nothing in this stub, unlike Bukkit, which throws unless its plugin class loader loaded
     * the class.
     */
    public JavaPlugin() {
    }

    protected JavaPlugin(JavaPluginLoader loader, PluginDescriptionFile description, File dataFolder, File file) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.file = file;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    protected File getFile() {
        return file;
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) {
        return null;
    }

    public BiomeProvider getDefaultBiomeProvider(String worldName, String id) {
        return null;
    }
}
