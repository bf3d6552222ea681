/*
 * Checks with JUnit that Version takes the dotted number out of a string and compares versions
 * part by part as numbers, with missing trailing parts equal to zero and a string with no number
 * older than any version.
 */
package net.alronex.helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionTest {

    @Test
    public void versionsCompareNumberByNumber() {
        assertEquals("1.2.10", new Version("ForcedGrammar v1.2.10").toString());
        // 1.10 must be newer than 1.9, which holds only when parts compare as numbers, since as
        // text "10" sorts before "9".
        assertEquals(1, new Version("1.10").compareTo(new Version("1.9")));
        assertEquals(-1, new Version("1.9").compareTo(new Version("1.10")));
        assertEquals(0, new Version("1.2").compareTo(new Version("v1.2.0")));
        assertEquals(-1, new Version("1.2").compareTo(new Version("1.2.1")));
    }

    @Test
    public void noNumberIsOlderThanAnyVersion() {
        assertEquals(-1, new Version(null).compareTo(new Version("0.1")));
        assertEquals(1, new Version("0.1").compareTo(new Version("no number")));
        assertEquals(0, new Version(null).compareTo(new Version("")));
    }
}
