/* Stand-in for the Bukkit server's API: whoever sends a command. */
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    void sendMessage(String[] messages);

    boolean hasPermission(String name);
}
