/*
 * Builds a record of where a plugin runs. launch takes the plugin package from the config's
 * "package" entry, or else from the plugin class's own package, and returns it with the id and jar
 * in a Handle.
 */
package melnovia.boot;

import java.io.File;
import java.util.Map;

public final class Launcher {

    public static final class Handle implements AutoCloseable {

        public final String pluginId;
        public final File jarFile;
        public final String pluginPackage;

        Handle(String pluginId, File jarFile, String pluginPackage) {
            this.pluginId = pluginId;
            this.jarFile = jarFile;
            this.pluginPackage = pluginPackage;
        }

        // A launch holds nothing open, so closing releases nothing.
        @Override
        public void close() {
        }
    }

    public static Handle launch(Class<?> pluginClass, File jarFile, ClassLoader parent, String pluginId, Map<String, String> config) {
        // A null config counts as one without "package". In either case a class
        // melnovia.platform.X gives "melnovia.platform".
        String pluginPackage = config == null ? null : config.get("package");
        return new Handle(pluginId, jarFile, pluginPackage != null ? pluginPackage : pluginClass.getPackageName());
    }
}
