/*
 * Stands in for the backend's device-sharing paths and the scanner's house path (a plain stand-in,
 * not the real server): the devices of a house a member may share, a share QR code made for
 * chosen devices (a PNG made with ZXing, served like an uploaded file, whose text "2;<code>" the
 * app's scanner reads), another user reading it (the devices show in that user's shared list),
 * the users a device is shared with and taking a share back, a user dropping a device shared to
 * them, and a user joining a house by scanning its QR code ("1,<houseId>"). A group chosen for
 * sharing stands for its devices. All paths but the QR image need a login (Token).
 */
package com.cymelin.server;

import com.cymelin.server.Store.Device;
import com.cymelin.server.Store.House;
import com.cymelin.server.Store.Member;
import com.cymelin.server.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class ShareApi {

    private final Store store;
    private final Backend backend;
    /** The devices (userSmartDeviceId) each share QR code hands out, by its code. */
    private final Map<String, List<Long>> codes = new HashMap<>();
    /** When a device was shared to a user, under "<userSmartDeviceId>:<userId>". */
    private final Map<String, String> sharedAt = new HashMap<>();

    private ShareApi(Backend backend) {
        this.store = backend.store;
        this.backend = backend;
    }

    static void register(Backend backend) {
        ShareApi api = new ShareApi(backend);
        backend.on("/api/home/device/listByCondition", true, api::listByCondition);
        backend.on("/api/appDevice/getShareEquipmentQRCode", true, api::getShareEquipmentQRCode);
        backend.on("/share/qrCode", false, api::qrCode);
        backend.on("/api/appDevice/readShareQRCode", true, api::readShareQRCode);
        backend.on("/api/appDevice/getSharedDeviceToUser", true, api::getSharedDeviceToUser);
        backend.on("/api/appDevice/deleteSharedDeviceToUser", true, api::deleteSharedDeviceToUser);
        backend.on("/api/appDevice/deleteShareAppDevice", true, api::deleteShareAppDevice);
        backend.on("/api/house/addFamilyMemberThree", true, api::addFamilyMemberThree);
    }

    /** houseId, pageNum, pageSize -> SmartDeviceList {list: [SmartDeviceData], pageNum, total}: the house's devices. */
    private Object listByCondition(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        if (house == null || house.member(r.user.userId) == null) {
            return Backend.fail(400, "房屋不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (Device device : store.devices) {
            if (device.houseId == house.houseId) {
                Map<String, Object> row = HomeApi.device(device, house);
                row.put("smartDeviceGroupId", 0); // the row stands for the device, not its group
                row.put("shareOutUserCount", device.sharedWith.size());
                rows.add(row);
            }
        }
        return Backend.ok(page(rows, r));
    }

    /** JSON [SmartDevice] -> the address of the share QR code image for those devices. */
    private Object getShareEquipmentQRCode(Backend.Request r) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement element : r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new com.google.gson.JsonArray()) {
            JsonObject chosen = element.getAsJsonObject();
            long deviceId = number(chosen, "userSmartDeviceId");
            long groupId = number(chosen, "smartDeviceGroupId");
            for (Device device : store.devices) {
                boolean wanted = deviceId != 0 ? device.userSmartDeviceId == deviceId : groupId != 0 && device.groupId == groupId;
                if (wanted && own(device, r.user) && !ids.contains(device.userSmartDeviceId)) {
                    ids.add(device.userSmartDeviceId);
                }
            }
        }
        if (ids.isEmpty()) {
            return Backend.fail(400, "请选择分享的设备");
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, ids);
        Backend.log("share code " + code + " made by " + r.user.mobile + " for devices " + ids);
        return Backend.ok(backend.baseUrl() + "/share/qrCode?code=" + code);
    }

    /** code -> the share QR code as a PNG ("2;<code>"). */
    private Object qrCode(Backend.Request r) {
        if (!codes.containsKey(r.param("code"))) {
            return new Backend.Raw("image/png", null);
        }
        try {
            // Error correction M: the code stays readable once the app scales it into its 220dp view.
            BitMatrix matrix = new QRCodeWriter().encode("2;" + r.param("code"), BarcodeFormat.QR_CODE, 300, 300,
                    Map.of(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M));
            BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Backend.Raw("image/png", png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** qrStr ("2;<code>"): the code's devices are shared to the user (not those of the user's own houses). */
    private Object readShareQRCode(Backend.Request r) {
        String qr = r.param("qrStr");
        List<Long> ids = qr.startsWith("2;") ? codes.get(qr.substring(2)) : null;
        if (ids == null) {
            return Backend.fail(400, "分享二维码无效");
        }
        int added = 0;
        for (Device device : store.devices) {
            if (ids.contains(device.userSmartDeviceId) && !own(device, r.user)) {
                if (!device.sharedWith.contains(r.user.userId)) {
                    device.sharedWith.add(r.user.userId);
                    sharedAt.put(device.userSmartDeviceId + ":" + r.user.userId, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                }
                added++;
            }
        }
        if (added == 0) {
            return Backend.fail(400, "不能添加自己家的设备");
        }
        Backend.log("devices " + ids + " shared to " + r.user.mobile);
        return Backend.ok(null);
    }

    /** smartDeviceOrGroupId, type (0), page, size -> SmartUserDeviceList of the users the device is shared to. */
    private Object getSharedDeviceToUser(Backend.Request r) {
        Device device = ownDevice(r);
        if (device == null) {
            return Backend.fail(400, "设备不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (long userId : device.sharedWith) {
            User user = store.userById(userId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("shareUserId", userId);
            row.put("mobile", user == null ? "" : user.mobile);
            row.put("nickname", user == null ? "" : user.nickname);
            row.put("createTime", sharedAt.getOrDefault(device.userSmartDeviceId + ":" + userId, ""));
            rows.add(row);
        }
        return Backend.ok(page(rows, r));
    }

    /** smartDeviceOrGroupId, type (0), userId: the device is no longer shared to that user. */
    private Object deleteSharedDeviceToUser(Backend.Request r) {
        Device device = ownDevice(r);
        if (device == null || !device.sharedWith.remove(Long.valueOf(r.number("userId")))) {
            return Backend.fail(400, "该设备未分享给此用户");
        }
        Backend.log("device " + device.userSmartDeviceId + " no longer shared to user " + r.number("userId"));
        return Backend.ok(null);
    }

    /** type (0), id: the user drops a device shared to them. */
    private Object deleteShareAppDevice(Backend.Request r) {
        for (Device device : store.devices) {
            if (device.userSmartDeviceId == r.number("id") && device.sharedWith.remove(Long.valueOf(r.user.userId))) {
                Backend.log("shared device " + device.userSmartDeviceId + " dropped by " + r.user.mobile);
                return Backend.ok(null);
            }
        }
        return Backend.fail(400, "分享设备不存在");
    }

    /** houseId (read from the house's QR code): the user joins the house as a family member. */
    private Object addFamilyMemberThree(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        if (house == null) {
            return Backend.fail(400, "房屋不存在");
        }
        if (house.member(r.user.userId) != null) {
            return Backend.fail(400, "您已是该房屋成员");
        }
        Member member = new Member();
        member.userId = r.user.userId;
        member.memberType = 2;
        house.members.add(member);
        Backend.log("house " + house.houseId + ": " + r.user.mobile + " joined by its QR code");
        return Backend.ok(null);
    }

    /** The device named by smartDeviceOrGroupId, if it is in one of the user's houses. */
    private Device ownDevice(Backend.Request r) {
        for (Device device : store.devices) {
            if (device.userSmartDeviceId == r.number("smartDeviceOrGroupId") && own(device, r.user)) {
                return device;
            }
        }
        return null;
    }

    private boolean own(Device device, User user) {
        House house = store.house(device.houseId);
        return house != null && house.member(user.userId) != null;
    }

    private static long number(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsLong() : 0;
    }

    /** One page (page or pageNum, size or pageSize; 1 and 20 by default) of rows, as the app's page models read it. */
    private static Map<String, Object> page(List<Object> rows, Backend.Request r) {
        long number = r.number("pageNum") > 0 ? r.number("pageNum") : Math.max(1, r.number("page"));
        long size = r.number("pageSize") > 0 ? r.number("pageSize") : r.number("size") > 0 ? r.number("size") : 20;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", rows.subList((int) Math.min(rows.size(), (number - 1) * size), (int) Math.min(rows.size(), number * size)));
        page.put("pageNum", number);
        page.put("pageSize", size);
        page.put("total", rows.size());
        return page;
    }
}
