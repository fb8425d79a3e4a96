/*
 * Stands in for the app's HTTP backend on loopback (a plain stand-in, not the real server): it
 * answers each path the app calls with the envelope the app parses ({"code":200,"message":...,
 * "data":...}), built from the in-memory Store and the request. Parameters come in the query
 * string (or a form body), a JSON body is parsed, and the header Token names the logged-in user.
 * Run alone: java com.cymelin.server.Backend [port]  (prints the base URL).
 * In a test or the phone's start: Backend backend = Backend.start(0) (a free port), then
 * System.setProperty("cymelin.server", backend.baseUrl()) before the app's first request (NetClient
 * reads that property); backend.stop() at the end. It starts the intercom P2P stand-in beside it
 * (P2pServer), which the app reaches at backend.p2pAddress() (the setting cymelin.p2p), and its
 * MQTT side (MqttApi), which starts the broker (Broker: mosquitto, the setting cymelin.mqtt) and
 * the gateway and device stand-in (Devices: the setting cymelin.lan).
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
        /** The body as sent and its Content-Type (a multipart upload is read from these). */
        byte[] raw = new byte[0];
        String contentType = "";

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

    /** Answers one path: returns the envelope (see ok and fail), or a Raw answer. */
    interface Handler {
        Object handle(Request request);
    }

    /** An answer sent as it is (a file, a page); null bytes answer 404. */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    final Store store;
    private MqttApi mqtt;
    private P2pServer p2p;

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Backend backend = new Backend(server, Store.load());
        LoginApi.register(backend);
        HomeApi.register(backend);
        HouseApi.register(backend);
        RoomApi.register(backend);
        CommunityApi.register(backend);
        FileApi.register(backend);
        ResidentApi.register(backend);
        RepairApi.register(backend);
        DoorApi.register(backend);
        backend.p2p = P2pServer.start(backend.store);
        MineApi.register(backend);
        PayApi.register(backend);
        backend.mqtt = MqttApi.register(backend);
        GatewayApi.register(backend, backend.mqtt);
        GroupApi.register(backend, backend.mqtt);
        TimingApi.register(backend);
        ShareApi.register(backend);
        SceneApi.register(backend, backend.mqtt);
        CameraApi.register(backend);
        Pages.register(backend);
        WeChatSignIn.register(backend);
        server.createContext("/", backend::serve);
        server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The intercom P2P stand-in's host:port. */
    public String p2pAddress() {
        return p2p.address();
    }

    /** The gateway and device stand-in beside this backend (Devices). */
    public Devices devices() {
        return mqtt.devices;
    }

    public void stop() {
        server.stop(0);
        try {
            mqtt.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        p2p.stop();
    }

    /** Registers a path; login true means the request needs a Token this server issued (else HTTP 401). */
    void on(String path, boolean login, Handler handler) {
        handlers.put(path, handler);
        needsLogin.put(path, login);
    }

    /** The handler registered for a path, or null. */
    Handler handler(String path) {
        return handlers.get(path);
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

    /** The address of each request, oldest first, as a server's access log keeps it. */
    public static final List<String> ACCESS = new CopyOnWriteArrayList<>();

    static void log(String line) {
        LOG.add(line);
        System.err.println("[server] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            ACCESS.add(exchange.getRequestURI().toString());
            Handler handler = handlers.get(path);
            if (handler == null) {
                reply(exchange, 404, fail(404, "接口不存在"));
                return;
            }
            Request request = new Request();
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            request.raw = exchange.getRequestBody().readAllBytes();
            String body = new String(request.raw, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            request.contentType = type == null ? "" : type;
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, request.params);
            } else if (!body.isBlank() && !request.contentType.startsWith("multipart/")) {
                request.body = JsonParser.parseString(body);
            }
            request.token = exchange.getRequestHeaders().getFirst("Token");
            request.user = store.userByToken(request.token);
            if (needsLogin.get(path) && request.user == null) {
                reply(exchange, 401, fail(401, "Token过期或账号在其他设备上登录，请重新登录"));
                return;
            }
            Object answer;
            synchronized (store) { // MqttApi changes devices as the gateways answer
                answer = handler.handle(request);
            }
            if (answer instanceof Raw) {
                replyRaw(exchange, (Raw) answer);
            } else {
                reply(exchange, 200, answer);
            }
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

    private static void replyRaw(HttpExchange exchange, Raw raw) throws IOException {
        byte[] bytes = raw.bytes == null ? new byte[0] : raw.bytes;
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(raw.bytes == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
    }
}
