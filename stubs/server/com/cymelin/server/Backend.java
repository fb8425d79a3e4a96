/*
 * Stands in for the app's HTTP backend on loopback (a plain stand-in, not the real server): it
 * answers each path the app calls with the envelope the app parses ({"code":200,"message":...,
 * "data":...}), built from the in-memory Store and the request. Parameters come in the query
 * string (or a form body), a JSON body is parsed, and the header Token names the logged-in user.
 * Run alone: java com.cymelin.server.Backend [port]  (prints the base URL).
 * In a test or the phone's start: Backend backend = Backend.start(0) (a free port), then
 * System.setProperty("cymelin.server", backend.baseUrl()) before the app's first request (NetClient
 * reads that property); backend.stop() at the end.
 */
package com.cymelin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Backend {

    /** One request as a handler sees it. */
    static final class Request {
        final Map<String, String> params = new HashMap<>();
        JsonElement body;
        String token;
        /** The user the Token header names, or null. */
        Store.User user;

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        /** The parameter as a number; 0 when it is missing or not a number. */
        long number(String name) {
            try {
                return Long.parseLong(param(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** Answers one path: returns the envelope (see ok and fail). */
    interface Handler {
        Object handle(Request request);
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    final Store store;

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Backend backend = new Backend(server, Store.load());
        LoginApi.register(backend);
        HomeApi.register(backend);
        CommunityApi.register(backend);
        server.createContext("/", backend::serve);
        server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a path; login true means the request needs a Token this server issued (else HTTP 401). */
    void on(String path, boolean login, Handler handler) {
        handlers.put(path, handler);
        needsLogin.put(path, login);
    }

    static Map<String, Object> ok(Object data) {
        return envelope(200, "操作成功", data);
    }

    static Map<String, Object> fail(int code, String message) {
        return envelope(code, message, null);
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("data", data);
        return envelope;
    }

    /** What the stand-in has written to its log, oldest first (a user reads SMS codes there). */
    public static final List<String> LOG = new CopyOnWriteArrayList<>();

    static void log(String line) {
        LOG.add(line);
        System.err.println("[server] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Handler handler = handlers.get(path);
            if (handler == null) {
                reply(exchange, 404, fail(404, "接口不存在"));
                return;
            }
            Request request = new Request();
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, request.params);
            } else if (!body.isBlank()) {
                request.body = JsonParser.parseString(body);
            }
            request.token = exchange.getRequestHeaders().getFirst("Token");
            request.user = store.userByToken(request.token);
            if (needsLogin.get(path) && request.user == null) {
                reply(exchange, 401, fail(401, "Token过期或账号在其他设备上登录，请重新登录"));
                return;
            }
            reply(exchange, 200, handler.handle(request));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, fail(500, "服务器异常"));
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, Object envelope) throws IOException {
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
    }
}
