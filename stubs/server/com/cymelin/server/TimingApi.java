/*
 * Stands in for the backend's device-timer paths (a plain stand-in, not the real server): a
 * device's timers (定时), adding, changing, switching on or off and deleting one. A timer keeps the
 * time of day, the weekdays it repeats on (1 Monday .. 7 Sunday, comma-separated, empty for once)
 * and the device state it sets (the JSON a scene screen makes in timer mode). Only a member of the
 * device's house reaches its timers. The stand-in keeps them; it does not run them.
 */
package com.cymelin.server;

import com.cymelin.server.Store.Device;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TimingApi {

    /** A device's timer, under the app's Timing names. */
    static final class Timing {
        long deviceTimingId;
        long userSmartDeviceId;
        /** Local time, ISO 8601 without offset (LocalDateTime's text: Gson keeps no java.time field). */
        String triggeringTime;
        String mrepeat = "";
        String deviceState;
        int timingState;
    }

    /** The time as the app sends it ("2026-12-17 7:30:00"; hour and minute may lack a zero). */
    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("yyyy-MM-dd H:m:s");
    /** ISO 8601 with the offset, which the app's Gson reads into a Date. */
    private static final DateTimeFormatter ANSWERED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private final Store store;

    private TimingApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        TimingApi api = new TimingApi(backend.store);
        backend.on("/api/deviceTiming/getAllDeviceTiming", true, api::getAllDeviceTiming);
        backend.on("/api/deviceTiming/deviceTimingSwitch", true, api::deviceTimingSwitch);
        backend.on("/api/deviceTiming/addDeviceTiming", true, api::addDeviceTiming);
        backend.on("/api/deviceTiming/updateDeviceTiming", true, api::updateDeviceTiming);
        backend.on("/api/deviceTiming/deleteDeviceTiming", true, api::deleteDeviceTiming);
    }

    /** userSmartDeviceId -> [Timing] of the device, by time of day. */
    private Object getAllDeviceTiming(Backend.Request r) {
        Device device = device(r, r.number("userSmartDeviceId"));
        if (device == null) {
            return Backend.fail(400, "设备不存在");
        }
        List<Object> list = new ArrayList<>();
        store.timings.stream().filter(t -> t.userSmartDeviceId == device.userSmartDeviceId)
                .sorted((a, b) -> LocalDateTime.parse(a.triggeringTime).toLocalTime().compareTo(LocalDateTime.parse(b.triggeringTime).toLocalTime()))
                .forEach(t -> list.add(forApp(t)));
        return Backend.ok(list);
    }

    /** deviceTimingId, timingState (1 on, 0 off). */
    private Object deviceTimingSwitch(Backend.Request r) {
        Timing timing = timing(r, r.number("deviceTimingId"));
        if (timing == null) {
            return Backend.fail(400, "定时不存在");
        }
        timing.timingState = r.param("timingState").equals("1") ? 1 : 0;
        return Backend.ok(null);
    }

    /** userSmartDeviceId, triggeringTime, mrepeat, deviceState, timingState. */
    private Object addDeviceTiming(Backend.Request r) {
        Device device = device(r, r.number("userSmartDeviceId"));
        if (device == null) {
            return Backend.fail(400, "设备不存在");
        }
        Timing timing = new Timing();
        timing.userSmartDeviceId = device.userSmartDeviceId;
        String wrong = fill(timing, r);
        if (wrong != null) {
            return Backend.fail(400, wrong);
        }
        timing.deviceTimingId = store.timings.stream().mapToLong(t -> t.deviceTimingId).max().orElse(0) + 1;
        store.timings.add(timing);
        Backend.log("timer " + timing.deviceTimingId + " of device " + device.macAddress + " at "
                + LocalDateTime.parse(timing.triggeringTime).toLocalTime() + " on [" + timing.mrepeat + "]: " + timing.deviceState);
        return Backend.ok(null);
    }

    /** deviceTimingId and the fields of addDeviceTiming. */
    private Object updateDeviceTiming(Backend.Request r) {
        Timing timing = timing(r, r.number("deviceTimingId"));
        if (timing == null) {
            return Backend.fail(400, "定时不存在");
        }
        Timing changed = new Timing();
        String wrong = fill(changed, r);
        if (wrong != null) {
            return Backend.fail(400, wrong);
        }
        timing.triggeringTime = changed.triggeringTime;
        timing.mrepeat = changed.mrepeat;
        timing.deviceState = changed.deviceState;
        timing.timingState = changed.timingState;
        return Backend.ok(null);
    }

    /** deviceTimingId. */
    private Object deleteDeviceTiming(Backend.Request r) {
        Timing timing = timing(r, r.number("deviceTimingId"));
        if (timing == null) {
            return Backend.fail(400, "定时不存在");
        }
        store.timings.remove(timing);
        return Backend.ok(null);
    }

    /** Sets the timer's fields from the request; the message of what is wrong, or null. */
    private static String fill(Timing timing, Backend.Request r) {
        try {
            timing.triggeringTime = LocalDateTime.parse(r.param("triggeringTime"), SENT).toString();
        } catch (DateTimeParseException e) {
            return "定时时间格式错误";
        }
        if (!r.param("mrepeat").matches("([1-7](,[1-7])*)?")) {
            return "重复时间格式错误";
        }
        timing.mrepeat = r.param("mrepeat");
        try {
            if (!JsonParser.parseString(r.param("deviceState")).isJsonObject()) {
                return "请设置设备状态";
            }
        } catch (RuntimeException e) {
            return "请设置设备状态";
        }
        timing.deviceState = r.param("deviceState");
        timing.timingState = r.param("timingState").equals("1") ? 1 : 0;
        return null;
    }

    private static Map<String, Object> forApp(Timing timing) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("deviceTimingId", timing.deviceTimingId);
        json.put("userSmartDeviceId", timing.userSmartDeviceId);
        json.put("triggeringTime", LocalDateTime.parse(timing.triggeringTime).atZone(ZoneId.systemDefault()).format(ANSWERED));
        json.put("mrepeat", timing.mrepeat);
        json.put("deviceState", timing.deviceState);
        json.put("timingState", timing.timingState);
        return json;
    }

    /** The device if the user belongs to its house, else null. */
    private Device device(Backend.Request r, long userSmartDeviceId) {
        for (Device device : store.devices) {
            if (device.userSmartDeviceId == userSmartDeviceId) {
                Store.House house = store.house(device.houseId);
                return house != null && house.member(r.user.userId) != null ? device : null;
            }
        }
        return null;
    }

    /** The timer if the user belongs to its device's house, else null. */
    private Timing timing(Backend.Request r, long deviceTimingId) {
        return store.timings.stream().filter(t -> t.deviceTimingId == deviceTimingId && device(r, t.userSmartDeviceId) != null)
                .findFirst().orElse(null);
    }
}
