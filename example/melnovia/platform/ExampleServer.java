// Does the server's part for the README's start command.
package melnovia.platform;

import java.io.File;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPluginLoader;

public class ExampleServer {

    /**
     * Each argument is a world name. The plugin is loaded and enabled before any world is queried
     * for its generator and biome provider.
     */
    public static void main(String[] worlds) {
        BukkitPlugin plugin = new BukkitPlugin(new JavaPluginLoader(), new PluginDescriptionFile("Melnovia", "1.0", "melnovia.platform.BukkitPlugin"), new File("plugins/Melnovia"), new File("plugins/Melnovia.jar"));
        plugin.onLoad();
        plugin.onEnable();
        for (String world : worlds) {
            System.out.println(world + ": " + plugin.getDefaultWorldGenerator(world, null) + ", " + plugin.getDefaultBiomeProvider(world, null));
        }
        // Disabling comes only after every world has been printed.
        plugin.onDisable();
    }
}
