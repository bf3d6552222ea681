/*
 * Rewrites a chat message by swapping dictionary words, adding a closing full stop and
 * capitalising sentences, turning sentences that open with a question word into questions.
 * correctSpelling copies the Dictionary's spellings under its lock, then matches whole words;
 * fullstop and capitalise work on the raw text with the helpers below.
 */
package net.alronex.forcedgrammar;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageModifier {

	public static String correctSpelling(String message, Dictionary dict) {
		// Arrays.asList gives a fixed-size list backed by the array, so set works in place; runs
		// of whitespace yield empty words.
		List<String> words = Arrays.asList(message.split("\\s"));
		Map<String,String> dictionary = new HashMap<String,String>();
		// Only top-level config keys are read, and each value is turned into a string.
		// Chat runs off the main thread, so the copy is taken under the lock that add, remove and load hold.
		synchronized (dict) {
			Set<String> keys = dict.spellings.getKeys(false);
			for (String key: keys) {
				String value = dict.spellings.get(key).toString();
				dictionary.put(key, value);
			}
		}

		//Check words against dictionary.
		int i = 0;
		for (String word: words) {
			// Matching uses the original word, so a replacement is never looked up again; if
			// several keys match ignoring case, HashMap order decides which wins.
			for (String search: dictionary.keySet()) {
				String replace = dictionary.get(search);
				//Replace mistakes...
				if (word.equalsIgnoreCase(search)) {
					words.set(i, replace);
				}
			}
			i += 1;
		}

		// Words are rejoined with single spaces, so tabs or newlines become spaces.
		String tempMessage = "";
		for (String word: words) {
			tempMessage = tempMessage + word + " ";
		}

		return tempMessage.trim();
	}

	public static String fullstop(String message) {
		String[] endings = {".", "!", "?"};
		// The message must be non-empty, or charAt throws.
		String lastChar = Character.toString(message.charAt(message.length() - 1));

		boolean punctuated = false;
		for (String ending: endings) {
			if (lastChar.equals(ending)) {
				punctuated = true;
			}
		}

		List<String> words = Arrays.asList(message.split("\\s"));
		String lastWord = words.get(words.size() - 1);
		
		// For example, "see page 3.5" stays as is, while "hello" becomes "hello.".
		if (punctuated || isLink(lastWord) || isNumber(lastWord)) {
			//Message is already closed.
		} else {
			message += ".";
		}
		return message;
	}

	public static String capitalise(String message) {
		// The lookbehind splits after '.', '!' or '?' plus one whitespace, so each sentence keeps
		// its punctuation: "hi. how are you" gives "Hi. How are you?".
		String[] sentences = message.split("(?<=[!?\\.])\\s");
		String tempMessage = "";
		
		for (String sentence: sentences) {
			if (isLink(sentence) == false) {
				String firstChar = Character.toString(sentence.charAt(0));
				firstChar = firstChar.toUpperCase();
				sentence = sentence.substring(1);
				sentence = firstChar + sentence;

				// Deal with question marks.
				String ending = getEnding(sentence);
				if (isQuestion(sentence)) {
					// A sentence ending in '!' or '?' is left unchanged.
					if (ending.equals("full-stop")) {
						sentence = sentence.substring(0, sentence.length() - 1);
						sentence = sentence + '?';
					} else if (ending.equals("none")){
						sentence = sentence + '?';
					}
				}
			}
			tempMessage = tempMessage + sentence + " "; 
		}
		return tempMessage.trim();
	}

	public static boolean isLink(String word) {
		if (word.startsWith("http")) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isNumber(String word) {
		// Only digits and dots match, so "1.2.3" counts and "-5" does not.
		if (word.matches("[0-9\\.]+")) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isQuestion(String sentence) {
		String[] questionWords = {"when", "why", "what", "which", "where", "how", "who", "what're", "what's", "where're", "when're"};
		String firstWord = sentence.split("\\s")[0];
		
		// Strip trailing punctuation from the first word.
		if (!(getEnding(firstWord).equals("none"))) {
			// Only one trailing character is removed: "why?" becomes "why".
			firstWord = firstWord.substring(0, firstWord.length() - 1);
		}
		
		for (String word: questionWords) {
			if (firstWord.equalsIgnoreCase(word)) {
				return true;
			}
		}
		return false;
	}
	
	public static String getEnding(String sentence) {
		if (sentence.endsWith(".")) {
			return "full-stop";
		} else if (sentence.endsWith("?")) {
			return "q-mark";
		} else if (sentence.endsWith("!")) {
			return "e-mark";
		} else {
			return "none";
		}
	}
}
