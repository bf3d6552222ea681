/*
 * Each line is sent as a player's chat through StandInConsole and checked in the printed
 * "<Player>" lines, so spelling, capitalisation, full stop, escape and exemption are tested
 * together, in the order the chat handler runs them.
 */
package net.alronex.forcedgrammar;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import java.io.File;

import org.junit.Test;

/**
 * Chat typed on the stand-in server's console, as the other players would see it.
 */
public class ChatTest {

    @Test
    public void chatIsCorrected() throws Exception {
        // No step is switched off here. "teh cat" becomes "The cat." only because the add before
        // it takes effect at once, and "\dont" loses its backslash but keeps its spelling.
        final String out = StandInConsole.chatWithKeyOff("none", "dont know why", "why dont you", "i think so. how about you", "see http://example.com",
                "it costs 3.5", "/fg add teh:the", "teh cat", "\\dont");
        assertThat(out, containsString("<Player> Don't know why.\n<Player> Why don't you?\n<Player> I think so. How about you?\n"
                + "<Player> See http://example.com\n<Player> It costs 3.5\n"));
        assertThat(out, containsString("<Player> The cat.\n<Player> dont\n"));
    }

    @Test
    public void exemptPlayersAreLeftAlone() throws Exception {
        final File dir = StandInConsole.freshDir("exempt");
        assertThat(new StandInConsole(dir, StandInConsole.API, "fg.exempt").type("dont know why"), containsString("<Player> dont know why\n"));
    }

    @Test
    public void eachStepCanBeTurnedOff() throws Exception {
        assertThat(StandInConsole.chatWithKeyOff("correct_spelling", "dont know why"), containsString("<Player> Dont know why.\n"));
        assertThat(StandInConsole.chatWithKeyOff("capitalise", "dont know why"), containsString("<Player> don't know why.\n"));
        assertThat(StandInConsole.chatWithKeyOff("full-stop", "dont know why"), containsString("<Player> Don't know why\n"));
        // With escaping off, the backslash is an ordinary first character: "\dont" matches no
        // dictionary word and has no letter to raise, so only the full stop is added.
        assertThat(StandInConsole.chatWithKeyOff("allow_escape", "\\dont"), containsString("<Player> \\dont.\n"));
    }
}
