/*
 * Stands in for the backend's MQTT side (a plain stand-in, not the real server). It starts the
 * broker (Broker) and the gateway stand-in (Devices), keeps the broker's accounts in step with the
 * users (user-<mobile> and the user's mqttPassword), and holds its own MQTT client: it publishes
 * what the app asks (/api/mqtt/publishContent: commands for a gateway on zhumei1/home/<mac>),
 * renews a user's MQTT password (/api/mqtt/updatePass4User), gives a device's state
 * (/api/appDevice/getNowDeviceState, from the gateway stand-in), and hears what the gateways answer on
 * zhumei2/home/#: the devices a pairing gateway found, and each device's state, which it keeps for
 * the device (Device.reported, and the tile state: 0 offline, 1 on, 2 off).
 */
package com.cymelin.server;

import com.cymelin.server.Store.Device;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class MqttApi implements AutoCloseable {

    /** The macs of the devices each pairing gateway (by mac) found. */
    final Map<String, List<String>> found = new ConcurrentHashMap<>();
    final Devices devices;
    private final Store store;
    private final Broker broker;
    private final MqttClient client;
    /** Answers are taken in turn, off the client's thread (the store is locked while they change it). */
    private final ExecutorService reports = Executors.newSingleThreadExecutor();

    private MqttApi(Store store, Broker broker) throws Exception {
        this.store = store;
        this.broker = broker;
        devices = Devices.start(store.gateways, store.doorDevices, broker);
        client = broker.connect("backend", (topic, text) -> reports.execute(() -> report(topic.substring("zhumei2/home/".length()), text)));
        client.subscribe("zhumei2/home/#", 0);
    }

    static MqttApi register(Backend backend) {
        try {
            MqttApi api = new MqttApi(backend.store, Broker.start());
            for (Store.User user : backend.store.users) {
                api.account(user);
            }
            backend.store.mqttAccounts = api::account;
            // What another area keeps of the commands (DoorApi: door records) still sees each one.
            Backend.Handler kept = backend.handler("/api/mqtt/publishContent");
            backend.on("/api/mqtt/publishContent", true, r -> {
                Object answer = api.publishContent(r);
                return kept == null ? answer : kept.handle(r);
            });
            backend.on("/api/mqtt/updatePass4User", true, api::updatePass4User);
            backend.on("/api/appDevice/getNowDeviceState", true, api::nowDeviceState);
            return api;
        } catch (Exception e) {
            throw new IllegalStateException("the MQTT side could not start", e);
        }
    }

    /** Sends a command on the broker, as the server does for the app. */
    void publish(String topic, String content) {
        try {
            client.publish(topic, content.getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() throws Exception {
        devices.close();
        reports.shutdown();
        client.disconnectForcibly(1000);
        client.close();
    }

    private void account(Store.User user) {
        broker.setPassword("user-" + user.mobile, user.mqttPassword);
    }

    /** topic, content, qos. */
    private Object publishContent(Backend.Request r) {
        if (r.param("topic").isEmpty() || r.param("content").isEmpty()) {
            return Backend.fail(400, "参数错误");
        }
        publish(r.param("topic"), r.param("content"));
        return Backend.ok(null);
    }

    /** phone -> MQTTInfo: the user's new MQTT password, which the broker takes at once. */
    private Object updatePass4User(Backend.Request r) {
        if (!r.param("phone").equals(r.user.mobile)) {
            return Backend.fail(400, "手机号不正确");
        }
        r.user.mqttPassword = store.secret();
        account(r.user);
        Backend.log("MQTT password of user-" + r.user.mobile + " renewed");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("password", r.user.mqttPassword);
        return Backend.ok(info);
    }

    /**
     * macAddress -> the device's state now, as a JSON string under the keys of its gateway's answers;
     * a gateway's is also its one device entry, as Gateway1504And1701Act reads it
     * (GatewayDetailsActivity reads the fields at the top).
     */
    private Object nowDeviceState(Backend.Request r) {
        JsonObject state = devices.state(r.param("macAddress"));
        if (state != null) {
            state.addProperty("id", r.param("macAddress")); // the screens take only their own device's state
            if (store.gateways.stream().anyMatch(gateway -> gateway.macAddress.equals(r.param("macAddress")))) {
                JsonArray entry = new JsonArray();
                entry.add(state.deepCopy());
                state.addProperty("GatewayId", r.param("macAddress"));
                state.add("Devices", entry);
            }
        }
        return state == null ? Backend.fail(400, "设备不存在") : Backend.ok(state.toString());
    }

    /** A gateway's answer: Type 10 lists the devices it found; otherwise each device's state. */
    private void report(String gatewayMac, String text) {
        try {
            JsonObject report = JsonParser.parseString(text).getAsJsonObject();
            List<String> macs = new ArrayList<>();
            for (JsonElement entry : report.getAsJsonArray("Devices")) {
                JsonObject state = entry.getAsJsonObject();
                macs.add(state.get("id").getAsString());
                synchronized (store) {
                    for (Device device : store.devices) {
                        if (device.macAddress.equals(state.get("id").getAsString())) {
                            state.entrySet().forEach(field -> device.reported.add(field.getKey(), field.getValue()));
                            device.state = tileState(device.reported);
                        }
                    }
                }
            }
            if (report.get("Type").getAsInt() == 10) {
                found.put(gatewayMac, macs);
            }
        } catch (RuntimeException e) {
            Backend.log("a gateway's answer not understood: " + text);
        }
    }

    /** 0 offline, else 1 when on (a light, a switch channel) and 2 when off; a sensor online is 1. */
    static int tileState(JsonObject state) {
        if (state.has("OnLineState") && state.get("OnLineState").getAsInt() == 0) {
            return 0;
        }
        if (state.has("LightSwitch")) {
            return state.get("LightSwitch").getAsInt() == 1 ? 1 : 2;
        }
        if (state.has("PowerSwitch_1")) {
            for (int i = 1; i <= 3; i++) {
                if (state.has("PowerSwitch_" + i) && state.get("PowerSwitch_" + i).getAsInt() == 1) {
                    return 1;
                }
            }
            return 2;
        }
        return 1;
    }
}
