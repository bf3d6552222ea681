/*
 * Rewrites each chat message before it is shown: it upper-cases the first character, swaps a fixed
 * set of lowercase words such as "i" or "dont" for corrected forms, and adds a period when the
 * message does not end in '.', '!' or '?'. onEnable registers the plugin as its own listener so
 * the handler runs.
 */
package net.alronex.ForcedGrammar;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ForcedGrammar extends JavaPlugin implements Listener {
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	@EventHandler
	public void onPlayerChat(PlayerChatEvent event) {
		String message = event.getMessage();
		char enders[] = {'.', '!','?'};
		char firstChar = message.charAt(0);
		// Both end characters are read before any replacement, so the later fixes act on what the
		// player typed.
		char lastChar = message.charAt(message.length()-1);
		boolean hasEnder = false;
		boolean capitalized = false;
		
		// 1st letter check
		if(Character.isUpperCase(firstChar)){
			capitalized = true;
		}
		
		// Punctuation check
		for (char c : enders) {
			if(c == lastChar){
			    hasEnder = true;
			}
		}
		
		// Common mistakes fixer
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("i", "I");
		maps.put("cant", "can't");
		maps.put("dont", "don't");
		maps.put("im", "I'm");
		maps.put("wasnt", "wasn't");
		maps.put("isnt", "isn't");
		maps.put("doesnt", "doesn't");
		for(String key : maps.keySet()){
			// The word boundaries match whole words only, so "im" inside "time" is kept, and
			// matching is case-sensitive, so "Im" is left unchanged.
			message = message.replaceAll("\\b"+key+"\\b", maps.get(key));
		}
		
		// 1st letter fix
		if(capitalized == false) {
			String oldOne = Character.toString(firstChar);
			String update = oldOne.toUpperCase();
			// Replace only the leading character, taken literally
			message = update + message.substring(oldOne.length());
		}
		
		// Punctuation fix
		if(hasEnder == false){
			message = message + '.';
		}
		
		// Set our message here
		event.setMessage(message);
		
	}
}
