/*
 * Sends named events from a plugin to the Hook services visible to its class loader. invokeHook
 * asks the hooks in service order and returns the first non-null answer, or null when none
 * answers.
 */
package melnovia.common.runtime.platform;

import java.util.Locale;
import java.util.ServiceLoader;

import melnovia.common.LifeCycle;
import melnovia.common.runtime.PluginContext;

public class PlatformSession {

    public interface Hook {
        Object invoke(String hookName, PlatformSession session, Object... args);
    }

    public final String platform;
    public final PluginContext context;
    private final ServiceLoader<Hook> hooks;

    PlatformSession(String platform, PluginContext context) {
        this.platform = platform;
        this.context = context;
        // ServiceLoader creates hooks lazily on the first iteration and caches them, so later
        // calls reach the same instances.
        this.hooks = ServiceLoader.load(Hook.class, context.classLoader);
    }

    public Object invokeHook(String hookName, Object... args) {
        for (Hook hook : hooks) {
            Object answer = hook.invoke(hookName, this, args);
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }

    public void lifeCycle(LifeCycle step) {
        // Locale.ROOT keeps DISABLE as "disable" even under a Turkish default locale.
        invokeHook(step.name().toLowerCase(Locale.ROOT));
    }

    public void scheduleActive() {
        invokeHook("active");
    }
}
