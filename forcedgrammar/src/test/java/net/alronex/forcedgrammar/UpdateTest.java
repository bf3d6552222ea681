/*
 * Checks the update notice logged when the plugin is enabled. A local ServerModsApi is given
 * files.json and a free port, and the api URL passed to StandInConsole points at that port. Each
 * rewrite of files.json is followed by a new server start that performs the check again.
 */
package net.alronex.forcedgrammar;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import stub.ServerModsApi;

/**
 * The update notice that the plug-in logs when it is enabled on the stand-in server.
 */
public class UpdateTest {

    private static final String NEWER = "There is a newer version of ForcedGrammar available";

    @Test
    public void aNewerReleaseIsAnnounced() throws Exception {
        final File dir = StandInConsole.freshDir("update");
        final File files = new File(dir, "files.json");
        final int port;
        // Port 0 lets the system choose a free port. The socket is closed at once so that the port
        // can be reused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ServerModsApi.main(new String[]{files.getPath(), String.valueOf(port)});
        final String api = "http://127.0.0.1:" + port + "/servermods/";

        Files.write(files.toPath(), ("[{\"projectId\": 39473, \"name\": \"ForcedGrammar v0.9\", \"fileUrl\": \"https://example.org/files/1\"},"
                + "{\"projectId\": 39473, \"name\": \"ForcedGrammar v1.1\", \"fileUrl\": \"https://example.org/files/2\"},"
                + "{\"projectId\": 5, \"name\": \"Other v2.0\", \"fileUrl\": \"https://example.org/files/3\"}]").getBytes(StandardCharsets.UTF_8));
        // "ForcedGrammar v1.1" gives 1.1, which compares as 1 against the installed 1.0, so the
        // notice is logged. The link loses everything up to its last "://".
        assertThat(new StandInConsole(dir, api).type(), containsString(NEWER + "\n[INFO] [ForcedGrammar] Latest version: 1.1 / Installed Version: 1.0\n"
                + "[INFO] [ForcedGrammar] Link to latest: example.org/files/2\n"));

        Files.write(files.toPath(), "[{\"projectId\": 39473, \"name\": \"ForcedGrammar v1.0\", \"fileUrl\": \"https://example.org/files/4\"}]"
                .getBytes(StandardCharsets.UTF_8));
        // v1.0 equals the installed 1.0, so compareTo returns 0 and neither the notice nor the
        // link is logged.
        final String same = new StandInConsole(dir, api).type();
        assertThat(same, not(containsString(NEWER)));
        assertThat(same, not(containsString("Link to latest")));
    }

    @Test
    public void aFailedOrSwitchedOffCheckLeavesThePluginWorking() throws Exception {
        final File dir = StandInConsole.freshDir("update-failed");
        // Nothing listens at the default api, so the fetch fails and only a warning is logged. The
        // empty result parses to a version older than 1.0, so no notice follows, and chat is still
        // corrected.
        assertThat(new StandInConsole(dir, StandInConsole.API).type("dont"),
                containsString("[WARNING] [ForcedGrammar] Could not fetch update information.\n<Player> Don't.\n"));

        // With update_notify off, the check is never made, so even the warning text containing
        // "update" is absent.
        assertThat(StandInConsole.chatWithKeyOff("update_notify"), not(containsString("update")));
    }
}
