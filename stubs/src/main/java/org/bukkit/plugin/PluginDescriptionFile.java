/* Stand-in for the Bukkit server's API: a plug-in's name and version, from its plugin.yml. */
package org.bukkit.plugin;

public class PluginDescriptionFile {

    private final String name;
    private final String version;

    public PluginDescriptionFile(final String name, final String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return this.name;
    }

    public String getVersion() {
        return this.version;
    }
}
