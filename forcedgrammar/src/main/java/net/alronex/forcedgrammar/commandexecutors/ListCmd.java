package net.alronex.forcedgrammar.commandexecutors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import net.alronex.forcedgrammar.Dictionary;
import net.alronex.helpers.PageGen;
import net.alronex.helpers.Talker;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ListCmd {

    @SuppressWarnings({"MethodWithMultipleReturnPoints", "OverlyComplexMethod"})
    public static void execute(final String args, final CommandSender sender, final Dictionary dict) {
        // A bad page argument sends its message to the sender, and nothing is listed.
        final int reqPage;
        try {
            reqPage = getReqPage(args);
        } catch (final IllegalArgumentException ex) {
            Talker.problem(ex.getMessage(), sender);
            return;
        }

        // Create the ArrayList of Strings to pass to the PageGenerator
        final ArrayList<String> formattedEntries = new ArrayList<>();
        // Entries come from a HashMap, so their order, and so what each page holds, is not fixed.
        final Iterator<Map.Entry<String, String>> entriesIterator = dict.getSpellings().entrySet().iterator();

        while (entriesIterator.hasNext()) {
            final Map.Entry<String, String> mapping = entriesIterator.next();
            final String formattedSearch, formattedReplace;
            formattedSearch = ChatColor.DARK_AQUA + mapping.getKey() + ChatColor.RESET;
            formattedReplace = ChatColor.AQUA + mapping.getValue() + ChatColor.RESET;
            formattedEntries.add(String.format("%s: %s", formattedSearch, formattedReplace));
        }
        // Start the PageGenerator
        final PageGen generator = new PageGen(formattedEntries, 6);
        // Check we have pages and the requested page exists.
        if (generator.size() == 0) {
            Talker.problem("There are no corrections to list.", sender);
        } else if (reqPage > generator.size()) {
            // getReqPage never returns below 1, so only the upper bound needs checking here.
            if (generator.size() == 1) {
                Talker.problem("There is only 1 page.", sender);
            } else {
                Talker.problem("There are only " + generator.size() + " pages.", sender);
            }
        } else {
            // Print the header of the list
            sender.sendMessage(ChatColor.GREEN + "Dictionary - Page " + reqPage + " of " + generator.size());
            // Send the requested page
            final String[] page = generator.get(reqPage);
            sender.sendMessage(page);
        }
    }

    /**
     * Gets the requested page number based on the supplied args string
     *
     * @param args the string from which we are getting the page number from
     * @return page number
     * @throws IllegalArgumentException if there is a fault with getting the page number
     */
    private static int getReqPage(final String args) throws IllegalArgumentException {
        final int reqPage;
        // Empty args means page 1.
        if (args.length() == 0) {
            reqPage = 1;
        } else if (args.matches("[1-9][0-9]*")) {
            try {
                // Digits above 2147483647 fail parsing and are reported as too large.
                reqPage = Integer.parseInt(args);
            } catch (final NumberFormatException ex) {
                throw new IllegalArgumentException("Number is ridiculously huge.");
            }
        } else {
            throw new IllegalArgumentException("We're looking for a page number here.");
        }
        return reqPage;
    }
}
