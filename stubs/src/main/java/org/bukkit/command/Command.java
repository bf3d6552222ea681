/* Stand-in for the Bukkit server's API: a command of plugin.yml. */
package org.bukkit.command;

public class Command {

    private final String usage;

    public Command(final String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return this.usage;
    }
}
