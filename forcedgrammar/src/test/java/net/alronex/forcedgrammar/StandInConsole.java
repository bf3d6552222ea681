package net.alronex.forcedgrammar;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * Starts the stand-in server with the plug-in's classes, as the README starts it with the jar, and
 * types one player's lines on its console.
 */
final class StandInConsole {

    /**
     * Where the build points the update check: nothing listens there.
     */
    static final String API = System.getProperty("forcedgrammar.api");

    private final Process process;
    private final BufferedReader output;
    private final PrintWriter input;

    StandInConsole(final File dir, final String api, final String... perms) throws IOException {
        final List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-Dforcedgrammar.api=" + api, "-jar", new File("../stubs/target/server.jar").getAbsolutePath(),
                new File("target/classes").getAbsolutePath()));
        for (final String perm : perms) {
            command.add("--perm");
            command.add(perm);
        }
        this.process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        this.output = new BufferedReader(new InputStreamReader(this.process.getInputStream(), StandardCharsets.UTF_8));
        this.input = new PrintWriter(new OutputStreamWriter(this.process.getOutputStream(), StandardCharsets.UTF_8), true);
    }

    /**
     * An empty working directory under target/runs.
     */
    static File freshDir(final String name) throws IOException {
        final Path dir = Paths.get("target", "runs", name);
        if (Files.exists(dir)) {
            try (Stream<Path> paths = Files.walk(dir)) {
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        return Files.createDirectories(dir).toFile();
    }

    /**
     * Starts the server with the bundled config.yml, but for the key that is set false.
     */
    static String chatWithKeyOff(final String falseKey, final String... lines) throws Exception {
        final File dir = freshDir("chat-" + falseKey);
        final File config = new File(dir, "plugins/ForcedGrammar/config.yml");
        config.getParentFile().mkdirs();
        final String bundled = new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), StandardCharsets.UTF_8);
        Files.write(config.toPath(), bundled.replace(falseKey + ": true", falseKey + ": false").getBytes(StandardCharsets.UTF_8));
        return new StandInConsole(dir, API, "fg.editDict").type(lines);
    }

    /**
     * Types the lines and reads the console up to the first line that holds the text.
     */
    String typeUntil(final String text, final String... lines) throws IOException {
        for (final String line : lines) {
            this.input.println(line);
        }
        return this.read(text);
    }

    /**
     * Types the lines, ends the input and reads the console to its end.
     */
    String type(final String... lines) throws IOException, InterruptedException {
        for (final String line : lines) {
            this.input.println(line);
        }
        this.input.close();
        final String read = this.read(null);
        this.process.waitFor();
        return read;
    }

    private String read(final String text) throws IOException {
        final StringBuilder read = new StringBuilder();
        String line;
        while ((line = this.output.readLine()) != null) {
            read.append(line).append('\n');
            if (text != null && line.contains(text)) {
                return read.toString();
            }
        }
        if (text != null) {
            throw new AssertionError("The console ended without \"" + text + "\":\n" + read);
        }
        return read.toString();
    }
}
