/*
 * Plugin entry point that sets up the configuration and the shared spelling Dictionary, handles
 * the dictionary-editing command and rewrites player chat. onEnable must run first, because it
 * builds the Dictionary that both onCommand and onPlayerChat use. onCommand maps the first
 * argument to a SubCommand and checks permission. It then joins the remaining arguments into one
 * string and hands it, with that same Dictionary, to the matching executor. onPlayerChat passes
 * each message through up to three MessageModifier steps, each switched on by a config flag.
 */
package net.alronex.forcedgrammar;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Logger;

import net.alronex.forcedgrammar.commandexecutors.AddCmd;
import net.alronex.forcedgrammar.commandexecutors.InfoCmd;
import net.alronex.forcedgrammar.commandexecutors.ListCmd;
import net.alronex.forcedgrammar.commandexecutors.RemoveCmd;
import net.alronex.helpers.Talker;
import net.alronex.helpers.Update;
import net.alronex.helpers.Version;

import org.apache.commons.lang.StringUtils;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ForcedGrammar extends JavaPlugin implements Listener {

    private Logger log;
    /**
     * The only Dictionary instance, shared by the command executors and the chat handler; it is
     * null until onEnable builds it.
     */
    private Dictionary dict;
    private Configuration config;

    @Override
    public void onEnable() {
        this.log = this.getLogger();
        final File configFile = new File(this.getDataFolder(), "config.yml");
        // The bundled config is written only when none exists yet, so a server owner's edited
        // config.yml is never overwritten.
        if (!configFile.exists()) {
            this.saveDefaultConfig();
        }
        this.config = this.getConfig();

        // The Dictionary constructor calls load, which copies the bundled spellings.yml to
        // plugins/ForcedGrammar/spellings.yml if that file is absent and then reads it.
        this.dict = new Dictionary(this);

        // With default_list on, default.yml is only written out as a file, and only when it is
        // missing; this method does not add its entries to the dictionary.
        if (this.getConfig().getBoolean("default_list")) {
            this.saveDefaultSpellings();
        }

        // Registering this object as a listener is what makes onPlayerChat receive chat events.
        getServer().getPluginManager().registerEvents(this, this);
        if (this.getConfig().getBoolean("update_notify")) {
            this.notifyOfUpdates();
        }
    }

    private void saveDefaultSpellings() {
        final String path = this.getDataFolder() + "/default.yml";
        final File spellingsFile = new File(path);
        if (!spellingsFile.exists()) {
            // The try-with-resources closes the reader, and an IOException only logs a warning, so
            // startup continues without the file.
            try (final InputStreamReader isr = new InputStreamReader(this.getResource("default.yml"), Charsets.UTF_8)) {
                final String spellingsString = CharStreams.toString(isr);
                Files.write(spellingsString, spellingsFile, Charsets.UTF_8);
            } catch (final IOException ex) {
                this.log.warning("Could not create default spellings file.");
            }
        }
    }

    private void notifyOfUpdates() {
        HashMap<String, String> update = new HashMap<>();
        try {
            // If the lookup throws, update keeps the empty map created just above.
            update = Update.getLatest(39473, this);
        } catch (final Exception ex) {
            this.log.warning("Could not fetch update information.");
        }

        // Compare versions and print to console if there's an update
        final Version latest = new Version(update.get("version"));
        final Version installed = new Version(this.getDescription().getVersion());

        // Only a compareTo result of exactly 1 counts as the latest release being newer than the
        // installed one.
        if (latest.compareTo(installed) == 1) {
            this.log.info("There is a newer version of ForcedGrammar available");
            this.log.info("Latest version: " + latest + " / Installed Version: " + installed);
            // For a link that has a scheme prefix, only the text after the last "://" is logged.
            final String link = StringUtils.substringAfterLast(update.get("link"), "://"); // Strip off http://, https:// or {unknown}://
            this.log.info("Link to latest: " + link);
        }
    }

    private enum SubCommand {

        INFO, ADD, REMOVE, LIST, RELOAD, UNKNOWN
    }

    @SuppressWarnings("MethodWithMultipleReturnPoints")
    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String alias, final String[] args) {
        // Get subcommand
        final SubCommand subCmd;
        // A bare command with no arguments is treated as INFO, so it prints the plugin info.
        if (args.length == 0) {
            subCmd = SubCommand.INFO;
        } else {
            subCmd = this.getSubCmd(args[0]);
        }

        // Is there a subcommand?
        if (subCmd == SubCommand.UNKNOWN) {
            Talker.usage(cmd, sender);
            return true;
        } else if (subCmd != SubCommand.INFO && !sender.hasPermission("fg.editDict")) {
            Talker.problem("You do not have permission to do that, sorry.", sender);
            return true;
        }

        // Get the arguments after the subcommand
        final String cleanArgs;
        if (args.length == 0) {
            cleanArgs = StringUtils.join(args, " ");
        } else {
            // Example: "/fg add teh:the" gives args ["add", "teh:the"] and cleanArgs "teh:the".
            // "/fg rm two words" gives "two words", so keys that contain spaces are possible.
            cleanArgs = StringUtils.join(Arrays.copyOfRange(args, 1, args.length), " ");
        }
        // Call on command executors.
        switch (subCmd) {
            case INFO:
                InfoCmd.execute(sender, this);
                break;
            case RELOAD:
                // RELOAD rereads spellings.yml from disk, which picks up edits made by hand; add
                // and remove already reload before they change anything.
                this.dict.load();
                Talker.success("The spelling dictionary has been reloaded.", sender);
                break;
            case ADD:
                AddCmd.execute(cleanArgs, sender, cmd, this.dict);
                break;
            case REMOVE:
                RemoveCmd.execute(cleanArgs, sender, cmd, this.dict);
                break;
            case LIST:
                ListCmd.execute(cleanArgs, sender, this.dict);
                break;
            // UNKNOWN never gets here, because it returned earlier with the usage message.
            default:
                break;
        }
        // Returning true in every case stops Bukkit from printing the command's usage text on top
        // of the plugin's own replies.
        return true;
    }

    /**
     * Convert a command string into a SubCommand object
     *
     * @param cmd the string to convert
     * @return the convert command
     */
    private SubCommand getSubCmd(final String cmd) {
        // The alias groups are checked in this order, and the first match decides the subcommand;
        // anything else becomes UNKNOWN.
        final String[] infoAliases = new String[]{"info"};
        final String[] addAliases = new String[]{"add", "set", "create", "mk"};
        final String[] removeAliases = new String[]{"remove", "rm", "del"};
        final String[] listAliases = new String[]{"list", "ls"};
        final String[] reloadAliases = new String[]{"reload", "rl"};
        if (this.isOneOf(cmd, infoAliases)) {
            return SubCommand.INFO;
        } else if (this.isOneOf(cmd, addAliases)) {
            return SubCommand.ADD;
        } else if (this.isOneOf(cmd, removeAliases)) {
            return SubCommand.REMOVE;
        } else if (this.isOneOf(cmd, listAliases)) {
            return SubCommand.LIST;
        } else if (this.isOneOf(cmd, reloadAliases)) {
            return SubCommand.RELOAD;
        } else {
            return SubCommand.UNKNOWN;
        }
    }

    /**
     * Checks if a string is in an array of strings. This is case insensitive.
     *
     * @param string  the string to find
     * @param aliases the array to look in
     * @return true if found, false otherwise
     */
    private boolean isOneOf(final String string, final String[] aliases) {
        for (String alias : aliases) {
            // The match ignores case, so "RM" and "Rm" both select REMOVE.
            if (string.equalsIgnoreCase(alias)) {
                return true;
            }
        }
        return false;
    }

    /**
     * All the chat here.
     *
     * @param event As provided by Bukkit.
     */
    @SuppressWarnings("MethodWithMultipleReturnPoints")
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerChat(final AsyncPlayerChatEvent event) {

        String message = event.getMessage();

        // Should we allow players to bail out of corrections?
        if (message.charAt(0) == '\\' && this.getConfig().getBoolean("allow_escape")) {
            event.setMessage(message.substring(1));
            return;
        }

        // Does the player have a bailout permission?
        if (event.getPlayer().hasPermission("fg.exempt")) {
            return;
        }

        this.config = this.getConfig();

        // Correct the spelling of some words...
        if (this.config.getBoolean("correct_spelling")) {
            message = MessageModifier.correctSpelling(message, this.dict);
        }

        // Some capitals?
        if (this.config.getBoolean("capitalise")) {
            message = MessageModifier.capitalise(message);
        }

        // Full stops and re-capitalisation?
        if (this.config.getBoolean("full-stop")) {
            message = MessageModifier.fullstop(message);
        }

        // The handler runs at LOWEST priority, so it runs before other listeners, and they see the
        // rewritten message.
        event.setMessage(message);
    }
}
