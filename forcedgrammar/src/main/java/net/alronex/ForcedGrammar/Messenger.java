/*
 * Sends chat feedback with a colored label: each method prepends a fixed red, green or yellow
 * prefix, reset to default color, and passes it to sendMessage.
 */
package net.alronex.ForcedGrammar;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

final class Messenger {
	
	/**
	 * The trailing RESET keeps the message text from inheriting the label's color.
	 */
	private static final String problemPrefix = ChatColor.RED + "Problem: " + ChatColor.RESET;
	private static final String successPrefix = ChatColor.GREEN + "Success: " + ChatColor.RESET;
	private static final String usagePrefix = ChatColor.YELLOW + "Usage: " + ChatColor.RESET;
	
    /**
     * Player is a CommandSender, so this overload is picked only when the argument's static type
     * is Player; it behaves the same.
     */
    protected static void problem(String message, Player recipient) {
            recipient.sendMessage(problemPrefix + message);
    }
    
    protected static void problem(String message, CommandSender recipient) {
        recipient.sendMessage(problemPrefix + message);
    }
    
    protected static void success(String message, Player recipient) {
        recipient.sendMessage(successPrefix + message);
    }
    
    protected static void success(String message, CommandSender recipient) {
        recipient.sendMessage(successPrefix + message);
    }
    
    protected static void usage(String message, Player recipient) {
        recipient.sendMessage(usagePrefix + message);
    }
    
    protected static void usage(String message, CommandSender recipient) {
        recipient.sendMessage(usagePrefix + message);
    }

}
