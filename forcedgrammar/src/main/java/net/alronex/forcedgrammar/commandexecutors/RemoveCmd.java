/*
 * Handles the remove subcommand: it removes one key from the Dictionary and reports the result,
 * including the correction that was dropped.
 */
package net.alronex.forcedgrammar.commandexecutors;

import net.alronex.forcedgrammar.Dictionary;
import net.alronex.helpers.Talker;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class RemoveCmd {

    @SuppressWarnings("MethodWithMultipleReturnPoints")
    public static void execute(final String from, final CommandSender sender, final Command cmd, final Dictionary dict) {
        // The key is empty when "/fg remove" is given with no further arguments.
        if (from.isEmpty()) {
            Talker.usage("Tell me what you want to remove!", cmd, sender);
            return;
        }
        // The old correction is read before removal, because afterwards the key no longer exists
        // and the success message could not show it.
        final String oldTo = dict.getCorrection(from);
        // Dictionary.remove returns 0 when the entry is removed and saved, 1 when saving fails,
        // and 2 when the key has no correction.
        switch (dict.remove(from)) {
            case 0:
                Talker.success(String.format("\"%s\" will no longer correct to \"%s\".", from, oldTo), sender);
                break;
            case 1:
                Talker.problem("Could not save dictionary.", sender);
                break;
            case 2:
                Talker.problem("\"" + from + "\" isn't in the dictionary.", sender);
                break;
            default:
                break;
        }
    }
}
