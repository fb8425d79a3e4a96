/*
 * Stands in for the backend's paths for adding gateways and devices (a plain stand-in, not the
 * real server): the house's gateways, which gateways found on the LAN are bound, binding a gateway
 * to a house, the sub-devices a pairing gateway found (as MqttApi heard them), and adding those to
 * the house and a room. Gateways and their sub-devices are the products of the data file's
 * "gateways". Only the house owner binds and adds.
 */
package com.cymelin.server;

import com.cymelin.server.Store.Device;
import com.cymelin.server.Store.House;
import com.cymelin.server.Store.Member;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GatewayApi {

    /**
     * A gateway of the data file, which the gateway stand-in (Devices) plays, with the sub-devices
     * it finds when it pairs and its own first state (its arming mode, Security, and OnLineState).
     */
    static final class Gateway {
        String macAddress;
        String productKey;
        String firmwareVersion;
        long productDeviceId;
        String productDeviceName;
        String deviceSpeciesName;
        JsonObject state = new JsonObject();
        List<Product> devices = new ArrayList<>();
    }

    /** A sub-device a gateway finds: the id the backend knows it by, its product and firmware, its first state. */
    static final class Product {
        long residentialDeviceId;
        String macAddress;
        String productKey;
        String firmwareVersion;
        long productDeviceId;
        String productDeviceName;
        String deviceSpeciesName;
        JsonObject state;
    }

    private static final String NOT_OWNER = "只有房主才可进行操作";

    private final Store store;
    private final MqttApi mqtt;

    private GatewayApi(Store store, MqttApi mqtt) {
        this.store = store;
        this.mqtt = mqtt;
    }

    static void register(Backend backend, MqttApi mqtt) {
        GatewayApi api = new GatewayApi(backend.store, mqtt);
        backend.on("/api/appDevice/getAllGateway", true, api::getAllGateway);
        backend.on("/api/appDevice/getIsBindByMacAddress", true, api::getIsBindByMacAddress);
        backend.on("/api/appDevice/addGatewayDevice", true, api::addGatewayDevice);
        backend.on("/api/appDevice/getDeviceByGateway", true, api::getDeviceByGateway);
        backend.on("/api/appDevice/clearGatewaySelete", true, api::clearGatewaySelete);
        backend.on("/api/appDevice/addChildDevice", true, api::addChildDevice);
    }

    /** houseId -> [SmartDevice] the house's gateways. */
    private Object getAllGateway(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        List<Object> list = new ArrayList<>();
        if (house != null && house.member(r.user.userId) != null) {
            for (Device device : store.devices) {
                if (device.houseId == house.houseId && device.isGateway == 1) {
                    list.add(HomeApi.device(device, house));
                }
            }
        }
        return Backend.ok(list);
    }

    /** macAddresses (comma-separated) -> [{macAddress, isBind}] for the gateways known: isBind 1 bound, 0 free. */
    private Object getIsBindByMacAddress(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (String mac : r.param("macAddresses").split(",")) {
            if (gateway(mac) != null) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("macAddress", mac);
                json.put("isBind", bound(mac) != null ? 1 : 0);
                list.add(json);
            }
        }
        return Backend.ok(list);
    }

    /** houseId, deviceNum (the gateway's mac), deviceName: binds the gateway to the owner's house. */
    private Object addGatewayDevice(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        Gateway gateway = gateway(r.param("deviceNum"));
        if (!owns(r.user, house)) {
            return Backend.fail(400, NOT_OWNER);
        }
        if (gateway == null) {
            return Backend.fail(400, "网关不存在");
        }
        if (bound(gateway.macAddress) != null) {
            return Backend.fail(400, "该网关已被绑定");
        }
        if (r.param("deviceName").isEmpty() || r.param("deviceName").length() > 10) {
            return Backend.fail(400, "请输入1到10个字的名称");
        }
        Device device = newDevice(house.houseId, 0, gateway.macAddress, gateway.macAddress, gateway.productKey,
                gateway.productDeviceId, gateway.productDeviceName, gateway.deviceSpeciesName);
        device.deviceName = r.param("deviceName");
        device.firmwareVersion = gateway.firmwareVersion;
        device.isGateway = 1;
        device.state = 1;
        Backend.log("gateway " + gateway.macAddress + " bound to house " + house.houseId + " as " + device.deviceName);
        return Backend.ok(null);
    }

    /**
     * gatewayMacAddr -> [SearchDeviceCategory] the devices the gateway found since its pairing began,
     * not yet added, by device species.
     */
    private Object getDeviceByGateway(Backend.Request r) {
        Device gateway = bound(r.param("gatewayMacAddr"));
        if (gateway == null || store.house(gateway.houseId).member(r.user.userId) == null) {
            return Backend.fail(400, "网关不存在");
        }
        Map<String, List<Object>> species = new LinkedHashMap<>();
        for (String mac : mqtt.found.getOrDefault(gateway.macAddress, List.of())) {
            Product product = product(mac);
            if (product != null && added(mac) == null) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("deviceIEEE", product.macAddress);
                json.put("residentialDeviceId", product.residentialDeviceId);
                json.put("productDeviceName", product.productDeviceName);
                json.put("deviceSpeciesName", product.deviceSpeciesName);
                species.computeIfAbsent(product.deviceSpeciesName, k -> new ArrayList<>()).add(json);
            }
        }
        List<Object> list = new ArrayList<>();
        species.forEach((name, devices) -> {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("deviceSpeciesName", name);
            json.put("seleChildDeviceParams", devices);
            list.add(json);
        });
        return Backend.ok(list);
    }

    /** gatewayMacAddr: the gateway's pairing is over; what it found is forgotten. */
    private Object clearGatewaySelete(Backend.Request r) {
        mqtt.found.remove(r.param("gatewayMacAddr"));
        return Backend.ok(null);
    }

    /** JSON ChildDevice {houseId, roomId, residentialDeviceIds, userSmartDeviceId (the gateway)}. */
    private Object addChildDevice(Backend.Request r) {
        JsonObject body = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        long houseId = body.has("houseId") ? body.get("houseId").getAsLong() : 0;
        long roomId = body.has("roomId") && !body.get("roomId").isJsonNull() ? body.get("roomId").getAsLong() : 0;
        House house = store.house(houseId);
        Device gateway = null;
        for (Device device : store.devices) {
            if (body.has("userSmartDeviceId") && device.userSmartDeviceId == body.get("userSmartDeviceId").getAsLong() && device.isGateway == 1) {
                gateway = device;
            }
        }
        if (!owns(r.user, house)) {
            return Backend.fail(400, NOT_OWNER);
        }
        if (gateway == null || gateway.houseId != houseId) {
            return Backend.fail(400, "网关不存在");
        }
        if (roomId != 0 && house.rooms.stream().noneMatch(room -> room.roomId == roomId)) {
            return Backend.fail(400, "房间不存在");
        }
        List<Product> products = new ArrayList<>();
        if (body.has("residentialDeviceIds")) {
            for (JsonElement id : body.getAsJsonArray("residentialDeviceIds")) {
                for (Product product : gateway(gateway.macAddress).devices) {
                    if (product.residentialDeviceId == id.getAsLong() && added(product.macAddress) == null) {
                        products.add(product);
                    }
                }
            }
        }
        if (products.isEmpty()) {
            return Backend.fail(400, "请选择要添加的设备");
        }
        for (Product product : products) {
            Device device = newDevice(houseId, roomId, product.macAddress, gateway.macAddress, product.productKey,
                    product.productDeviceId, product.productDeviceName, product.deviceSpeciesName);
            device.firmwareVersion = product.firmwareVersion;
            device.reported = product.state.deepCopy();
            device.state = MqttApi.tileState(device.reported);
            Backend.log("device " + product.macAddress + " (" + product.productDeviceName + ") added to house " + houseId);
        }
        return Backend.ok(null);
    }

    private Device newDevice(long houseId, long roomId, String mac, String gatewayMac, String productKey,
                             long productDeviceId, String productDeviceName, String species) {
        Device device = new Device();
        device.userSmartDeviceId = store.devices.stream().mapToLong(d -> d.userSmartDeviceId).max().orElse(0) + 1;
        device.houseId = houseId;
        device.roomId = roomId;
        device.deviceName = productDeviceName;
        device.macAddress = mac;
        device.gatewayMacAddr = gatewayMac;
        device.productKey = productKey;
        device.productDeviceId = productDeviceId;
        device.productDeviceName = productDeviceName;
        device.deviceSpeciesName = species;
        store.devices.add(device);
        return device;
    }

    static boolean owns(Store.User user, House house) {
        Member member = house == null ? null : house.member(user.userId);
        return member != null && member.memberType == 1;
    }

    private Gateway gateway(String mac) {
        return store.gateways.stream().filter(g -> g.macAddress.equals(mac)).findFirst().orElse(null);
    }

    private Product product(String mac) {
        for (Gateway gateway : store.gateways) {
            for (Product product : gateway.devices) {
                if (product.macAddress.equals(mac)) {
                    return product;
                }
            }
        }
        return null;
    }

    /** The gateway device bound to a house, or null. */
    private Device bound(String mac) {
        Device device = added(mac);
        return device != null && device.isGateway == 1 ? device : null;
    }

    /** The device in a house with this mac, or null. */
    private Device added(String mac) {
        return store.devices.stream().filter(d -> d.macAddress.equals(mac)).findFirst().orElse(null);
    }
}
