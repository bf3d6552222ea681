/*
 * Types /fg commands on StandInConsole's console and checks the replies and the spellings.yml left
 * in the run directory. Each test starts in its own fresh directory. The permissions passed to
 * StandInConsole decide whether the editing subcommands run or are refused, since every subcommand
 * except info needs fg.editDict.
 */
package net.alronex.forcedgrammar;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The /fg command, typed on the stand-in server's console.
 */
public class CommandsTest {

    private static final String EDIT = "fg.editDict";
    /**
     * Start of the usage text, which follows an unknown subcommand and a malformed add or remove.
     */
    private static final String USAGE = "Usage: /fg [info";

    private static String spellings(final File dir) throws Exception {
        return new String(Files.readAllBytes(new File(dir, "plugins/ForcedGrammar/spellings.yml").toPath()), StandardCharsets.UTF_8);
    }

    private static void writeSpellings(final File dir, final String yaml) throws Exception {
        Files.write(new File(dir, "plugins/ForcedGrammar/spellings.yml").toPath(), yaml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void firstStartWritesItsFilesAndOnlyInfoNeedsNoPermission() throws Exception {
        final File dir = StandInConsole.freshDir("info");
        // With no permissions, "/fg" and "/fg INFO" both reach the info reply, "add" and "ls" are
        // refused, and "what" matches no alias, so it gets the usage text.
        final String out = new StandInConsole(dir, StandInConsole.API).type("/fg", "/fg INFO", "/fg add teh:the", "/fg ls", "/fg what");
        for (final String file : new String[]{"config.yml", "spellings.yml", "default.yml"}) {
            assertTrue(file, new File(dir, "plugins/ForcedGrammar/" + file).isFile());
        }
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of matches, here two info replies.
        assertEquals(2, out.split("ForcedGrammar version 1.0\nCommands: /fg list/add/remove/reload", -1).length - 1);
        assertEquals(2, out.split("You do not have permission to do that, sorry.", -1).length - 1);
        assertThat(out, containsString(USAGE));
        assertThat(spellings(dir), not(containsString("teh")));
    }

    @Test
    public void addKeepsTheEntryAndRefusesBadOnes() throws Exception {
        final File dir = StandInConsole.freshDir("add");
        // The second add has no colon, the third gives an existing key a new word, and the last
        // key holds a dot. The test expects that last save to fail and the key to stay out of the
        // file.
        final String out = new StandInConsole(dir, StandInConsole.API, EDIT).type("/fg add teh:the", "/fg set teh", "/fg create teh:tha", "/fg mk x.y:z");
        assertThat(out, containsString("Success: \"teh\" will now correct to \"the\"."));
        assertThat(out, containsString("Problem: Your correction needs to be in the format 'from:to'. The colon's the important part.\n" + USAGE));
        assertThat(out, containsString("Problem: That already corrects to \"the\"."));
        assertThat(out, containsString("Problem: Could not save dictionary."));
        assertThat(spellings(dir), containsString("teh: the"));
        assertThat(spellings(dir), not(containsString("x.y")));
    }

    @Test
    public void removeTakesTheEntryOut() throws Exception {
        final File dir = StandInConsole.freshDir("remove");
        // The first rm succeeds, del then finds nothing, and a bare remove names no word, so it
        // gets the usage text.
        final String out = new StandInConsole(dir, StandInConsole.API, EDIT).type("/fg add teh:the", "/fg rm teh", "/fg del teh", "/fg remove");
        assertThat(out, containsString("Success: \"teh\" will no longer correct to \"the\"."));
        assertThat(out, containsString("Problem: \"teh\" isn't in the dictionary."));
        assertThat(out, containsString("Problem: Tell me what you want to remove!\n" + USAGE));
        assertThat(spellings(dir), not(containsString("teh")));
    }

    @Test
    public void listPagesSixEntriesAPage() throws Exception {
        final File dir = StandInConsole.freshDir("list");
        // The default list fills page 1 and part of page 2, so page 3 is out of range. "x" is not
        // a number, and 99999999999 is above Integer.MAX_VALUE.
        final String out = new StandInConsole(dir, StandInConsole.API, EDIT).type("/fg list", "/fg ls 2", "/fg list x", "/fg list 3", "/fg list 99999999999");
        // Index 0 is the page 1 header, 1 to 6 its entries, 7 the page 2 header and 8 its single
        // entry, so the reply to "x" is at index 9.
        final String[] firstPage = out.substring(out.indexOf("Dictionary - Page 1 of 2")).split("\n");
        assertThat(firstPage[6], containsString(": "));
        assertThat(firstPage[7], containsString("Dictionary - Page 2 of 2"));
        assertThat(firstPage[9], containsString("Problem: We're looking for a page number here."));
        assertThat(out, containsString("Problem: There are only 2 pages."));
        assertThat(out, containsString("Problem: Number is ridiculously huge."));

        writeSpellings(dir, "{}\n");
        assertThat(new StandInConsole(dir, StandInConsole.API, EDIT).type("/fg list"), containsString("Problem: There are no corrections to list."));
    }

    @Test
    public void reloadPicksUpAnEditMadeByHand() throws Exception {
        final File dir = StandInConsole.freshDir("reload");
        final StandInConsole console = new StandInConsole(dir, StandInConsole.API, EDIT);
        // typeUntil keeps the server running, so the file is rewritten by hand only after the
        // dictionary has been loaded and listed.
        console.typeUntil("Dictionary - Page 1 of 2", "/fg list");
        writeSpellings(dir, "teh: the\n");
        final String out = console.type("/fg rl", "/fg list", "/fg list 2");
        // After rl the hand-written entry is the whole dictionary, so there is one page and page 2
        // is refused.
        assertThat(out, containsString("Success: The spelling dictionary has been reloaded.\nDictionary - Page 1 of 1\nteh: the\n"));
        assertThat(out, containsString("Problem: There is only 1 page."));
    }
}
