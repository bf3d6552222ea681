package net.alronex.forcedgrammar;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Chat typed on the stand-in server's console, as the other players would see it.
 */
public class ChatTest {

    /**
     * Starts the server with the bundled config.yml, but for the key that is set false.
     */
    private static String chat(final String falseKey, final String... lines) throws Exception {
        final File dir = StandInConsole.freshDir("chat-" + falseKey);
        final File config = new File(dir, "plugins/ForcedGrammar/config.yml");
        config.getParentFile().mkdirs();
        final String bundled = new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), StandardCharsets.UTF_8);
        Files.write(config.toPath(), bundled.replace(falseKey + ": true", falseKey + ": false").getBytes(StandardCharsets.UTF_8));
        return new StandInConsole(dir, StandInConsole.API, "fg.editDict").type(lines);
    }

    @Test
    public void chatIsCorrected() throws Exception {
        final String out = chat("none", "dont know why", "why dont you", "i think so. how about you", "see http://example.com",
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
        assertThat(chat("correct_spelling", "dont know why"), containsString("<Player> Dont know why.\n"));
        assertThat(chat("capitalise", "dont know why"), containsString("<Player> don't know why.\n"));
        assertThat(chat("full-stop", "dont know why"), containsString("<Player> Don't know why\n"));
        assertThat(chat("allow_escape", "\\dont"), containsString("<Player> \\dont.\n"));
    }
}
