// Stand-in for the app's feedback API server (the backend behind com.android.network.ApiClient), on loopback.
package com.mc.sxsuixt.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the feedback posted to {@code /feedback/submit} and {@code /feedback/update} (form fields
 * content_illegal, content_effect, content_other, content_type, mobile; stamped with
 * created_at_stamp in seconds) and lists it, newest first, at {@code /feedback/list} (page,
 * page_size). Every answer is the envelope {@code {error_code, error_message, data}}; error_code 0
 * means success. Start it with {@link #start()}, then point the app at {@link #url()} (system
 * property {@code api.url}).
 */
public final class FeedbackServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final List<Map<String, Object>> records = Collections.synchronizedList(new ArrayList<>());

    public FeedbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public FeedbackServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The API's base address. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The feedback kept so far, oldest first. */
    public List<Map<String, Object>> records() {
        return new ArrayList<>(records);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, 405, "请求方式错误", null);
        } else if (path.equals("/feedback/submit") || path.equals("/feedback/update")) {
            String content = form.getOrDefault("content_other", "");
            String mobile = form.getOrDefault("mobile", "");
            if (content.trim().isEmpty()) {
                answer(exchange, 200, 1001, "反馈内容不能为空", null);
            } else if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
                answer(exchange, 200, 1002, "手机号格式不正确", null);
            } else {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("content_illegal", form.getOrDefault("content_illegal", ""));
                record.put("content_effect", form.getOrDefault("content_effect", ""));
                record.put("content_other", content);
                record.put("mobile", mobile);
                record.put("created_at_stamp", System.currentTimeMillis() / 1000);
                record.put("content_type", Integer.parseInt(form.getOrDefault("content_type", "0")));
                records.add(record);
                answer(exchange, 200, 0, "", record);
            }
        } else if (path.equals("/feedback/list")) {
            int page = Integer.parseInt(form.getOrDefault("page", "1"));
            int size = Integer.parseInt(form.getOrDefault("page_size", "20"));
            List<Map<String, Object>> newest = records();
            Collections.reverse(newest);
            int from = Math.min((page - 1) * size, newest.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", newest.subList(from, Math.min(from + size, newest.size())));
            answer(exchange, 200, 0, "", data);
        } else {
            answer(exchange, 404, 404, "接口不存在", null);
        }
    }

    private void answer(HttpExchange exchange, int status, int code, String message, Object data) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("error_code", code);
        envelope.put("error_message", message);
        envelope.put("data", data);
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }
}
