/*
 * Stands in for the app's backend paths of the "mine" tab (a plain stand-in, not the real server):
 * the nickname and avatar, the device messages of the user's devices, their firmware versions and
 * the upgrade request, WeChat/QQ bindings, a new phone number, feedback and closing the account.
 * Device messages and the latest firmware of each product come from the data file; a device's
 * messages reach the members of the house that holds it (by its MAC address). All need a login.
 */
package com.cymelin.server;

import com.cymelin.server.Store.Device;
import com.cymelin.server.Store.House;
import com.cymelin.server.Store.User;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineApi {

    /** A message a device sent (an alarm, a low battery), newest by messageTime; ISO 8601 time. */
    static final class DeviceMessage {
        long deviceMessageId;
        String macAddress;
        String messageTitle;
        String content = "";
        String messageTime;
        List<Long> readBy = new ArrayList<>();
    }

    /** The latest firmware of a product (by productKey), which devices of that product may load. */
    static final class Firmware {
        String productKey;
        String productModel;
        String productDeviceName;
        String firmwareVersion;
        String firmwareVersionUrl;
    }

    /** Feedback a user sent. */
    private static final class Feedback {
        long userId;
        String content;
        String feedbackTime;
    }

    private final Store store;
    private final List<Feedback> feedbacks = new ArrayList<>();

    private MineApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        MineApi api = new MineApi(backend.store);
        backend.on("/api/house/updateNameOrPhoto", true, api::updateNameOrPhoto);
        backend.on("/api/house/getAllDeviceMessage", true, api::getAllDeviceMessage);
        backend.on("/api/house/getAllFirmwareVersion", true, api::getAllFirmwareVersion);
        backend.on("/api/house/judgeUserHomeowners", true, r -> Backend.ok(api.isOwner(r.user, r.number("houseId")) ? 1 : 0));
        backend.on("/api/house/downloadNewFirmware", true, api::downloadNewFirmware);
        backend.on("/api/setUp/getAllThirdParty", true, api::getAllThirdParty);
        backend.on("/api/setUp/bindingThirdParty", true, api::bindingThirdParty);
        backend.on("/api/setUp/removeThirdParty", true, api::removeThirdParty);
        backend.on("/api/setUp/setNewMobile", true, api::setNewMobile);
        backend.on("/api/setUp/addFeedback", true, api::addFeedback);
        backend.on("/api/setUp/getAllFeedback", true, api::getAllFeedback);
        backend.on("/api/setUp/cancellationAccount", true, api::cancellationAccount);
    }

    /** nickName (1 to 10 characters) or photo (an uploaded file's address) -> User. */
    private Object updateNameOrPhoto(Backend.Request r) {
        if (r.params.containsKey("nickName")) {
            String name = r.param("nickName");
            if (name.isEmpty() || name.length() > 10) {
                return Backend.fail(400, "昵称长度为1到10个字");
            }
            r.user.nickname = name;
        }
        if (r.params.containsKey("photo")) {
            r.user.photo = r.param("photo");
        }
        return Backend.ok(r.user.forApp());
    }

    /** The user's house that holds a device with this MAC address, or null. */
    private House houseOfDevice(User user, String macAddress) {
        for (Device device : store.devices) {
            House house = store.house(device.houseId);
            if (device.macAddress.equals(macAddress) && house != null && house.member(user.userId) != null) {
                return house;
            }
        }
        return null;
    }

    /** The messages of the user's devices, newest first. */
    private List<DeviceMessage> messagesOf(User user) {
        List<DeviceMessage> list = new ArrayList<>();
        for (DeviceMessage message : store.deviceMessages) {
            if (houseOfDevice(user, message.macAddress) != null) {
                list.add(message);
            }
        }
        list.sort((a, b) -> OffsetDateTime.parse(b.messageTime).compareTo(OffsetDateTime.parse(a.messageTime)));
        return list;
    }

    /** For the red dot: the messages of the user's devices not listed to the user yet. */
    static int unreadMessages(Store store, User user) {
        return (int) new MineApi(store).messagesOf(user).stream().filter(m -> !m.readBy.contains(user.userId)).count();
    }

    /** page (from 1), pageSize -> {list: [DeviceMessage], total}; the listed ones count as read. */
    private Object getAllDeviceMessage(Backend.Request r) {
        List<DeviceMessage> messages = messagesOf(r.user);
        long pageSize = r.number("pageSize") > 0 ? r.number("pageSize") : 10;
        int from = (int) Math.min(messages.size(), (Math.max(1, r.number("page")) - 1) * pageSize);
        List<Object> list = new ArrayList<>();
        for (DeviceMessage message : messages.subList(from, (int) Math.min(messages.size(), from + pageSize))) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("deviceMessageId", message.deviceMessageId);
            json.put("houseId", houseOfDevice(r.user, message.macAddress).houseId);
            json.put("messageTitle", message.messageTitle);
            json.put("messageTime", message.messageTime);
            json.put("readsState", message.readBy.contains(r.user.userId) ? 1 : 0);
            json.put("content", message.content);
            list.add(json);
            if (!message.readBy.contains(r.user.userId)) {
                message.readBy.add(r.user.userId);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("total", messages.size());
        return Backend.ok(page);
    }

    private Firmware latest(String productKey) {
        for (Firmware firmware : store.firmwareVersions) {
            if (firmware.productKey.equals(productKey)) {
                return firmware;
            }
        }
        return null;
    }

    /** For the red dot: the user's devices that have a newer firmware. */
    static int newFirmwares(Store store, User user) {
        MineApi api = new MineApi(store);
        int count = 0;
        for (Device device : store.devices) {
            House house = store.house(device.houseId);
            Firmware firmware = api.latest(device.productKey);
            if (house != null && house.member(user.userId) != null && firmware != null
                    && !firmware.firmwareVersion.equals(device.firmwareVersion)) {
                count++;
            }
        }
        return count;
    }

    /** -> [AppFirmwareVersion]: each of the user's houses with its devices and their versions. */
    private Object getAllFirmwareVersion(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (House house : store.housesOf(r.user)) {
            List<Object> devices = new ArrayList<>();
            for (Device device : store.devices) {
                if (device.houseId != house.houseId) {
                    continue;
                }
                Firmware firmware = latest(device.productKey);
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("userSmartDeviceId", device.userSmartDeviceId);
                json.put("deviceName", device.deviceName);
                json.put("productDeviceName", firmware == null ? device.deviceSpeciesName : firmware.productDeviceName);
                json.put("productModel", firmware == null ? device.productKey : firmware.productModel);
                json.put("firmwareVersion", device.firmwareVersion);
                json.put("newFirmwareVersion", firmware == null ? device.firmwareVersion : firmware.firmwareVersion);
                json.put("newFirmwareVersionUrl", firmware == null ? "" : firmware.firmwareVersionUrl);
                json.put("productKey", device.productKey);
                json.put("macAddress", device.macAddress);
                json.put("gatewayMacAddr", device.gatewayMacAddr);
                devices.add(json);
            }
            Store.Community community = store.community(house.residentialDistricId);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("houseId", house.houseId);
            json.put("houseName", house.houseName);
            json.put("residentialDistricName", community == null ? "" : community.residentialDistricName);
            json.put("bindingHouse", house.bindingHouse);
            json.put("houseState", house.houseState);
            json.put("deviceVersionParams", devices);
            list.add(json);
        }
        return Backend.ok(list);
    }

    private boolean isOwner(User user, long houseId) {
        House house = store.house(houseId);
        return house != null && house.member(user.userId) != null && house.member(user.userId).memberType == 1;
    }

    /**
     * macAddress, gatewayMacAddr, userSmartDeviceId, newFirmwareVersionUrl: the house owner has the
     * device's gateway load the new firmware; the device then runs that version.
     */
    private Object downloadNewFirmware(Backend.Request r) {
        Device device = null;
        for (Device d : store.devices) {
            if (d.userSmartDeviceId == r.number("userSmartDeviceId") && d.macAddress.equals(r.param("macAddress"))) {
                device = d;
            }
        }
        Firmware firmware = device == null ? null : latest(device.productKey);
        if (device == null || store.house(device.houseId) == null || store.house(device.houseId).member(r.user.userId) == null) {
            return Backend.fail(400, "设备不存在");
        }
        if (!isOwner(r.user, device.houseId)) {
            return Backend.fail(400, "只有房主才能升级设备固件");
        }
        if (firmware == null || !firmware.firmwareVersionUrl.equals(r.param("newFirmwareVersionUrl"))) {
            return Backend.fail(400, "固件版本已更新，请刷新后重试");
        }
        Backend.log("firmware " + firmware.firmwareVersion + " sent to " + device.macAddress + " through gateway " + device.gatewayMacAddr);
        device.firmwareVersion = firmware.firmwareVersion;
        Map<String, Object> answer = Backend.ok(null);
        answer.put("message", "固件升级指令已发送，请勿断电");
        return answer;
    }

    /** -> [ThirdLogin] bound to the user. */
    private Object getAllThirdParty(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (Store.ThirdAccount account : store.thirdAccounts) {
            if (account.userId == r.user.userId) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("thirdPartyLoginId", account.thirdPartyLoginId);
                json.put("loginType", account.loginType);
                json.put("openId", account.openId);
                json.put("openName", account.openName);
                list.add(json);
            }
        }
        return Backend.ok(list);
    }

    /** loginType (0 WeChat, 1 QQ), openId, openName: binds that account to the logged-in user. */
    private Object bindingThirdParty(Backend.Request r) {
        int type = r.param("loginType").equals("1") ? 1 : 0;
        String openId = r.param("openId");
        if (openId.isEmpty()) {
            return Backend.fail(400, "第三方账号信息缺失");
        }
        for (Store.ThirdAccount account : store.thirdAccounts) {
            if (account.userId == r.user.userId && account.loginType == type) {
                return Backend.fail(400, "已绑定" + (type == 1 ? "QQ" : "微信") + "账号");
            }
        }
        Store.ThirdAccount account = store.thirdAccount(type, openId);
        if (account != null && account.userId != 0) {
            return Backend.fail(400, "该账号已绑定其他手机号");
        }
        if (account == null) {
            account = store.addThirdAccount(type, openId, r.param("openName"));
        }
        account.userId = r.user.userId;
        return Backend.ok(null);
    }

    /** thirdPartyLoginId: unbinds one of the user's accounts. */
    private Object removeThirdParty(Backend.Request r) {
        boolean removed = store.thirdAccounts.removeIf(a -> a.thirdPartyLoginId == r.number("thirdPartyLoginId") && a.userId == r.user.userId);
        return removed ? Backend.ok(null) : Backend.fail(400, "未找到绑定的账号");
    }

    /** oldMobile (the user's), newMobile (a phone no account has). */
    private Object setNewMobile(Backend.Request r) {
        String mobile = r.param("newMobile");
        if (!r.param("oldMobile").equals(r.user.mobile)) {
            return Backend.fail(400, "原手机号不正确");
        }
        if (!mobile.matches("1\\d{10}")) {
            return Backend.fail(400, "请输入正确的手机号码");
        }
        if (store.userByMobile(mobile) != null) {
            return Backend.fail(400, "该手机号已注册");
        }
        r.user.mobile = mobile;
        return Backend.ok(null);
    }

    /** content, 3 to 200 characters. */
    private Object addFeedback(Backend.Request r) {
        String content = r.param("content");
        if (content.replace(" ", "").length() < 3 || content.length() > 200) {
            return Backend.fail(400, "反馈内容为3到200个字");
        }
        Feedback feedback = new Feedback();
        feedback.userId = r.user.userId;
        feedback.content = content;
        feedback.feedbackTime = OffsetDateTime.now().withNano(0).toString();
        feedbacks.add(0, feedback);
        return Backend.ok(null);
    }

    /** -> [Feedback] the user sent, newest first. */
    private Object getAllFeedback(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (Feedback feedback : feedbacks) {
            if (feedback.userId == r.user.userId) {
                list.add(Map.of("content", feedback.content, "feedbackTime", feedback.feedbackTime));
            }
        }
        return Backend.ok(list);
    }

    /**
     * Closes the user's account: the user, its bindings and its places in houses are gone; the
     * property's register keeps its entries, so a new account with that phone is bound again.
     */
    private Object cancellationAccount(Backend.Request r) {
        store.users.remove(r.user);
        store.thirdAccounts.removeIf(a -> a.userId == r.user.userId);
        for (House house : store.houses) {
            house.members.removeIf(m -> m.userId == r.user.userId);
        }
        store.owners.stream().filter(o -> o.userId == r.user.userId).forEach(o -> o.userId = 0);
        Backend.log("account closed: " + r.user.mobile);
        return Backend.ok(null);
    }
}
