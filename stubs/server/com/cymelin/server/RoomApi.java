/*
 * Stands in for the app's backend paths of the rooms of a smart-home house (a plain stand-in, not
 * the real server): the devices to put in a new room, adding a room with devices, the rooms of a
 * house, renaming and deleting rooms (their devices are left in no room), and moving a device to
 * another room. The house owner (memberType 1) adds, renames and deletes rooms; any member moves
 * a device. All need a login (Token).
 */
package com.cymelin.server;

import com.cymelin.server.Store.Device;
import com.cymelin.server.Store.House;
import com.cymelin.server.Store.Room;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomApi {

    private final Store store;

    private RoomApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        RoomApi api = new RoomApi(backend.store);
        backend.on("/api/appDevice/getAllAppDeviceToAddRoom", true, api::devicesToAdd);
        backend.on("/api/appDevice/addRoom", true, api::addRoom);
        backend.on("/api/appDevice/getAllRoom", true, api::rooms);
        backend.on("/api/appDevice/updateRoom", true, api::updateRoom);
        backend.on("/api/appDevice/deleteRoom", true, api::deleteRooms);
        backend.on("/api/appDevice/transferDeviceToOtherRoom", true, api::transfer);
    }

    /**
     * houseId -> [SmartDeviceCategory]: first the devices in no room under an empty typeName (the
     * app's "select all" row), then each room that holds devices, under its name.
     */
    private Object devicesToAdd(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        if (house == null || house.member(r.user.userId) == null) {
            return Backend.fail(400, "房屋不存在");
        }
        List<Object> list = new ArrayList<>();
        list.add(category("", devicesIn(house, 0)));
        for (Room room : house.rooms) {
            List<Object> devices = devicesIn(house, room.roomId);
            if (!devices.isEmpty()) {
                list.add(category(room.roomName, devices));
            }
        }
        return Backend.ok(list);
    }

    /** JSON SmartDeviceCategory {roomName, houseId, userSmartDeviceParams}: a new room with those devices. */
    private Object addRoom(Backend.Request r) {
        if (r.body == null || !r.body.isJsonObject()) {
            return Backend.fail(400, "参数错误");
        }
        JsonObject sent = r.body.getAsJsonObject();
        House house = store.house(sent.has("houseId") ? sent.get("houseId").getAsLong() : 0);
        String name = sent.has("roomName") && !sent.get("roomName").isJsonNull() ? sent.get("roomName").getAsString().trim() : "";
        Object refused = check(house, r, name, "添加房间", 0);
        if (refused != null) {
            return refused;
        }
        Room room = new Room();
        room.roomId = store.houses.stream().flatMap(h -> h.rooms.stream()).mapToLong(x -> x.roomId).max().orElse(0) + 1;
        room.roomName = name;
        house.rooms.add(room);
        JsonElement devices = sent.get("userSmartDeviceParams");
        if (devices != null && devices.isJsonArray()) {
            for (JsonElement sentDevice : devices.getAsJsonArray()) {
                Device device = device(sentDevice.getAsJsonObject().get("userSmartDeviceId").getAsLong());
                if (device != null && device.houseId == house.houseId) {
                    device.roomId = room.roomId;
                }
            }
        }
        Backend.log("house " + house.houseId + ": room " + room.roomId + " \"" + name + "\" added");
        return Backend.ok(null);
    }

    /** houseId -> [Room {roomId, roomName, houseId}]. */
    private Object rooms(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        if (house == null || house.member(r.user.userId) == null) {
            return Backend.fail(400, "房屋不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Room room : house.rooms) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("roomId", room.roomId);
            json.put("roomName", room.roomName);
            json.put("houseId", house.houseId);
            list.add(json);
        }
        return Backend.ok(list);
    }

    /** roomId, houseId, roomName: the owner renames a room. */
    private Object updateRoom(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        Room room = room(house, r.number("roomId"));
        Object refused = check(house, r, r.param("roomName"), "管理房间", r.number("roomId"));
        if (refused != null || room == null) {
            return refused != null ? refused : Backend.fail(400, "房间不存在");
        }
        room.roomName = r.param("roomName");
        Backend.log("house " + house.houseId + ": room " + room.roomId + " renamed \"" + room.roomName + "\"");
        return Backend.ok(null);
    }

    /** roomIds (comma-separated): the owner deletes rooms; their devices are left in no room. */
    private Object deleteRooms(Backend.Request r) {
        List<Room> rooms = new ArrayList<>();
        for (String id : r.param("roomIds").split(",")) {
            House house = houseOf(id.trim());
            Object refused = HouseApi.notOwner(house, r.user, "管理房间");
            if (refused != null) {
                return refused;
            }
            rooms.add(room(house, Long.parseLong(id.trim())));
        }
        for (Room room : rooms) {
            store.houses.forEach(h -> h.rooms.remove(room));
            store.devices.stream().filter(d -> d.roomId == room.roomId).forEach(d -> d.roomId = 0);
            Backend.log("room " + room.roomId + " \"" + room.roomName + "\" deleted");
        }
        return Backend.ok(null);
    }

    /** type (0 a device, 1 a group), id, roomId: a member moves a device to a room of its house. */
    private Object transfer(Backend.Request r) {
        Device device = r.param("type").equals("0") ? device(r.number("id")) : null;
        House house = device == null ? null : store.house(device.houseId);
        if (house == null || house.member(r.user.userId) == null) {
            return Backend.fail(400, "设备不存在");
        }
        if (room(house, r.number("roomId")) == null) {
            return Backend.fail(400, "房间不存在");
        }
        device.roomId = r.number("roomId");
        return Backend.ok(null);
    }

    /** null when the user owns the house and the name is good and no other room has it; else the refusal. */
    private static Object check(House house, Backend.Request r, String name, String action, long roomId) {
        Object refused = HouseApi.notOwner(house, r.user, action);
        String bad = HouseApi.badName(name, "请输入房间名");
        if (refused != null || bad != null) {
            return refused != null ? refused : Backend.fail(400, bad);
        }
        for (Room other : house.rooms) {
            if (other.roomName.equals(name) && other.roomId != roomId) {
                return Backend.fail(400, "房间名称已存在");
            }
        }
        return null;
    }

    private static Room room(House house, long roomId) {
        for (Room room : house == null ? new ArrayList<Room>() : house.rooms) {
            if (room.roomId == roomId) {
                return room;
            }
        }
        return null;
    }

    private House houseOf(String roomId) {
        for (House house : store.houses) {
            if (room(house, roomId.matches("\\d+") ? Long.parseLong(roomId) : -1) != null) {
                return house;
            }
        }
        return null;
    }

    private Device device(long id) {
        for (Device device : store.devices) {
            if (device.userSmartDeviceId == id) {
                return device;
            }
        }
        return null;
    }

    private List<Object> devicesIn(House house, long roomId) {
        List<Object> list = new ArrayList<>();
        for (Device device : store.devices) {
            if (device.houseId == house.houseId && device.roomId == roomId) {
                list.add(HomeApi.device(device, house));
            }
        }
        return list;
    }

    private static Map<String, Object> category(String name, List<Object> devices) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("typeName", name);
        json.put("userSmartDeviceParams", devices);
        return json;
    }
}
