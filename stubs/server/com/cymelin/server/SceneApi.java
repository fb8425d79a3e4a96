/*
 * Stands in for the backend's scene paths (a plain stand-in, not the real server): the scenes
 * (场景) of a house, each with its conditions in three parts, type 1 "如果" (triggers), 2 "并且"
 * (limits) and 3 "就" (actions); conditionsType 1 a time trigger, 2 a validity period, 3 a device's
 * state, 4 other scenes to run, 5 a notification, 6 a device group's state. The owner adds,
 * renames and deletes scenes and their conditions; a member of the house lists and runs them.
 * Running a scene carries out its actions: a device's or group's state goes to its gateway on
 * zhumei1/home/<mac> as a command (through MqttApi, as GroupApi does), other scenes run in turn,
 * a notification is written to the log. Time triggers are kept, not scheduled.
 */
package com.cymelin.server;

import com.cymelin.server.Store.Device;
import com.cymelin.server.Store.House;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SceneApi {

    static final class Scene {
        long sceneModeId;
        long houseId;
        String sceneModeName;
    }

    /** One condition or action of a scene, under the request's field names. */
    static final class Condition {
        long sceneModeConditionsId;
        long sceneModeId;
        int conditionsType;
        int type;
        long userSmartDeviceId;
        long smartDeviceGroupId;
        LocalDateTime triggeringTime;
        LocalDateTime startTime;
        LocalDateTime endTime;
        String mrepeat = "";
        String deviceState = "";
        String modeId = "";
        String phoneNotification = "";
    }

    private static final String[] PARTS = {"如果", "并且", "就"};
    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final List<Scene> scenes = new ArrayList<>();
    final List<Condition> conditions = new ArrayList<>();
    private final Store store;
    private final MqttApi mqtt;

    private SceneApi(Store store, MqttApi mqtt) {
        this.store = store;
        this.mqtt = mqtt;
    }

    static SceneApi register(Backend backend, MqttApi mqtt) {
        SceneApi api = new SceneApi(backend.store, mqtt);
        backend.on("/api/sceneMode/getAllSceneMode", true, api::getAllSceneMode);
        backend.on("/api/sceneMode/addSceneMode", true, api::addSceneMode);
        backend.on("/api/sceneMode/updateSceneMode", true, api::updateSceneMode);
        backend.on("/api/sceneMode/deleteSceneMode", true, api::deleteSceneMode);
        backend.on("/api/sceneMode/performSceneMode", true, api::performSceneMode);
        backend.on("/api/sceneMode/getAllSceneModeConditions", true, api::getAllSceneModeConditions);
        backend.on("/api/sceneMode/addSceneModeConditions", true, r -> api.saveCondition(r, null));
        backend.on("/api/sceneMode/updateSceneModeConditions", true, api::updateSceneModeConditions);
        backend.on("/api/sceneMode/deleteSceneModeConditions", true, api::deleteSceneModeConditions);
        return api;
    }

    /** houseId -> [SceneMode]; isPerform 1 when the scene has an action to carry out. */
    private Object getAllSceneMode(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        if (house == null || house.member(r.user.userId) == null) {
            return Backend.fail(400, "房屋不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Scene scene : scenes) {
            if (scene.houseId == house.houseId) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("sceneModeId", scene.sceneModeId);
                json.put("houseId", scene.houseId);
                json.put("sceneModeName", scene.sceneModeName);
                json.put("isPerform", actions(scene).isEmpty() ? 0 : 1);
                list.add(json);
            }
        }
        return Backend.ok(list);
    }

    /** houseId, sceneModeName -> the new scene's id. */
    private Object addSceneMode(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        Object refused = house == null ? Backend.fail(400, "房屋不存在") : notOwner(house, r);
        String bad = HouseApi.badName(r.param("sceneModeName"), "请输入场景名称");
        if (refused != null || bad != null) {
            return refused != null ? refused : Backend.fail(400, bad);
        }
        Scene scene = new Scene();
        scene.sceneModeId = scenes.stream().mapToLong(s -> s.sceneModeId).max().orElse(0) + 1;
        scene.houseId = house.houseId;
        scene.sceneModeName = r.param("sceneModeName");
        scenes.add(scene);
        return Backend.ok(scene.sceneModeId);
    }

    /** sceneModeId, houseId, sceneModeName. */
    private Object updateSceneMode(Backend.Request r) {
        Scene scene = scene(r.number("sceneModeId"));
        Object refused = notOwner(scene == null ? null : store.house(scene.houseId), r);
        String bad = HouseApi.badName(r.param("sceneModeName"), "请输入场景名");
        if (refused != null || bad != null) {
            return refused != null ? refused : Backend.fail(400, bad);
        }
        scene.sceneModeName = r.param("sceneModeName");
        return Backend.ok(null);
    }

    /** sceneModeIds (comma-separated): the scenes go with their conditions. */
    private Object deleteSceneMode(Backend.Request r) {
        List<Scene> gone = new ArrayList<>();
        for (String id : r.param("sceneModeIds").split(",")) {
            Scene scene = id.trim().matches("\\d+") ? scene(Long.parseLong(id.trim())) : null;
            Object refused = notOwner(scene == null ? null : store.house(scene.houseId), r);
            if (refused != null) {
                return refused;
            }
            gone.add(scene);
        }
        for (Scene scene : gone) {
            scenes.remove(scene);
            conditions.removeIf(c -> c.sceneModeId == scene.sceneModeId);
        }
        return Backend.ok(null);
    }

    /** sceneModeId: a member of the house runs the scene's actions. */
    private Object performSceneMode(Backend.Request r) {
        Scene scene = scene(r.number("sceneModeId"));
        House house = scene == null ? null : store.house(scene.houseId);
        if (house == null || house.member(r.user.userId) == null) {
            return Backend.fail(400, "场景不存在");
        }
        if (actions(scene).isEmpty()) {
            return Backend.fail(400, "当前场景不可执行");
        }
        perform(scene, r.user, new HashSet<>());
        return Backend.ok(null);
    }

    /** sceneModeId -> [SceneModeConditionsParam]: the parts "如果", "并且" and "就" with their conditions. */
    private Object getAllSceneModeConditions(Backend.Request r) {
        Scene scene = scene(r.number("sceneModeId"));
        House house = scene == null ? null : store.house(scene.houseId);
        if (house == null || house.member(r.user.userId) == null) {
            return Backend.fail(400, "场景不存在");
        }
        List<Object> parts = new ArrayList<>();
        for (int type = 1; type <= PARTS.length; type++) {
            List<Object> list = new ArrayList<>();
            for (Condition condition : conditions) {
                if (condition.sceneModeId == scene.sceneModeId && condition.type == type) {
                    list.add(json(condition, house));
                }
            }
            Map<String, Object> part = new LinkedHashMap<>();
            part.put("name", PARTS[type - 1]);
            part.put("sceneModeConditions", list);
            parts.add(part);
        }
        return Backend.ok(parts);
    }

    /** sceneModeConditionsId and the fields of addSceneModeConditions. */
    private Object updateSceneModeConditions(Backend.Request r) {
        Condition condition = conditions.stream().filter(c -> c.sceneModeConditionsId == r.number("sceneModeConditionsId"))
                .findFirst().orElse(null);
        return condition == null ? Backend.fail(400, "条件不存在") : saveCondition(r, condition);
    }

    /**
     * sceneModeId, type (1-3), conditionsType (1-6) and its fields: triggeringTime (1), startTime and
     * endTime (2) as "yyyy-MM-dd HH:mm:ss", mrepeat (weekdays 1-7, comma-separated), userSmartDeviceId
     * (3) or smartDeviceGroupId (6) with deviceState (JSON), modeId (4: scene ids, comma-separated),
     * phoneNotification (5). A new condition when none is given.
     */
    private Object saveCondition(Backend.Request r, Condition old) {
        Scene scene = scene(old != null ? old.sceneModeId : r.number("sceneModeId"));
        House house = scene == null ? null : store.house(scene.houseId);
        Object refused = notOwner(house, r);
        if (refused != null) {
            return refused;
        }
        Condition condition = new Condition();
        condition.sceneModeId = scene.sceneModeId;
        condition.type = (int) r.number("type");
        condition.conditionsType = (int) r.number("conditionsType");
        condition.mrepeat = r.param("mrepeat");
        try {
            switch (condition.conditionsType) {
                case 1:
                    condition.triggeringTime = LocalDateTime.parse(r.param("triggeringTime"), SENT);
                    break;
                case 2:
                    condition.startTime = LocalDateTime.parse(r.param("startTime"), SENT);
                    condition.endTime = LocalDateTime.parse(r.param("endTime"), SENT);
                    break;
                case 3:
                case 6:
                    condition.userSmartDeviceId = r.number("userSmartDeviceId");
                    condition.smartDeviceGroupId = r.number("smartDeviceGroupId");
                    condition.deviceState = JsonParser.parseString(r.param("deviceState")).getAsJsonObject().toString();
                    break;
                case 4:
                    condition.modeId = r.param("modeId");
                    break;
                case 5:
                    condition.phoneNotification = r.param("phoneNotification");
                    break;
                default:
                    return Backend.fail(400, "未定义事件");
            }
        } catch (DateTimeParseException | IllegalStateException | com.google.gson.JsonParseException e) {
            return Backend.fail(400, "参数错误");
        }
        if (condition.type < 1 || condition.type > PARTS.length
                || condition.conditionsType == 3 && device(house, condition.userSmartDeviceId) == null
                || condition.conditionsType == 6 && group(house, condition.smartDeviceGroupId) == null
                || condition.conditionsType == 4 && modes(condition).isEmpty()
                || condition.conditionsType == 5 && condition.phoneNotification.isBlank()) {
            return Backend.fail(400, "参数错误");
        }
        if (old == null) {
            condition.sceneModeConditionsId = conditions.stream().mapToLong(c -> c.sceneModeConditionsId).max().orElse(0) + 1;
            conditions.add(condition);
        } else {
            condition.sceneModeConditionsId = old.sceneModeConditionsId;
            conditions.set(conditions.indexOf(old), condition);
        }
        return Backend.ok(null);
    }

    /** sceneModeConditionsId (the screens also send a conditionsType, which names no condition). */
    private Object deleteSceneModeConditions(Backend.Request r) {
        Condition condition = conditions.stream().filter(c -> c.sceneModeConditionsId == r.number("sceneModeConditionsId"))
                .findFirst().orElse(null);
        Scene scene = condition == null ? null : scene(condition.sceneModeId);
        Object refused = notOwner(scene == null ? null : store.house(scene.houseId), r);
        if (refused != null) {
            return refused;
        }
        conditions.remove(condition);
        return Backend.ok(null);
    }

    /** Carries out the scene's actions; a scene already run in this go is not run again. */
    private void perform(Scene scene, Store.User user, Set<Long> done) {
        if (!done.add(scene.sceneModeId)) {
            return;
        }
        Backend.log("scene " + scene.sceneModeId + " (" + scene.sceneModeName + ") runs");
        House house = store.house(scene.houseId);
        for (Condition action : actions(scene)) {
            JsonObject state = action.deviceState.isEmpty() ? null : JsonParser.parseString(action.deviceState).getAsJsonObject();
            if (action.conditionsType == 3) {
                Device device = device(house, action.userSmartDeviceId);
                if (device != null) {
                    command(device, state);
                }
            } else if (action.conditionsType == 6) {
                GroupApi.Group group = group(house, action.smartDeviceGroupId);
                if (group != null) {
                    state.entrySet().stream().filter(field -> !field.getKey().equals("id"))
                            .forEach(field -> group.state.add(field.getKey(), field.getValue()));
                    store.devices.stream().filter(d -> d.groupId == group.smartDeviceGroupId).forEach(d -> command(d, state));
                }
            } else if (action.conditionsType == 4) {
                modes(action).forEach(other -> perform(other, user, done));
            } else if (action.conditionsType == 5) {
                Backend.log("scene " + scene.sceneModeId + " notifies " + user.mobile + ": " + action.phoneNotification);
            }
        }
    }

    /** The state goes to the device's gateway as a command (Type 21, as the app's device screens send). */
    private void command(Device device, JsonObject state) {
        JsonObject one = state.deepCopy();
        one.addProperty("id", device.macAddress);
        JsonArray devices = new JsonArray();
        devices.add(one);
        JsonObject command = new JsonObject();
        command.addProperty("GatewayId", device.gatewayMacAddr);
        command.addProperty("Type", 21);
        command.addProperty("Time", System.currentTimeMillis());
        command.add("Devices", devices);
        mqtt.publish("zhumei1/home/" + device.gatewayMacAddr, command.toString());
    }

    /** The condition as the app reads it (SceneModeCondition); dates in ISO 8601 with the offset, which Gson reads. */
    private Map<String, Object> json(Condition c, House house) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("sceneModeConditionsId", c.sceneModeConditionsId);
        json.put("sceneModeId", c.sceneModeId);
        json.put("userSmartDeviceId", c.userSmartDeviceId);
        json.put("smartDeviceGroupId", c.smartDeviceGroupId);
        json.put("conditionsType", c.conditionsType);
        json.put("type", c.type);
        json.put("triggeringTime", iso(c.triggeringTime));
        json.put("startTime", iso(c.startTime));
        json.put("endTime", iso(c.endTime));
        json.put("mrepeat", c.mrepeat);
        json.put("deviceState", c.deviceState);
        json.put("modeId", c.modeId);
        json.put("phoneNotification", c.phoneNotification);
        List<String> names = new ArrayList<>();
        modes(c).forEach(s -> names.add(s.sceneModeName));
        json.put("modeName", String.join(",", names));
        Device device = c.conditionsType == 3 ? device(house, c.userSmartDeviceId) : null;
        GroupApi.Group group = c.conditionsType == 6 ? group(house, c.smartDeviceGroupId) : null;
        if (device != null) {
            Map<String, Object> shown = HomeApi.device(device, house);
            json.put("deviceName", device.deviceName);
            json.put("productKey", device.productKey);
            json.put("roomName", shown.get("roomName"));
        } else if (group != null) {
            json.put("deviceGroupName", group.groupName);
            json.put("productKey", "SBZ-01");
            json.put("roomName", house.rooms.stream().filter(room -> room.roomId == group.roomId).map(room -> room.roomName).findFirst().orElse(""));
        }
        return json;
    }

    private static String iso(LocalDateTime time) {
        return time == null ? null : time.atZone(ZoneId.systemDefault()).toOffsetDateTime().toString();
    }

    private List<Condition> actions(Scene scene) {
        List<Condition> list = new ArrayList<>();
        conditions.stream().filter(c -> c.sceneModeId == scene.sceneModeId && c.type == 3).forEach(list::add);
        return list;
    }

    /** The scenes a condition of kind 4 names, of the same house. */
    private List<Scene> modes(Condition condition) {
        List<Scene> list = new ArrayList<>();
        Scene own = scene(condition.sceneModeId);
        for (String id : condition.modeId.split(",")) {
            Scene scene = id.trim().matches("\\d+") ? scene(Long.parseLong(id.trim())) : null;
            if (scene != null && own != null && scene.houseId == own.houseId) {
                list.add(scene);
            }
        }
        return list;
    }

    private Scene scene(long sceneModeId) {
        return scenes.stream().filter(s -> s.sceneModeId == sceneModeId).findFirst().orElse(null);
    }

    private Device device(House house, long userSmartDeviceId) {
        return store.devices.stream().filter(d -> d.userSmartDeviceId == userSmartDeviceId && d.houseId == house.houseId)
                .findFirst().orElse(null);
    }

    private GroupApi.Group group(House house, long groupId) {
        return store.groups.stream().filter(g -> g.smartDeviceGroupId == groupId && g.houseId == house.houseId)
                .findFirst().orElse(null);
    }

    /** Refuses what only the house's owner may do (scenes and their conditions). */
    private static Object notOwner(House house, Backend.Request r) {
        Store.Member member = house == null ? null : house.member(r.user.userId);
        if (member == null) {
            return Backend.fail(400, "场景不存在");
        }
        return member.memberType == 1 ? null : Backend.fail(400, "只有房主才可进行操作");
    }
}
