/* Stand-in for the Bukkit server's API: the server a plug-in runs on. */
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();
}
