/*
 * Checks how BukkitPlugin works with the session hooks through RecordingHook, which the tests
 * expect ServiceLoader to find. RecordingHook logs each hook name and its arguments into a shared
 * buffer, answers only "worldGenerator", and throws for a session on the "failing" platform. The
 * first test drives a plugin through its whole life and compares the complete log. The second
 * checks that Bridge runs its close action even when the disable hook throws.
 */
package melnovia.platform;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.Test;

import melnovia.common.runtime.PluginContext;
import melnovia.common.runtime.platform.PlatformProvider;
import melnovia.common.runtime.platform.PlatformSession;

public class BukkitPluginTest {

    public static class RecordingHook implements PlatformSession.Hook {

        /**
         * These fields are static so the log and the last session outlive whichever instance
         * ServiceLoader created. The failing branch throws before appending, so the second test
         * never adds to this log.
         */
        static final StringBuilder calls = new StringBuilder();
        static final ChunkGenerator generator = new ChunkGenerator() {};
        static PlatformSession session;

        @Override
        public Object invoke(String hookName, PlatformSession session, Object... args) {
            if (session.platform.equals("failing")) {
                throw new IllegalStateException(hookName);
            }
            RecordingHook.session = session;
            // For example, worldGenerator with args ("world", "flat") appends
            // "worldGenerator[world, flat] ", the entry the first test expects.
            calls.append(hookName + Arrays.toString(args) + " ");
            return hookName.equals("worldGenerator") ? generator : null;
        }
    }

    @Test
    public void pluginRunsEachJobThroughTheSessionHooks() {
        BukkitPlugin plugin = new BukkitPlugin(new JavaPluginLoader(), new PluginDescriptionFile("Melnovia", "1.0", null), new File("data"), new File("Melnovia.jar")) {
            @Override
            protected Map<String, String> createLoaderConfig() {
                // The test expects this value to reach context.pluginPackage in place of a package
                // taken from the class.
                return Map.of("package", "melnovia.test");
            }
        };
        assertSame(plugin, BukkitPlugin.getInstance());
        plugin.onLoad();
        plugin.onEnable();
        assertSame(RecordingHook.generator, plugin.getDefaultWorldGenerator("world", "flat"));
        // RecordingHook answers null for biomeProvider, so null is expected here.
        assertNull(plugin.getDefaultBiomeProvider("world", null));
        plugin.onDisable();
        // In the expected log, "active" comes straight after "enable", so onEnable must fire both
        // hooks in that order.
        assertEquals("load[] enable[] active[] worldGenerator[world, flat] biomeProvider[world, null] disable[] ", RecordingHook.calls.toString());
        PluginContext context = RecordingHook.session.context;
        assertSame(plugin, context.plugin);
        assertEquals("bukkit Melnovia 1.0 melnovia.test", RecordingHook.session.platform + " " + context.pluginId + " " + context.pluginVersion + " " + context.pluginPackage);
    }

    @Test
    public void handleIsClosedWhenDisableHookThrows() {
        boolean[] closed = {false};
        PlatformSession session = PlatformProvider.start("failing", new PluginContext(this, "test", getClass().getClassLoader()));
        // The close action sets the flag, so the next assertion holds only if Bridge closes even
        // while the hook's exception propagates.
        assertThrows(IllegalStateException.class, new BukkitPlugin.Bridge(session, () -> closed[0] = true)::onDisable);
        assertTrue(closed[0]);
    }
}
