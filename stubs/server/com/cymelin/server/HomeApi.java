/*
 * Stands in for the app's backend smart-home paths that the smart-home tab calls when it opens
 * (a plain stand-in, not the real server): the user's houses, the devices of a house by category
 * or by room, and the devices others share to the user. All need a login (Token).
 */
package com.cymelin.server;

import com.cymelin.server.Store.Device;
import com.cymelin.server.Store.House;
import com.cymelin.server.Store.Member;
import com.cymelin.server.Store.Room;
import com.cymelin.server.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {

    private final Store store;

    HomeApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        HomeApi api = new HomeApi(backend.store);
        backend.on("/api/house/getAllHouse", true, api::getAllHouse);
        backend.on("/api/appDevice/getAllAppDevice", true, api::getAllAppDevice);
        backend.on("/api/appDevice/getAllShareAppDevice", true, api::getAllShareAppDevice);
    }

    /** -> [House] the user belongs to. */
    private Object getAllHouse(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (House house : store.housesOf(r.user)) {
            list.add(house(house, r.user));
        }
        return Backend.ok(list);
    }

    /**
     * houseId, type (0 by device species, 1 by room) -> [SmartDeviceCategory]; empty for a house
     * the user does not belong to.
     */
    private Object getAllAppDevice(Backend.Request r) {
        long houseId = r.number("houseId");
        House house = store.house(houseId);
        if (house != null && house.member(r.user.userId) == null) {
            house = null;
        }
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        if (house != null && r.param("type").equals("1")) {
            for (Room room : house.rooms) {
                groups.put(room.roomName, new ArrayList<>());
            }
        }
        for (Device device : store.devices) {
            if (house != null && device.houseId == house.houseId) {
                String name = r.param("type").equals("1") ? roomName(house, device.roomId) : device.deviceSpeciesName;
                groups.computeIfAbsent(name, k -> new ArrayList<>()).add(device(device, house));
            }
        }
        for (GroupApi.Group group : store.groups) {
            if (house != null && group.houseId == house.houseId) {
                String name = r.param("type").equals("1") ? roomName(house, group.roomId) : "分组";
                groups.computeIfAbsent(name, k -> new ArrayList<>()).add(GroupApi.tile(store, group, house));
            }
        }
        return Backend.ok(categories(groups));
    }

    /** -> [SmartDeviceCategory] of the devices shared to the user, by device species. */
    private Object getAllShareAppDevice(Backend.Request r) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Device device : store.devices) {
            if (device.sharedWith.contains(r.user.userId)) {
                groups.computeIfAbsent(device.deviceSpeciesName, k -> new ArrayList<>())
                        .add(device(device, store.house(device.houseId)));
            }
        }
        return Backend.ok(categories(groups));
    }

    /** One SmartDeviceCategory per group: typeName ("" shows as 未分组) and userSmartDeviceParams. */
    private static List<Object> categories(Map<String, List<Object>> groups) {
        List<Object> list = new ArrayList<>();
        groups.forEach((name, devices) -> {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("typeName", name);
            json.put("userSmartDeviceParams", devices);
            list.add(json);
        });
        return list;
    }

    private static String roomName(House house, long roomId) {
        if (house != null) {
            for (Room room : house.rooms) {
                if (room.roomId == roomId) {
                    return room.roomName;
                }
            }
        }
        return "";
    }

    /** The device as the app reads it (model SmartDevice). */
    static Map<String, Object> device(Device device, House house) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("userSmartDeviceId", device.userSmartDeviceId);
        json.put("smartDeviceGroupId", device.groupId);
        json.put("deviceName", device.deviceName);
        json.put("roomId", device.roomId);
        json.put("roomName", roomName(house, device.roomId));
        json.put("isGateway", device.isGateway);
        json.put("isGroup", 0);
        json.put("state", device.state);
        json.put("deviceSpeciesName", device.deviceSpeciesName);
        json.put("productKey", device.productKey);
        json.put("macAddress", device.macAddress);
        json.put("gatewayMacAddr", device.gatewayMacAddr);
        json.put("productDeviceId", device.productDeviceId);
        json.put("productDeviceName", device.productDeviceName);
        json.put("firmwareVersion", device.firmwareVersion);
        json.put("serialNumber", device.serialNumber);
        json.put("verificationCode", device.verificationCode);
        json.put("cameraModel", device.cameraModel);
        json.put("deviceTrustId", device.deviceTrustId);
        return json;
    }

    /** The house as the app reads it (model House, members as HouseUser) for the asking user. */
    Map<String, Object> house(House house, User asking) {
        List<Object> users = new ArrayList<>();
        for (Member member : house.members) {
            User user = store.userById(member.userId);
            if (user != null) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("userId", user.userId);
                json.put("nickname", user.nickname);
                json.put("mobile", user.mobile);
                json.put("photo", user.photo);
                json.put("memberType", member.memberType);
                json.put("homeowner", member.memberType == 1);
                users.add(json);
            }
        }
        int memberType = house.member(asking.userId).memberType;
        Store.Community community = store.community(house.residentialDistricId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("houseId", house.houseId);
        json.put("houseName", house.houseName);
        json.put("residentialDistricName", community == null ? "" : community.residentialDistricName);
        json.put("bindingHouse", house.bindingHouse);
        json.put("houseState", house.houseState);
        json.put("assetQrCode", "/house/qrCode?houseId=" + house.houseId);
        json.put("houseUserParams", users);
        json.put("roomCount", house.rooms.size());
        json.put("equipmentCount", store.devices.stream().filter(d -> d.houseId == house.houseId).count());
        json.put("familyMemberCount", users.size());
        json.put("homeowner", memberType == 1);
        json.put("memberType", memberType);
        return json;
    }
}
