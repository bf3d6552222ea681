package net.alronex.helpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The dotted number in a string, so "ForcedGrammar v1.2.10" is 1.2.10. A null, or a string with
 * no number, is older than any version.
 */
public class Version implements Comparable<Version> {

	private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)*");

	private String number = "";
	private int[] parts = new int[0];

	public Version(String version) {
		Matcher matcher = NUMBER.matcher(version == null ? "" : version);
		if (matcher.find()) {
			number = matcher.group();
			String[] split = number.split("\\.");
			parts = new int[split.length];
			for (int i = 0; i < split.length; i++) {
				parts[i] = Integer.parseInt(split[i]);
			}
		}
	}

	/**
	 * Compares number by number, a missing one counting as 0, so 1.10 is newer than 1.9 and 1.2
	 * equals 1.2.0.
	 *
	 * @return -1, 0 or 1
	 */
	public int compareTo(Version other) {
		if (parts.length == 0 || other.parts.length == 0) {
			return Integer.signum(parts.length) - Integer.signum(other.parts.length);
		}
		for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
			int mine = i < parts.length ? parts[i] : 0;
			int theirs = i < other.parts.length ? other.parts[i] : 0;
			if (mine != theirs) {
				return mine > theirs ? 1 : -1;
			}
		}
		return 0;
	}

	@Override
	public String toString() {
		return number;
	}
}
