/* Stand-in for the Bukkit server's API: holds the listeners and hands them events. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(final Listener listener, final Plugin plugin) {
        this.listeners.add(listener);
    }

    /**
     * Calls each registered @EventHandler method that takes the event, lowest priority first.
     */
    public void callEvent(final Object event) throws ReflectiveOperationException {
        for (final EventPriority priority : EventPriority.values()) {
            for (final Listener listener : this.listeners) {
                for (final Method method : listener.getClass().getMethods()) {
                    final EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (handler != null && handler.priority() == priority && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(listener, event);
                    }
                }
            }
        }
    }
}
