/*
 * Stand-in for the Bukkit server's API: the base of a plug-in's main class. The stand-in server
 * calls init before onEnable.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private YamlConfiguration config;

    public final void init(final Server server, final PluginDescriptionFile description, final File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(description.getName());
        this.logger.setUseParentHandlers(false);
        this.logger.addHandler(new Handler() {
            @Override
            public void publish(final LogRecord record) {
                System.out.println("[" + record.getLevel() + "] [" + description.getName() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public void onEnable() {
    }

    public boolean onCommand(final CommandSender sender, final Command cmd, final String alias, final String[] args) {
        return false;
    }

    public Logger getLogger() {
        return this.logger;
    }

    public Server getServer() {
        return this.server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return this.description;
    }

    public File getDataFolder() {
        return this.dataFolder;
    }

    /**
     * Reads config.yml from the data folder on the first call.
     */
    public YamlConfiguration getConfig() {
        if (this.config == null) {
            // Unlike Bukkit, no defaults come from the jar's config.yml, so a key missing from the
            // file reads as null or false.
            this.config = YamlConfiguration.loadConfiguration(new File(this.dataFolder, "config.yml"));
        }
        return this.config;
    }

    public void saveDefaultConfig() {
        this.saveResource("config.yml", false);
    }

    public InputStream getResource(final String filename) {
        return this.getClass().getClassLoader().getResourceAsStream(filename);
    }

    /**
     * Copies a resource of the plug-in's jar into the data folder, unless it is there already and
     * replace is false.
     */
    @Override
    public void saveResource(final String resourcePath, final boolean replace) {
        final File file = new File(this.dataFolder, resourcePath);
        if (file.exists() && !replace) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = this.getResource(resourcePath)) {
            // A resource missing from the jar gives a null stream and fails here, unlike Bukkit,
            // which throws IllegalArgumentException; a write error also throws, where Bukkit logs
            // it.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (final IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
