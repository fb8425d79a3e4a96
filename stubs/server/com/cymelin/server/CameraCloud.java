/*
 * Stands in for the camera cloud (a plain stand-in, not the vendor's service), on loopback: its
 * authorisation page (the setting cymelin.ys7auth) and the service its SDK calls (cymelin.ys7;
 * the SDK stand-in under stubs/libs/com/videogo). The cloud account holds the cameras of the data
 * file ("cameras": serial, verify code, model, name, online, talk, picture qualities, recordings).
 * GET /trust/device?state=<user id>,<house id> is the page where the account holder trusts the
 * app with the cameras; the stand-in takes the page's consent as given and hands the result to the
 * app's server (CameraApi.authorised), as the real page does by its redirect. GET
 * /trust/cancel?deviceSerial= is the account holder cancelling that trust on the cloud's site.
 * POST /device/<call> (accessToken, deviceSerial, ...) answers {"code":"200","data":...} or an
 * error code as the SDK reports it: 400902 a token it did not issue or that was cancelled, 400901
 * the device is offline. No video leaves it: live view and playback open no stream.
 */
package com.cymelin.server;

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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class CameraCloud {

    /** A camera of the cloud account, as the data file gives it. */
    static final class Camera {
        String deviceSerial;
        String verificationCode;
        String cameraModel;
        String firmwareVersion;
        String deviceName;
        int online;
        int supportTalk;
        int videoLevel;
        List<Integer> videoLevels = new ArrayList<>();
        List<Record> records = new ArrayList<>();
    }

    /** A recording: kind "cloud" (kept in the cloud) or "sd" (on the camera's card); times yyyy-MM-dd HH:mm:ss. */
    static final class Record {
        String kind;
        String fileId = "";
        String startTime;
        String stopTime;
    }

    /** One cloud for the process (one for each of Robolectric's sandboxes); each backend that starts hands it its store and points the app at it. */
    private static CameraCloud cloud;
    private static String address;

    private volatile Store store;
    /** The tokens issued, by token: the trust (CameraApi.Trust) each was issued for. */
    private final Map<String, CameraApi.Trust> tokens = new HashMap<>();

    static synchronized void serve(Store store) throws IOException {
        if (cloud == null) {
            cloud = new CameraCloud();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", cloud::handle);
            server.start();
            address = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("cymelin.ys7", address);
        System.setProperty("cymelin.ys7auth", address);
        cloud.store = store;
        cloud.tokens.clear();
    }

    /** A new token for the trust, or "" when its account holder has cancelled it. */
    static String token(CameraApi.Trust trust) {
        synchronized (cloud.store) {
            if (trust.cancelled) {
                return "";
            }
            String token = "at." + UUID.randomUUID().toString().replace("-", "");
            cloud.tokens.put(token, trust);
            return token;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        Object answer;
        synchronized (store) {
            if (path.equals("/trust/device")) {
                answer = page(CameraApi.authorised(store, param(params, "state")));
            } else if (path.equals("/trust/cancel")) {
                store.trusts.stream().filter(t -> t.deviceSerial.equals(param(params, "deviceSerial"))).forEach(t -> t.cancelled = true);
                Backend.log("camera " + param(params, "deviceSerial") + ": the account holder cancelled the app's trust");
                answer = page("已取消授权");
            } else {
                answer = device(path.substring(path.lastIndexOf('/') + 1), params);
            }
        }
        byte[] bytes = (answer instanceof String ? (String) answer : new Gson().toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String page(String text) {
        return "<html><body><p>" + text + "</p></body></html>";
    }

    /** A call of the SDK about one device, with the token the app set. */
    private Object device(String call, Map<String, String> params) {
        String serial = param(params, "deviceSerial");
        CameraApi.Trust trust = tokens.get(param(params, "accessToken"));
        Camera camera = camera(serial);
        if (trust == null || trust.cancelled || !trust.deviceSerial.equals(serial) || camera == null) {
            return answer("400902", "accessToken异常或失效", null);
        }
        if (call.equals("info")) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("deviceSerial", serial);
            info.put("status", camera.online);
            info.put("supportTalk", camera.supportTalk);
            info.put("videoLevel", camera.videoLevel);
            info.put("videoLevels", camera.videoLevels);
            return answer("200", "操作成功", info);
        }
        if (call.equals("records") && param(params, "kind").equals("cloud")) {
            return answer("200", "操作成功", records(camera, params));
        }
        if (camera.online != 1) {
            Backend.log("camera " + serial + " " + call + ": offline");
            return answer("400901", "设备不在线", null);
        }
        switch (call) {
            case "level":
                camera.videoLevel = Integer.parseInt(param(params, "videoLevel"));
                Backend.log("camera " + serial + " picture quality " + camera.videoLevel);
                break;
            case "ptz":
                Backend.log("camera " + serial + " ptz " + param(params, "command") + " " + param(params, "action"));
                break;
            case "talk":
                Backend.log("camera " + serial + " talk " + param(params, "state"));
                break;
            case "live":
                Backend.log("camera " + serial + " " + param(params, "state") + " (no stream leaves the stand-in)");
                break;
            case "records":
                return answer("200", "操作成功", records(camera, params));
            default:
                return answer("404", "接口不存在", null);
        }
        return answer("200", "操作成功", null);
    }

    /** The camera's recordings of a kind that start between start and end (yyyy-MM-dd HH:mm:ss). */
    private static List<Record> records(Camera camera, Map<String, String> params) {
        List<Record> list = new ArrayList<>();
        for (Record record : camera.records) {
            if (record.kind.equals(param(params, "kind")) && record.startTime.compareTo(param(params, "start")) >= 0
                    && record.startTime.compareTo(param(params, "end")) <= 0) {
                list.add(record);
            }
        }
        return list;
    }

    private Camera camera(String serial) {
        return store.cameras.stream().filter(c -> c.deviceSerial.equals(serial)).findFirst().orElse(null);
    }

    private static Map<String, Object> answer(String code, String msg, Object data) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data);
        return json;
    }

    private static String param(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
