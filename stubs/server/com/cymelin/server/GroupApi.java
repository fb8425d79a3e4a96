/*
 * Stands in for the backend's device-group paths (a plain stand-in, not the real server): the
 * devices of one product not yet grouped, making a group (分组) and adding devices to it, its
 * members, switching it (the light state goes to each member's gateway on zhumei1/home/<mac>, as
 * a command, through MqttApi), its state, taking a device out, renaming and deleting a device or a
 * group. A group shows in the smart-home tab as one tile (productKey SBZ-01).
 */
package com.cymelin.server;

import com.cymelin.server.Store.Device;
import com.cymelin.server.Store.House;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GroupApi {

    /** A device group (分组) of a house; state holds the light state last sent to the group. */
    static final class Group {
        long smartDeviceGroupId;
        long houseId;
        long roomId;
        String groupName;
        JsonObject state = new JsonObject();
    }

    private final Store store;
    private final MqttApi mqtt;

    private GroupApi(Store store, MqttApi mqtt) {
        this.store = store;
        this.mqtt = mqtt;
    }

    static void register(Backend backend, MqttApi mqtt) {
        GroupApi api = new GroupApi(backend.store, mqtt);
        backend.on("/api/appDevice/getAllNotGroupDevice", true, api::getAllNotGroupDevice);
        backend.on("/api/appDevice/addDeviceGroup", true, api::addDeviceGroup);
        backend.on("/api/appDevice/addDeviceToGroup", true, api::addDeviceToGroup);
        backend.on("/api/appDevice/getGroupDeviceById", true, api::getGroupDeviceById);
        backend.on("/api/appDevice/controlGroupDevice", true, api::controlGroupDevice);
        backend.on("/api/appDevice/getNowDeviceGroupState", true, api::getNowDeviceGroupState);
        backend.on("/api/appDevice/deleteDeviceByGroup", true, api::deleteDeviceByGroup);
        backend.on("/api/appDevice/updateDeviceName", true, api::updateDeviceName);
        backend.on("/api/appDevice/deleteDeviceOrGroup", true, api::deleteDeviceOrGroup);
    }

    /** houseId, productDeviceId -> [SmartDevice] of that product in no group. */
    private Object getAllNotGroupDevice(Backend.Request r) {
        House house = house(r, r.number("houseId"));
        List<Object> list = new ArrayList<>();
        for (Device device : store.devices) {
            if (house != null && device.houseId == house.houseId && device.groupId == 0 && device.isGateway == 0
                    && device.productDeviceId == r.number("productDeviceId")) {
                list.add(HomeApi.device(device, house));
            }
        }
        return Backend.ok(list);
    }

    /** JSON DeviceGroup {groupName, houseId, roomId, userSmartDeviceParams: [SmartDevice]}. */
    private Object addDeviceGroup(Backend.Request r) {
        JsonObject body = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        House house = house(r, body.has("houseId") ? body.get("houseId").getAsLong() : 0);
        String name = body.has("groupName") ? body.get("groupName").getAsString().trim() : "";
        if (house == null) {
            return Backend.fail(400, "房屋不存在");
        }
        if (name.isEmpty() || name.length() > 10) {
            return Backend.fail(400, "请输入1到10个字的分组名");
        }
        List<Device> members = new ArrayList<>();
        for (JsonElement param : body.has("userSmartDeviceParams") ? body.getAsJsonArray("userSmartDeviceParams") : new JsonArray()) {
            Device device = device(param.getAsJsonObject().get("userSmartDeviceId").getAsLong());
            if (device != null && device.houseId == house.houseId && device.groupId == 0) {
                members.add(device);
            }
        }
        if (members.isEmpty()) {
            return Backend.fail(400, "请选择设备");
        }
        Group group = new Group();
        group.smartDeviceGroupId = store.groups.stream().mapToLong(g -> g.smartDeviceGroupId).max().orElse(0) + 1;
        group.houseId = house.houseId;
        group.roomId = body.has("roomId") && !body.get("roomId").isJsonNull() ? body.get("roomId").getAsLong() : 0;
        group.groupName = name;
        group.state.addProperty("LightSwitch", members.stream().allMatch(d -> d.state == 1) ? 1 : 0);
        members.forEach(d -> d.groupId = group.smartDeviceGroupId);
        store.groups.add(group);
        return Backend.ok(null);
    }

    /** smartDeviceGroupId, userSmartDeviceIds (comma-separated). */
    private Object addDeviceToGroup(Backend.Request r) {
        Group group = group(r, r.number("smartDeviceGroupId"));
        if (group == null) {
            return Backend.fail(400, "分组不存在");
        }
        for (String id : r.param("userSmartDeviceIds").split(",")) {
            Device device = id.isEmpty() ? null : device(Long.parseLong(id));
            if (device != null && device.houseId == group.houseId && device.groupId == 0) {
                device.groupId = group.smartDeviceGroupId;
            }
        }
        return Backend.ok(null);
    }

    /** id, type (0: the group's members; 1: the sub-devices of the gateway with that id) -> [SmartDevice]. */
    private Object getGroupDeviceById(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        Device gateway = r.param("type").equals("1") ? device(r.number("id")) : null;
        for (Device device : store.devices) {
            House house = house(r, device.houseId);
            boolean wanted = gateway != null ? device.isGateway == 0 && device.gatewayMacAddr.equals(gateway.macAddress)
                    : device.groupId != 0 && device.groupId == r.number("id");
            if (house != null && wanted) {
                list.add(HomeApi.device(device, house));
            }
        }
        return Backend.ok(list);
    }

    /** smartDeviceGroupId, jsonStr (a LightState without id): sent to each member through its gateway. */
    private Object controlGroupDevice(Backend.Request r) {
        Group group = group(r, r.number("smartDeviceGroupId"));
        if (group == null) {
            return Backend.fail(400, "分组不存在");
        }
        JsonObject light = JsonParser.parseString(r.param("jsonStr")).getAsJsonObject();
        light.remove("id");
        light.entrySet().forEach(field -> group.state.add(field.getKey(), field.getValue()));
        for (Device member : members(group)) {
            JsonObject device = light.deepCopy();
            device.addProperty("id", member.macAddress);
            JsonArray devices = new JsonArray();
            devices.add(device);
            JsonObject command = new JsonObject();
            command.addProperty("GatewayId", member.gatewayMacAddr);
            command.addProperty("Type", 21);
            command.addProperty("Time", System.currentTimeMillis());
            command.add("Devices", devices);
            mqtt.publish("zhumei1/home/" + member.gatewayMacAddr, command.toString());
        }
        return Backend.ok(null);
    }

    /**
     * smartDeviceGroupId -> the group's light state as JSON text, with OnLineState 1 while a member is
     * online; an empty state for 0 (no group: a gateway's sub-devices).
     */
    private Object getNowDeviceGroupState(Backend.Request r) {
        Group group = group(r, r.number("smartDeviceGroupId"));
        if (group == null) {
            return r.number("smartDeviceGroupId") == 0 ? Backend.ok(new JsonObject().toString()) : Backend.fail(400, "分组不存在");
        }
        JsonObject state = group.state.deepCopy();
        state.addProperty("OnLineState", members(group).stream().anyMatch(d -> d.state != 0) ? 1 : 0);
        return Backend.ok(state.toString());
    }

    /** smartDeviceGroupId, userSmartDeviceId: the device leaves the group; a group left empty is gone. */
    private Object deleteDeviceByGroup(Backend.Request r) {
        Group group = group(r, r.number("smartDeviceGroupId"));
        Device device = device(r.number("userSmartDeviceId"));
        if (group == null || device == null || device.groupId != group.smartDeviceGroupId) {
            return Backend.fail(400, "设备不在该分组");
        }
        device.groupId = 0;
        if (members(group).isEmpty()) {
            store.groups.remove(group);
        }
        return Backend.ok(null);
    }

    /** type (0 a device, 1 a group), id, name, houseId. */
    private Object updateDeviceName(Backend.Request r) {
        String name = r.param("name");
        if (name.isEmpty() || name.length() > 10) {
            return Backend.fail(400, "请输入1到10个字的名称");
        }
        if (r.param("type").equals("1")) {
            Group group = group(r, r.number("id"));
            if (group == null) {
                return Backend.fail(400, "分组不存在");
            }
            group.groupName = name;
        } else {
            Device device = device(r.number("id"));
            if (device == null || house(r, device.houseId) == null) {
                return Backend.fail(400, "设备不存在");
            }
            device.deviceName = name;
        }
        return Backend.ok(null);
    }

    /** type (0 a device, 1 a group), id: a group's devices stay, ungrouped; a gateway takes its sub-devices along. */
    private Object deleteDeviceOrGroup(Backend.Request r) {
        if (r.param("type").equals("1")) {
            Group group = group(r, r.number("id"));
            if (group == null) {
                return Backend.fail(400, "分组不存在");
            }
            members(group).forEach(d -> d.groupId = 0);
            store.groups.remove(group);
            return Backend.ok(null);
        }
        Device device = device(r.number("id"));
        if (device == null || house(r, device.houseId) == null) {
            return Backend.fail(400, "设备不存在");
        }
        store.devices.removeIf(d -> d == device || (device.isGateway == 1 && d.gatewayMacAddr.equals(device.macAddress)));
        return Backend.ok(null);
    }

    /** The group as a tile of the smart-home tab (model SmartDevice, isGroup 1). */
    static Map<String, Object> tile(Store store, Group group, House house) {
        List<Device> members = new ArrayList<>();
        store.devices.stream().filter(d -> d.groupId == group.smartDeviceGroupId).forEach(members::add);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("userSmartDeviceId", 0);
        json.put("smartDeviceGroupId", group.smartDeviceGroupId);
        json.put("deviceName", group.groupName);
        json.put("groupName", group.groupName);
        json.put("roomId", group.roomId);
        json.put("roomName", house.rooms.stream().filter(room -> room.roomId == group.roomId).map(room -> room.roomName).findFirst().orElse(""));
        json.put("isGateway", 0);
        json.put("isGroup", 1);
        json.put("state", members.stream().noneMatch(d -> d.state != 0) ? 0
                : group.state.has("LightSwitch") && group.state.get("LightSwitch").getAsInt() == 1 ? 1 : 2);
        json.put("controlDeviceCount", members.size());
        json.put("productDeviceId", members.isEmpty() ? 0 : members.get(0).productDeviceId);
        json.put("productDeviceName", "设备分组");
        json.put("deviceSpeciesName", "分组");
        json.put("productKey", "SBZ-01");
        json.put("macAddress", "");
        json.put("gatewayMacAddr", "");
        return json;
    }

    private List<Device> members(Group group) {
        List<Device> list = new ArrayList<>();
        store.devices.stream().filter(d -> d.groupId == group.smartDeviceGroupId).forEach(list::add);
        return list;
    }

    /** The house if the user belongs to it, else null. */
    private House house(Backend.Request r, long houseId) {
        House house = store.house(houseId);
        return house != null && house.member(r.user.userId) != null ? house : null;
    }

    /** The group if the user belongs to its house, else null. */
    private Group group(Backend.Request r, long groupId) {
        return store.groups.stream().filter(g -> g.smartDeviceGroupId == groupId && house(r, g.houseId) != null).findFirst().orElse(null);
    }

    private Device device(long userSmartDeviceId) {
        return store.devices.stream().filter(d -> d.userSmartDeviceId == userSmartDeviceId).findFirst().orElse(null);
    }
}
