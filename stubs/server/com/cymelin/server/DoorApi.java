/*
 * Stands in for the app's backend paths of a community's door stations (门禁, a plain stand-in, not
 * the real server): the door devices of a community the user lives in, a device's state (null for
 * an unknown or offline station, else what it does: 0 idle, 1 in a call, 5 watched), its
 * records (104 door opened, 106 intercom call) by page and filter, whether a door call can still
 * be answered and its answer, and the commands the app publishes (/api/mqtt/publishContent): each
 * is logged (MqttApi publishes it on the broker, where Devices' door stations take it); a door-open command
 * (type 101) to zhumei1/community/<mac> of an online station adds an "APP开门" record. All need a login (Token).
 */
package com.cymelin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DoorApi {

    /**
     * A door station; online false means it is unreachable: the intercom P2P service cannot reach
     * it and it takes no command. state is what it does now (not in the data file; P2pServer keeps
     * it): 0 idle, 1 in a call, 5 watched.
     */
    static final class Door {
        String macAddress;
        String deviceName;
        String deviceAddress;
        long residentialDistricId;
        boolean online;
        transient volatile int state;
    }

    /** A DeviceRecordReport: reportType 104 with openType, or 106 with talkState and talkTime (s). */
    static final class Record {
        long deviceRecordReportId;
        long residentialDistricId;
        String macAddress;
        int reportType;
        Integer openType;
        String cardNum;
        Integer talkState;
        String talkTime;
        String reportTime;
        long userId;
        /** The call's time stamp (ms) for an answered call (106), else 0. */
        long callTime;
    }

    private final Store store;

    private DoorApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        DoorApi api = new DoorApi(backend.store);
        backend.on("/api/homePage/getAppDoorDevice", true, api::doors);
        backend.on("/api/mqtt/getDeviceState", true, api::getDeviceState);
        backend.on("/api/homePage/getTalkDoorOpeningRecord", true, api::records);
        backend.on("/api/homePage/judgeAnswerState", true, api::judgeAnswerState);
        backend.on("/api/homePage/addAnswerState", true, api::addAnswerState);
        backend.on("/api/mqtt/publishContent", true, api::publishContent);
    }

    static Door door(Store store, String mac) {
        for (Door door : store.doorDevices) {
            if (door.macAddress.equals(mac)) {
                return door;
            }
        }
        return null;
    }

    private Door door(String mac) {
        return door(store, mac);
    }

    /** macAddress -> the station's state, or null for one unknown or offline (its state cannot be had). */
    private Object getDeviceState(Backend.Request r) {
        Door door = door(r.param("macAddress"));
        return Backend.ok(door == null || !door.online ? null : door.state);
    }

    /** residentialDistricId -> [DoorDevice] of that community, for a user who lives there. */
    private Object doors(Backend.Request r) {
        long district = r.number("residentialDistricId");
        List<Object> list = new ArrayList<>();
        for (Door door : store.doorDevices) {
            if (door.residentialDistricId == district && store.livesIn(r.user, district)) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("macAddress", door.macAddress);
                json.put("deviceName", door.deviceName);
                json.put("deviceAddress", door.deviceAddress);
                list.add(json);
            }
        }
        return Backend.ok(list);
    }

    /**
     * reportType, residentialDistricId, macAddress, startTime/endTime ("yyyy-MM-dd HH:mm:ss"),
     * talkState (0, 1; 2 all) or openType, page, pageSize -> {list: [DeviceRecordReport], total};
     * records of other users' app opens are left out.
     */
    private Object records(Backend.Request r) {
        List<Record> all = new ArrayList<>();
        String start = r.param("startTime").replace(' ', 'T');
        String end = r.param("endTime").replace(' ', 'T');
        for (Record record : store.doorRecords) {
            Door door = door(record.macAddress);
            String time = record.reportTime.substring(0, 19);
            if (door != null && door.residentialDistricId == r.number("residentialDistricId")
                    && record.macAddress.equals(r.param("macAddress")) && record.reportType == r.number("reportType")
                    && (record.userId == 0 || record.userId == r.user.userId)
                    && (start.isEmpty() || time.compareTo(start) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0)
                    && (r.param("talkState").isEmpty() || r.param("talkState").equals("2") || r.param("talkState").equals(String.valueOf(record.talkState)))
                    && (r.param("openType").isEmpty() || r.param("openType").equals(String.valueOf(record.openType)))) {
                all.add(record);
            }
        }
        all.sort((a, b) -> b.reportTime.compareTo(a.reportTime));
        long pageSize = r.number("pageSize") > 0 ? r.number("pageSize") : 10;
        int from = (int) Math.min(all.size(), (Math.max(1, r.number("page")) - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", all.subList(from, (int) Math.min(all.size(), from + pageSize)));
        page.put("total", all.size());
        return Backend.ok(page);
    }

    private Record answer(String mac, long timeStamp) {
        for (Record record : store.doorRecords) {
            if (record.reportType == 106 && record.callTime != 0 && record.callTime == timeStamp && record.macAddress.equals(mac)) {
                return record;
            }
        }
        return null;
    }

    /**
     * macAddress, timeStamp (the call's) -> "2" for a station the stand-in does not know, "1" once
     * the call was answered, else "0": it rings (calls do not time out here).
     */
    private Object judgeAnswerState(Backend.Request r) {
        if (door(r.param("macAddress")) == null) {
            return Backend.ok("2");
        }
        return Backend.ok(answer(r.param("macAddress"), r.number("timeStamp")) != null ? "1" : "0");
    }

    /** macAddress, timeStamp: the user answers the call; the station's record shows it answered. */
    private Object addAnswerState(Backend.Request r) {
        Door door = door(r.param("macAddress"));
        if (door == null) {
            return Backend.fail(400, "此呼叫已失效");
        }
        if (answer(door.macAddress, r.number("timeStamp")) != null) {
            return Backend.fail(400, "已被接听或已超时");
        }
        Record record = record(door, 106, r.user.userId);
        record.talkState = 1;
        record.talkTime = "0";
        record.callTime = r.number("timeStamp");
        Backend.log("door call of " + door.macAddress + " answered by " + r.user.mobile);
        return Backend.ok(null);
    }

    private Record record(Door door, int reportType, long userId) {
        Record record = new Record();
        record.deviceRecordReportId = store.doorRecords.size() + 1;
        record.residentialDistricId = door.residentialDistricId;
        record.macAddress = door.macAddress;
        record.reportType = reportType;
        record.reportTime = OffsetDateTime.now().withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        record.userId = userId;
        store.doorRecords.add(record);
        return record;
    }

    /** topic, content (JSON), qos: logged; a door-open command to an online station adds its record. */
    private Object publishContent(Backend.Request r) {
        String topic = r.param("topic");
        String content = r.param("content");
        Backend.log("publish " + topic + " " + content);
        Door door = topic.startsWith("zhumei1/community/") ? door(topic.substring(18)) : null;
        if (door != null && door.online) {
            JsonObject command = JsonParser.parseString(content).getAsJsonObject();
            if (command.get("Type").getAsInt() == 101 && command.get("State").getAsInt() == 1) {
                record(door, 104, r.user.userId).openType = 5;
            }
        }
        return Backend.ok(null);
    }
}
