package net.alronex.helpers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.bukkit.plugin.Plugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Asks BukkitDev's ServerMods API for a project's latest file. The API's address can be set with
 * the system property forcedgrammar.api.
 */
public class Update {

	// Static helper class; not meant to be instantiated.
	private Update(){}

	/**
	 * @return the latest file's name as "version" and its page as "link"
	 * @throws IOException if the API cannot be reached
	 */
	public static HashMap<String, String> getLatest(int projectId, Plugin plugin) throws IOException {
		String api = System.getProperty("forcedgrammar.api", "https://api.curse.com/servermods/");
		URLConnection conn = new URL(api + "files?projectIds=" + projectId).openConnection();
		conn.setRequestProperty("User-Agent", plugin.getDescription().getName() + "/" + plugin.getDescription().getVersion());
		JSONArray files;
		try (Reader reader = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
			files = (JSONArray) JSONValue.parse(reader);
		}
		// The files come oldest first, so the last one is the latest.
		JSONObject latest = (JSONObject) files.get(files.size() - 1);
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("version", (String) latest.get("name"));
		result.put("link", (String) latest.get("fileUrl"));
		return result;
	}
}
