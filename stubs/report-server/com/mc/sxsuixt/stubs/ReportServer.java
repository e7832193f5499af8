// Stand-in for the usage-report server (https://report.example/video/log), run on loopback.
package com.mc.sxsuixt.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes the app's usage reports: a POST to {@value #PATH} with an {@code app-id} header and a JSON
 * object carrying the base fields and a main event name. Each accepted event is kept as one line
 * in the events file and answered 200; a body that is no such object gets 400, another method 405.
 *
 * <p>Run alone: {@code ReportServer [port] [events file]} (port 0 or none: a free one); it prints
 * the address to give the app as {@code -Dreport.url=...}.
 */
public final class ReportServer implements AutoCloseable {
    public static final String PATH = "/video/log";
    private static final String[] FIELDS = {"qid", "md", "ba", "ct", "pid", "en", "subEn"};

    private final HttpServer server;
    private final File events;

    public ReportServer(int port, File events) throws IOException {
        this.events = events;
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        server = HttpServer.create(address, 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The address reports go to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The events kept so far, after waiting up to {@code timeoutMillis} for {@code count}. */
    public List<JsonObject> awaitEvents(int count, long timeoutMillis)
            throws IOException, InterruptedException {
        long end = System.nanoTime() + timeoutMillis * 1_000_000;
        List<JsonObject> kept = read();
        while (kept.size() < count && System.nanoTime() < end) {
            Thread.sleep(20);
            kept = read();
        }
        return kept;
    }

    private synchronized List<JsonObject> read() throws IOException {
        List<JsonObject> kept = new ArrayList<>();
        if (events.exists()) {
            for (String line : Files.readAllLines(events.toPath(), StandardCharsets.UTF_8)) {
                kept.add(JsonParser.parseString(line).getAsJsonObject());
            }
        }
        return kept;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 405;
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject event = parse(exchange.getRequestBody());
            status = 400;
            if (event != null && exchange.getRequestHeaders().getFirst("app-id") != null) {
                keep(event);
                status = 200;
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    /** The event in {@code body}; null unless a JSON object with every field and a main name. */
    private static JsonObject parse(InputStream body) throws IOException {
        try {
            String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject()) {
                return null;
            }
            JsonObject event = json.getAsJsonObject();
            for (String field : FIELDS) {
                if (!event.has(field) || !event.get(field).isJsonPrimitive()) {
                    return null;
                }
            }
            return event.get("en").getAsString().isEmpty() ? null : event;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private synchronized void keep(JsonObject event) throws IOException {
        Files.write(events.toPath(), (event + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File events = new File(args.length > 1 ? args[1] : "target/report-events.jsonl");
        ReportServer server = new ReportServer(port, events);
        System.out.println("report server: " + server.url() + ", events in " + events.getPath());
    }
}
