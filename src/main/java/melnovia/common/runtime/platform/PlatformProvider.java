/*
 * Starts a fresh PlatformSession on each call, tying a platform name to a plugin context.
 */
package melnovia.common.runtime.platform;

import melnovia.common.runtime.PluginContext;

public final class PlatformProvider {

    public static PlatformSession start(String platform, PluginContext context) {
        return new PlatformSession(platform, context);
    }
}
