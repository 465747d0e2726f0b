/*
 * Starts a loader and a "bukkit" platform session while the plugin object is being constructed,
 * and then hands Bukkit's load, enable and disable callbacks to that session. The Bridge pairs the
 * session with the launcher handle, so the handle is closed when the plugin is disabled. World
 * generator and biome provider requests are answered by named session hooks.
 */
package melnovia.platform;

import java.io.File;
import java.util.Map;

import org.bukkit.generator.BiomeProvider;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import melnovia.boot.Launcher;
import melnovia.common.LifeCycle;
import melnovia.common.runtime.PluginContext;
import melnovia.common.runtime.platform.PlatformProvider;
import melnovia.common.runtime.platform.PlatformSession;

public class BukkitPlugin extends JavaPlugin {

    /**
     * Set inside launch(), so it is non-null from construction onward and refers to the most
     * recently constructed plugin.
     */
    private static BukkitPlugin instance;

    @NotNull
    public static BukkitPlugin getInstance() {
        return instance;
    }

    public BukkitPlugin() {
        super();
    }

    protected BukkitPlugin(@NotNull JavaPluginLoader loader, @NotNull PluginDescriptionFile description, @NotNull File dataFolder, @NotNull File file) {
        super(loader, description, dataFolder, file);
    }

    /**
     * Owns the session and the closeable launcher handle for one plugin instance.
     */
    static final class Bridge {

        private final AutoCloseable handle;
        private final PlatformSession session;

        Bridge(@NotNull BukkitPlugin plugin, @NotNull Launcher.Handle handle, @NotNull String pluginVersion, @NotNull File dataFolder) {
            this.handle = handle;
            this.session = PlatformProvider.start("bukkit", new PluginContext(plugin, handle.pluginId, plugin.getClass().getClassLoader())
                    .pluginVersion(pluginVersion)
                    .dataFolder(dataFolder)
                    .jarFile(handle.jarFile)
                    .pluginPackage(handle.pluginPackage));
        }

        /**
         * The handle may be null here; onDisable skips closing it in that case.
         */
        Bridge(@NotNull PlatformSession session, AutoCloseable handle) {
            this.session = session;
            this.handle = handle;
        }

        void onLoad() {
            session.lifeCycle(LifeCycle.LOAD);
        }

        /**
         * The ENABLE lifecycle step runs before scheduleActive is called.
         */
        void onEnable() {
            session.lifeCycle(LifeCycle.ENABLE);
            session.scheduleActive();
        }

        /**
         * The finally block closes the handle even when the DISABLE step throws. Errors from close
         * are swallowed so that they cannot replace the DISABLE exception.
         */
        void onDisable() {
            try {
                session.lifeCycle(LifeCycle.DISABLE);
            } finally {
                if (handle != null) {
                    try {
                        handle.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }

        @Nullable
        Object invokeHook(@NotNull String hookName, Object... args) {
            return session.invokeHook(hookName, args);
        }
    }

    /**
     * This field initializer runs after the JavaPlugin constructor has returned, so the
     * description, file and data folder are readable, and it runs before Bukkit calls onLoad.
     */
    private final @NotNull Bridge bridge = launch();

    private @NotNull Bridge launch() {
        instance = this;
        PluginDescriptionFile desc = getDescription();
        Launcher.Handle handle = Launcher.launch(getClass(), super.getFile(), JavaPlugin.class.getClassLoader(), desc.getName(), createLoaderConfig());
        try {
            return new Bridge(this, handle, desc.getVersion(), getDataFolder());
        } catch (Throwable ex) {
            handle.close();
            throw ex;
        }
    }

    /**
     * Subclasses may return settings that are passed to Launcher.launch; the default passes null.
     */
    protected @Nullable Map<String, String> createLoaderConfig() {
        return null;
    }

    @Override
    public void onLoad() {
        bridge.onLoad();
    }

    @Override
    public void onEnable() {
        bridge.onEnable();
    }

    @Override
    public void onDisable() {
        bridge.onDisable();
    }

    @Override
    public @Nullable ChunkGenerator getDefaultWorldGenerator(@NotNull String worldName, @Nullable String id) {
        // The hook must return a ChunkGenerator or null; any other result fails the cast with a
        // ClassCastException.
        return (ChunkGenerator) bridge.invokeHook("worldGenerator", worldName, id);
    }

    @Override
    public @Nullable BiomeProvider getDefaultBiomeProvider(@NotNull String worldName, @Nullable String id) {
        return (BiomeProvider) bridge.invokeHook("biomeProvider", worldName, id);
    }

    /**
     * Gets the file of the plugin.
     *
     * @return the file
     */
    @NotNull
    @Override
    public File getFile() {
        return super.getFile();
    }


}
