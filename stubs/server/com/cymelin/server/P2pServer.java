/*
 * Stands in for the door intercom's P2P service and the door stations behind it (a plain stand-in,
 * not the vendor's service), on loopback at the address the app's setting cymelin.p2p names. The
 * app's node (the com.peergine stand-in under stubs/libs) logs in, connects to a station by its MAC
 * and sends it the call-state messages of the app (JSON with State, TalkState); each request
 * answers with the events the node then reports, one a line: "<event>\t<data>". The stations are
 * the door devices of the data file: an online one accepts a connection and answers as a station
 * does (a view request, State 5, or a call shown, State 1, with its video format; a call from the
 * app, State 6, answered at once); an offline one is reported "Offline". What reaches it is logged.
 * Each app node's session with a station sets what the station does (DoorApi.Door's state): in a
 * call (the app's State 1 or 6) before watched (State 5), else idle; State 4, a disconnect or the
 * node's logout ends the session.
 */
package com.cymelin.server;

import com.google.gson.JsonObject;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class P2pServer {

    /** What reached the service, oldest first. */
    public static final List<String> LOG = new CopyOnWriteArrayList<>();

    private static final String VIDEO = "\"OutRotate\":0,\"width\":1280,\"height\":720";

    private final HttpServer server;
    private final Store store;
    /** Each app node's session with a station, by "<user>\t<mac>": 1 a call, 5 watching. */
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();

    private P2pServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    static P2pServer start(Store store) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        P2pServer p2p = new P2pServer(server, store);
        server.createContext("/", p2p::serve);
        server.start();
        return p2p;
    }

    /** host:port, the form the app's setting takes. */
    String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }

    private static void log(String line) {
        LOG.add(line);
        System.err.println("[p2p] " + line);
    }

    /** /login, /logout, /connect, /disconnect, /message (the body) with user and peer in the query. */
    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String user = query.getOrDefault("user", ""), peer = query.getOrDefault("peer", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        DoorApi.Door door = DoorApi.door(store, peer);
        String answer = "";
        switch (exchange.getRequestURI().getPath()) {
            case "/login":
                log(user + " logged in");
                answer = "Login\t0";
                break;
            case "/logout":
                log(user + " logged out");
                for (String session : sessions.keySet()) {
                    if (session.startsWith(user + "\t")) {
                        session(user, session.substring(user.length() + 1), 0);
                    }
                }
                break;
            case "/connect":
                log(user + " connects to " + peer + (door != null && door.online ? "" : ": offline"));
                answer = door != null && door.online ? "Connect\t" : "Offline\t";
                break;
            case "/disconnect":
                log(user + " disconnects from " + peer);
                session(user, peer, 0);
                break;
            case "/message":
                log(user + " -> " + peer + " " + body);
                if (door != null && door.online) {
                    JsonObject message = JsonParser.parseString(body).getAsJsonObject();
                    int state = message.get("State").getAsInt();
                    session(user, peer, state == 4 ? 0 : state == 5 ? 5 : 1);
                    answer = reply(message);
                }
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Sets (0: ends) a node's session with a station, and so what the station does. */
    private synchronized void session(String user, String mac, int state) {
        if (state == 0) {
            sessions.remove(user + "\t" + mac);
        } else {
            sessions.put(user + "\t" + mac, state);
        }
        DoorApi.Door door = DoorApi.door(store, mac);
        int now = 0;
        for (Map.Entry<String, Integer> session : sessions.entrySet()) {
            if (session.getKey().endsWith("\t" + mac) && now != 1) {
                now = session.getValue();
            }
        }
        if (door != null) {
            door.state = now;
        }
    }

    /** The station's answer to one message of the app. */
    private static String reply(JsonObject message) {
        int state = message.get("State").getAsInt();
        int talk = message.has("TalkState") ? message.get("TalkState").getAsInt() : 0;
        if (state == 5) {
            return "Message\t{\"State\":5," + VIDEO + "}";
        } else if (state == 1 && talk == 0) {
            return "Message\t{\"State\":2,\"TalkState\":0," + VIDEO + "}";
        } else if (state == 6) {
            return "Message\t{\"State\":7,\"TalkState\":1}";
        }
        return "";
    }
}
