/*
 * Handles the add subcommand: it parses "from:to" from the argument string, stores the pair
 * through Dictionary.add and reports the result code to the sender.
 */
package net.alronex.forcedgrammar.commandexecutors;

import net.alronex.forcedgrammar.Dictionary;
import net.alronex.helpers.Talker;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class AddCmd {

    @SuppressWarnings("MethodWithMultipleReturnPoints")
    public static void execute(final String input, final CommandSender sender, final Command cmd, final Dictionary dict) {
        // Get from & to
        if (!input.matches("[^:]+:[^:]+")) {
            Talker.usage("Your correction needs to be in the format \'from:to\'. The colon's the important part.", cmd, sender);
            return;
        }
        // Because the pattern was checked, the split always yields two parts, e.g. "teh:the"
        // becomes from "teh" and to "the".
        final String[] split = input.split(":");
        final String from, to;
        from = split[0];
        to = split[1];

        // Code 1 comes back both when saving fails and when from contains a dot, which
        // Dictionary.add turns away before saving.
        switch (dict.add(from, to)) {
            case 0:
                Talker.success(String.format("\"%s\" will now correct to \"%s\".", from, to), sender);
                break;
            case 1:
                Talker.problem("Could not save dictionary.", sender);
                break;
            case 2:
                // This shows the correction already stored in the dictionary that add just
                // reloaded.
                Talker.problem("That already corrects to \"" + dict.getCorrection(from) + "\".", sender);
                break;
            default:
                break;
        }
    }
}
