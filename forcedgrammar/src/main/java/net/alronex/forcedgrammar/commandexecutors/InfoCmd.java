/*
 * Sends the sender two lines: the plugin's version, and the list of /fg subcommands.
 */
package net.alronex.forcedgrammar.commandexecutors;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class InfoCmd {

    public static void execute(final CommandSender sender, final Plugin plugin) {
        sender.sendMessage(ChatColor.GREEN + "ForcedGrammar" + ChatColor.RESET + " version " + ChatColor.GREEN + plugin.getDescription().getVersion());
        // A green slash placed between the subcommand names, which resets the colour after itself.
        final String cmdSep = ChatColor.GREEN + "/" + ChatColor.RESET;
        sender.sendMessage(ChatColor.GREEN + "Commands: " + ChatColor.RESET + "/fg list" + cmdSep + "add" + cmdSep + "remove" + cmdSep + "reload");
    }
}
