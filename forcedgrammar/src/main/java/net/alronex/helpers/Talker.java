/*
 * Sends chat messages to players or command senders, each starting with a coloured label for
 * problems, successes or usage hints. Every helper has a Player and a CommandSender overload with
 * the same body.
 */
package net.alronex.helpers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Talker {
	
	// Static helper class; not meant to be instantiated.
	private Talker(){}
	
	/**
	 * ChatColor.RESET after each label keeps the red, green or yellow from colouring the message
	 * text.
	 */
	private static String problemPrefix = ChatColor.RED + "Problem: " + ChatColor.RESET;
	private static String successPrefix = ChatColor.GREEN + "Success: " + ChatColor.RESET;
	private static String usagePrefix = ChatColor.YELLOW + "Usage: " + ChatColor.RESET;
	
	public static void problem(String msg, Player player) {
		player.sendMessage(problemPrefix + msg);
	}
	
	public static void problem(String msg, CommandSender sender) {
		sender.sendMessage(problemPrefix + msg);
	}
	
	public static void success(String msg, Player player) {
		player.sendMessage(successPrefix + msg);
	}
	
	public static void success(String msg, CommandSender sender) {
		sender.sendMessage(successPrefix + msg);
	}
	
	public static void usage(Command cmd, Player player) {
		player.sendMessage(usagePrefix + cmd.getUsage());
	}
	
	public static void usage(Command cmd, CommandSender sender) {
		sender.sendMessage(usagePrefix + cmd.getUsage());
	}
	
	/**
	 * Sends the problem message first and then the command's usage string, so the player sees two
	 * separate lines.
	 */
	public static void usage(String msg, Command cmd, Player player) {
		problem(msg, player);
		player.sendMessage(usagePrefix + cmd.getUsage());
	}
	
	public static void usage(String msg, Command cmd, CommandSender sender) {
		problem(msg, sender);
		sender.sendMessage(usagePrefix + cmd.getUsage());
	}
}
