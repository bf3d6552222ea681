/* Stand-in for the Bukkit server's API: a player, who sends chat and commands. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
