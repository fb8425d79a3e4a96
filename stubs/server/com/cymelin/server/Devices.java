/*
 * Stands in for the gateways and the sub-devices behind them (hardware on the home network; a
 * plain stand-in): the gateways of stubs/server/data.json ("gateways"), each with the devices it
 * finds when it pairs and their first states. On the LAN it answers the app's gateway search
 * (SearchGatewayActivity, UDP) in the scheme of GatewayUtils; it listens on loopback and points
 * the system property cymelin.lan, where the app sends the search, at itself. On the broker it
 * takes the commands the backend forwards on zhumei1/home/<gateway mac>, keeps each device's state
 * and answers on zhumei2/home/<gateway mac> as a GatewayInstruction: a pairing command (Type 10)
 * with the devices the gateway finds, a command naming devices with each one's new state (an
 * offline one, OnLineState 0, takes none and is silent), an arming command (Security) with the
 * gateway's own state as its one device, any other command with the state of all its devices.
 * event() is a device changing by itself (a sensor's alarm), which its gateway reports the same
 * way. Changes go to the log ("[server] gateway ...").
 * The community's door stations (the data file's "doorDevices") take their commands on
 * zhumei1/community/<mac> and log them; an offline one takes none and is silent.
 */
package com.cymelin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttClient;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Devices implements AutoCloseable {

    /** Where the app waits for the answers to its search. */
    private static final int APP_PORT = 19001;

    private final Map<String, GatewayApi.Gateway> gateways = new LinkedHashMap<>();
    /** Each device's state by its mac, under the keys the app reads. */
    private final Map<String, JsonObject> states = new LinkedHashMap<>();
    private final Map<String, String> names = new LinkedHashMap<>();
    private final ExecutorService work = Executors.newSingleThreadExecutor();
    private final DatagramSocket lan;
    private final MqttClient client;

    private Devices(List<GatewayApi.Gateway> list, List<DoorApi.Door> doors, Broker broker) throws Exception {
        for (GatewayApi.Gateway gateway : list) {
            gateways.put(gateway.macAddress, gateway);
            states.put(gateway.macAddress, gateway.state.deepCopy());
            names.put(gateway.macAddress, gateway.productDeviceName);
            for (GatewayApi.Product device : gateway.devices) {
                states.put(device.macAddress, device.state.deepCopy());
                names.put(device.macAddress, device.productDeviceName);
            }
        }
        lan = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread listener = new Thread(this::answerSearches, "gateway-search");
        listener.setDaemon(true);
        listener.start();
        client = broker.connect("gateways", (topic, text) -> {
            if (topic.startsWith("zhumei1/community/")) {
                String mac = topic.substring("zhumei1/community/".length());
                if (doors.stream().anyMatch(door -> door.macAddress.equals(mac) && door.online)) {
                    Backend.log("door station " + mac + " takes " + text);
                }
                return;
            }
            work.execute(() -> {
                try {
                    command(topic.substring("zhumei1/home/".length()), text);
                } catch (RuntimeException e) {
                    Backend.log("gateway stand-in: a command not understood: " + text + " (" + e + ")");
                }
            });
        });
        client.subscribe("zhumei1/home/#", 1);
        client.subscribe("zhumei1/community/#", 1);
    }

    static Devices start(List<GatewayApi.Gateway> gateways, List<DoorApi.Door> doors, Broker broker) throws Exception {
        Devices devices = new Devices(gateways, doors, broker);
        System.setProperty("cymelin.lan", "127.0.0.1:" + devices.lan.getLocalPort());
        return devices;
    }

    /** A device's state now (a copy), or null for a device no gateway here has. */
    public synchronized JsonObject state(String mac) {
        JsonObject state = states.get(mac);
        return state == null ? null : state.deepCopy();
    }

    /**
     * A device (or a gateway) changes by itself, as a sensor does on an alarm: its state takes the
     * fields of the JSON object and its gateway reports it on zhumei2/home/<gateway mac>.
     */
    public void event(String mac, String json) {
        String gatewayMac = gateways.containsKey(mac) ? mac : null;
        for (GatewayApi.Gateway gateway : gateways.values()) {
            if (gateway.devices.stream().anyMatch(device -> device.macAddress.equals(mac))) {
                gatewayMac = gateway.macAddress;
            }
        }
        if (gatewayMac == null) {
            throw new IllegalArgumentException("no gateway here has a device " + mac);
        }
        String reporter = gatewayMac;
        try { // on the gateways' own thread: a command's answer taken before goes out before this
            work.submit(() -> {
                JsonArray one = new JsonArray();
                one.add(change(mac, JsonParser.parseString(json).getAsJsonObject()));
                answer(reporter, 0x15, one);
            }).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() throws Exception {
        lan.close();
        work.shutdown();
        client.disconnectForcibly(1000);
        client.close();
    }

    private void command(String gatewayMac, String text) {
        GatewayApi.Gateway gateway = gateways.get(gatewayMac);
        JsonObject command;
        try {
            command = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (gateway == null) {
            return;
        }
        int type = command.has("Type") ? command.get("Type").getAsInt() : 0;
        if (type == 10) {
            JsonArray found = new JsonArray();
            for (GatewayApi.Product device : gateway.devices) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", device.macAddress);
                found.add(entry);
            }
            Backend.log("gateway " + gatewayMac + " pairs and finds " + found.size() + " devices");
            answer(gatewayMac, 10, found);
            return;
        }
        if (command.has("Security")) {
            JsonObject security = new JsonObject();
            security.add("Security", command.get("Security"));
            JsonArray one = new JsonArray();
            one.add(change(gatewayMac, security));
            answer(gatewayMac, type, one);
            return;
        }
        JsonElement named = command.get("Devices");
        for (GatewayApi.Product device : gateway.devices) {
            JsonObject changes = null;
            if (named != null && named.isJsonArray()) {
                for (JsonElement entry : named.getAsJsonArray()) {
                    JsonObject fields = entry.getAsJsonObject();
                    if (fields.has("id") && device.macAddress.equals(fields.get("id").getAsString())) {
                        changes = fields;
                    }
                }
                // an offline device (OnLineState 0) neither takes a command nor answers
                JsonElement online = state(device.macAddress).get("OnLineState");
                if (changes == null || (online != null && online.getAsInt() == 0)) {
                    continue;
                }
            }
            JsonArray one = new JsonArray();
            one.add(change(device.macAddress, changes));
            answer(gatewayMac, type, one);
        }
    }

    /** Applies the fields of a command to a device (none: leaves it) and gives its whole state. */
    private synchronized JsonObject change(String mac, JsonObject fields) {
        JsonObject state = states.get(mac);
        if (fields != null) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                if (field.getValue().isJsonObject() && state.get(field.getKey()) instanceof JsonObject) {
                    // a part of a value (HSVColor's Saturation alone) leaves the rest as it was
                    field.getValue().getAsJsonObject().entrySet().forEach(part -> state.getAsJsonObject(field.getKey()).add(part.getKey(), part.getValue()));
                } else if (!field.getKey().equals("id") && !field.getValue().isJsonNull()) {
                    state.add(field.getKey(), field.getValue().deepCopy());
                }
            }
            // A curtain does as told: CurtainOperation 0 close, 1 open, 2 stop leaves NowStatus 0 closed, 1 opened, 2 stopped.
            if (fields.has("CurtainOperation") && state.has("NowStatus")) {
                state.add("NowStatus", fields.get("CurtainOperation").deepCopy());
            }
            Backend.log("gateway device " + mac + " (" + names.get(mac) + "): " + state);
        }
        JsonObject answer = state.deepCopy();
        answer.addProperty("id", mac);
        return answer;
    }

    private void answer(String gatewayMac, int type, JsonArray devices) {
        JsonObject answer = new JsonObject();
        answer.addProperty("GatewayId", gatewayMac);
        answer.addProperty("Type", type);
        answer.addProperty("Time", System.currentTimeMillis());
        answer.add("Devices", devices);
        try {
            client.publish("zhumei2/home/" + gatewayMac, answer.toString().getBytes(StandardCharsets.UTF_8), 0, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A search is {"TimeStamp", "Params", "Type", "UpperId"}, Params holding {"CommodId":1,"Ip":the
     * app's address}; each gateway answers to that address on APP_PORT with its own TimeStamp and
     * Params {"CommodId":1,"GwId":its mac,"Ip":its address}.
     */
    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!lan.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                lan.receive(packet);
                JsonObject search = JsonParser.parseString(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject params = JsonParser.parseString(new String(aes(Cipher.DECRYPT_MODE, search.get("TimeStamp").getAsString(),
                        Base64.getDecoder().decode(search.get("Params").getAsString())), StandardCharsets.UTF_8)).getAsJsonObject();
                if (params.get("CommodId").getAsInt() != 1) {
                    continue;
                }
                String ip = params.has("Ip") && !params.get("Ip").getAsString().isEmpty() ? params.get("Ip").getAsString() : packet.getAddress().getHostAddress();
                for (String mac : gateways.keySet()) {
                    String time = Long.toString(System.currentTimeMillis());
                    JsonObject found = new JsonObject();
                    found.addProperty("CommodId", 1);
                    found.addProperty("GwId", mac);
                    found.addProperty("Ip", "127.0.0.1");
                    JsonObject reply = new JsonObject();
                    reply.addProperty("TimeStamp", time);
                    reply.addProperty("Params", Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, time, found.toString().getBytes(StandardCharsets.UTF_8))));
                    reply.addProperty("Type", "1");
                    byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
                    lan.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(ip), APP_PORT));
                    Thread.sleep(200); // one after the other, so that the app lists them in this order
                }
                Backend.log("gateway search from " + ip + ": " + gateways.size() + " gateways answer");
            } catch (Exception e) {
                if (!lan.isClosed()) {
                    Backend.log("gateway search not understood: " + e);
                }
            }
        }
    }

    /** AES/CBC/PKCS7 (PKCS5 in Java's names) keyed by the MD5 hex of the time stamp: key its first 16 characters, IV the last 16. */
    private static byte[] aes(int mode, String timeStamp, byte[] input) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(timeStamp.trim().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(hex.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(hex.substring(16).getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(input);
    }
}
