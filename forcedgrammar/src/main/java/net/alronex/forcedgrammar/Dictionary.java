package net.alronex.forcedgrammar;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Wraps the spellings YAML file. The add and remove methods reload the file before they edit, so
 * changes made to it by hand since the last load are kept.
 */
public class Dictionary {

    private final String externalPath = "plugins/ForcedGrammar/spellings.yml";
    private final String internalPath = "spellings.yml";
    private final Plugin plugin;
    @SuppressWarnings("PublicField")
	public YamlConfiguration spellings;

    public Dictionary(final Plugin plugin) {
        this.plugin = plugin;
        this.load();
    }

    /**
     * Adds an entry to the spellings dictionary
     *
     * @param from the word to replace
     * @param to   the replacement for the word
     * @return 0 on success, 1 on failed save, 2 on already existent
     */
    public synchronized int add(final String from, final String to) {
        // Reload first so the save below writes the file's current contents plus this entry, not
        // an older in-memory copy.
        this.load();
        if (spellings.contains(from)) {
            return 2;
        } else if (from.contains(".")) {
            // Keys with a dot are refused with the save-failure code, since YamlConfiguration
            // reads '.' as a path separator and would nest the key.
            return 1;
        } else {
            spellings.set(from, to);
            return this.save() ? 0 : 1;
        }
    }

    /**
     * Removes an entry from the dictionary.
     *
     * @param from the word to replace
     * @return 0 on success, 1 on failed save, 2 on non existent
     */
    public synchronized int remove(final String from) {
        this.load();
        final String oldCorrection = this.getCorrection(from);
        if (oldCorrection == null) {
            return 2;
        } else {
            // Setting a path to null removes the entry from the configuration.
            spellings.set(from, null);
            return this.save() ? 0 : 1;
        }
    }

    /**
     * Gets the contents of the dictionary as a hashmap
     *
     * @return the spellings
     */
    public HashMap<String, String> getSpellings() {
        HashMap<String, String> map = new HashMap<>();
        // Only top-level keys are listed, so nested sections do not appear as entries.
        for (String key : spellings.getKeys(false)) {
            map.put(key, spellings.getString(key));
        }
        return map;
    }

    /**
     * Gets the dictionary as a hashmap again, but this time, the keys will
     * bounded with '\b'.
     *
     * @return Bounded search strings.
     */
    public HashMap<String, String> getBoundedSpellings() {
        HashMap<String, String> spellings = this.getSpellings();
        HashMap<String, String> boundedSpellings = new HashMap<>();
        String from, to;
        for (String key : spellings.keySet()) {
            // Pattern.quote makes the key match literally, (?i) turns on case-insensitive matching
            // and \b needs word boundaries. For example, "teh" becomes \b(?i)\Qteh\E\b, which
            // matches "Teh" but not the "teh" inside "tehran".
            from = "\\b(?i)" + Pattern.quote(key) + "\\b";
            to = spellings.get(key);
            boundedSpellings.put(from, to);
        }
        return boundedSpellings;
    }

    /**
     * Gets all the keys in the config as strings
     *
     * @return all the keys possibly to be replaced
     */
    public String[] getSearchStrings() {
        return spellings.getKeys(false).toArray(new String[]{});
    }

    /**
     * Gets what should be replaced in place of a keyword
     *
     * @param from the word to be replaced
     * @return the target correction, null if not found
     */
    public String getCorrection(final String from) {
        if (from == null) {
            return null;
        } else {
            return spellings.getString(from);
        }
    }

    /**
     * Saves the spelling file to disk
     *
     * @return true on success, false on failure
     */
    private boolean save() {
        try {
            // Always writes to the external path, relative to the server's working directory.
            spellings.save(this.externalPath);
            return true;
        } catch (final IOException ex) {
            return false;
        }
    }

    /**
     * Create the spellings file
     */
    private void create() {
        final File dictionaryFile = new File(this.externalPath);
        if (!dictionaryFile.exists()) {
            // Passing false means an existing file is never overwritten by the bundled copy.
            plugin.saveResource(this.internalPath, false);
        }
    }

    /**
     * Load the spellings file from disk
     */
    public synchronized void load() {
        final File dictFile = new File(this.externalPath);
        if (!dictFile.exists()) {
            this.create();
        }
        // Replaces the whole configuration object on every load.
        spellings = YamlConfiguration.loadConfiguration(dictFile);
    }
}
