/*
 * Stand-in for BukkitDev's ServerMods API, on 127.0.0.1: GET /servermods/files?projectIds=N
 * answers, as a JSON array, the entries of a JSON file whose projectId is N, in the file's order.
 * The file is read on each request.
 *
 * Usage: java -cp server.jar stub.ServerModsApi FILES_JSON PORT
 */
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public final class ServerModsApi {

    @SuppressWarnings("unchecked")
    public static void main(final String[] args) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/servermods/files", exchange -> {
            final String projectId = exchange.getRequestURI().getQuery().replaceFirst("^projectIds=", "");
            final JSONArray answer = new JSONArray();
            try (Reader reader = new InputStreamReader(new FileInputStream(args[0]), StandardCharsets.UTF_8)) {
                for (final Object file : (JSONArray) JSONValue.parse(reader)) {
                    if (projectId.equals(String.valueOf(((JSONObject) file).get("projectId")))) {
                        answer.add(file);
                    }
                }
            }
            final byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("ServerMods API stand-in on http://127.0.0.1:" + args[1] + "/servermods/");
    }
}
