/*
 * Stand-in for the Bukkit server: loads one plug-in (a jar or a classes folder), enables it, then
 * reads one player's typed lines until the input ends. A line that starts with '/' is a command,
 * any other line is chat. What the player is sent and what the plug-in logs print on this console.
 *
 * Usage: java -jar server.jar PLUGIN_JAR [--perm NAME]...
 */
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer implements Server {

    private final PluginManager pluginManager = new PluginManager();

    @Override
    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    @SuppressWarnings("unchecked")
    public static void main(final String[] args) throws Exception {
        final List<String> permissions = new ArrayList<>();
        String pluginPath = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--perm")) {
                permissions.add(args[++i]);
            } else {
                pluginPath = args[i];
            }
        }

        final URLClassLoader loader = new URLClassLoader(new URL[]{new File(pluginPath).toURI().toURL()}, StandInServer.class.getClassLoader());
        final Map<String, Object> pluginYml;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            pluginYml = new Yaml().load(in);
        }
        final String name = String.valueOf(pluginYml.get("name"));
        final Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) pluginYml.get("commands");
        final JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(pluginYml.get("main"))).getDeclaredConstructor().newInstance();
        final StandInServer server = new StandInServer();
        plugin.init(server, new PluginDescriptionFile(name, String.valueOf(pluginYml.get("version"))), new File("plugins", name));
        plugin.onEnable();

        final Player player = new Player() {
            @Override
            public void sendMessage(final String message) {
                // The console shows no colours.
                System.out.println(message.replaceAll("\u00a7.", ""));
            }

            @Override
            public void sendMessage(final String[] messages) {
                for (final String message : messages) {
                    this.sendMessage(message);
                }
            }

            @Override
            public boolean hasPermission(final String permission) {
                return permissions.contains(permission);
            }
        };

        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.startsWith("/")) {
                final String[] words = line.substring(1).split(" ");
                // Only the lower-cased name itself is looked up, and plugin.yml aliases and
                // command permissions are not checked, unlike Bukkit, which does both.
                final Map<String, Object> command = commands.get(words[0].toLowerCase());
                if (command == null) {
                    player.sendMessage("Unknown command.");
                } else {
                    final Command cmd = new Command(String.valueOf(command.get("usage")));
                    if (!plugin.onCommand(player, cmd, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                        // The usage is sent as written, unlike Bukkit, which swaps <command> for
                        // the typed label and sends each line apart.
                        player.sendMessage(cmd.getUsage());
                    }
                }
            } else if (!line.isEmpty()) {
                final AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
                server.pluginManager.callEvent(event);
                // The line prints with a fixed name; this event has no chat format or cancelling,
                // both of which Bukkit's has.
                System.out.println("<Player> " + event.getMessage());
            }
        }
    }
}
