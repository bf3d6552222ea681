/* Stand-in for the Bukkit server's API: a plug-in's settings. */
package org.bukkit.configuration;

public interface Configuration {

    boolean getBoolean(String path);
}
