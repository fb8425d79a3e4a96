/*
 * Stands in for the backend's camera paths (a plain stand-in, not the real server): the user's
 * content after the camera account's authorisation, a camera's cloud token by its trust id and its
 * refresh, and the login check the camera screen makes on each tap. It starts the camera cloud
 * stand-in beside it (CameraCloud), whose authorisation page hands its result here (authorised):
 * the account's cameras join the house named in the page's state as SXT-01 devices, each with a
 * trust id. A trust gets its first token on its first refresh; a token the cloud no longer takes
 * is replaced on refresh, and a cancelled trust gets none (""). A trust's token goes to the house's
 * members and to the users its camera is shared with; the login check answers from the Token.
 */
package com.cymelin.server;

import com.cymelin.server.Store.Device;
import com.cymelin.server.Store.House;
import com.cymelin.server.Store.Member;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

final class CameraApi {

    /** The cloud's trust of the app with one camera for one house; token null until the first refresh. */
    static final class Trust {
        long deviceTrustId;
        String deviceSerial;
        long houseId;
        String token;
        boolean cancelled;
    }

    private final Store store;

    private CameraApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        CameraApi api = new CameraApi(backend.store);
        backend.on("/api/ys7/getUserContent", true, r -> Backend.ok(r.user.forApp()));
        backend.on("/api/ys7/getTokenContentByDeviceTrustId", true, api::getTokenContentByDeviceTrustId);
        backend.on("/api/ys7/refreshToken", true, api::refreshToken);
        backend.on("/api/appDevice/judgeTokenEffective", false, r -> Backend.ok(r.user != null));
        try {
            CameraCloud.serve(backend.store);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** deviceTrustId -> YsAuthorization (accessToken, "" while it has none). */
    private Object getTokenContentByDeviceTrustId(Backend.Request r) {
        Trust trust = trust(r);
        return trust == null ? Backend.fail(400, "未找到该摄像头的授权") : Backend.ok(Map.of("accessToken", trust.token == null ? "" : trust.token));
    }

    /** deviceTrustId -> YsAuthorization with a new token from the cloud ("" once the trust is cancelled). */
    private Object refreshToken(Backend.Request r) {
        Trust trust = trust(r);
        if (trust == null) {
            return Backend.fail(400, "未找到该摄像头的授权");
        }
        trust.token = CameraCloud.token(trust);
        Backend.log("camera " + trust.deviceSerial + ": token refreshed" + (trust.token.isEmpty() ? ", none given (trust cancelled)" : ""));
        return Backend.ok(Map.of("accessToken", trust.token));
    }

    /** The trust of a camera in a house the user belongs to, or of one shared with the user, or null. */
    private Trust trust(Backend.Request r) {
        for (Trust trust : store.trusts) {
            House house = store.house(trust.houseId);
            String id = String.valueOf(trust.deviceTrustId);
            if (id.equals(r.param("deviceTrustId")) && (house != null && house.member(r.user.userId) != null
                    || store.devices.stream().anyMatch(d -> id.equals(d.deviceTrustId) && d.sharedWith.contains(r.user.userId)))) {
                return trust;
            }
        }
        return null;
    }

    /**
     * The authorisation page's result (state "<user id>,<house id>"): the account's cameras join the
     * house if the user owns it; the text the page then shows.
     */
    static String authorised(Store store, String state) {
        String[] ids = state.split(",");
        House house = ids.length == 2 && ids[1].matches("[0-9]+") ? store.house(Long.parseLong(ids[1])) : null;
        Member member = house == null || !ids[0].matches("[0-9]+") ? null : house.member(Long.parseLong(ids[0]));
        if (member == null || member.memberType != 1) {
            return "授权失败：只有房主才能添加摄像头";
        }
        StringBuilder names = new StringBuilder();
        for (CameraCloud.Camera camera : store.cameras) {
            Trust trust = new Trust();
            trust.deviceTrustId = store.trusts.stream().mapToLong(t -> t.deviceTrustId).max().orElse(0) + 1;
            trust.deviceSerial = camera.deviceSerial;
            trust.houseId = house.houseId;
            store.trusts.add(trust);
            Device device = store.devices.stream().filter(d -> d.houseId == house.houseId && camera.deviceSerial.equals(d.serialNumber))
                    .findFirst().orElse(null);
            if (device == null) {
                device = new Device();
                device.userSmartDeviceId = store.devices.stream().mapToLong(d -> d.userSmartDeviceId).max().orElse(0) + 1;
                device.houseId = house.houseId;
                device.deviceName = camera.deviceName;
                device.deviceSpeciesName = "摄像头";
                device.productKey = "SXT-01";
                device.productDeviceName = "萤石摄像头";
                device.serialNumber = camera.deviceSerial;
                device.verificationCode = camera.verificationCode;
                device.cameraModel = camera.cameraModel;
                device.firmwareVersion = camera.firmwareVersion;
                store.devices.add(device);
            }
            device.state = camera.online == 1 ? 1 : 0;
            device.deviceTrustId = String.valueOf(trust.deviceTrustId);
            names.append(names.length() == 0 ? "" : "、").append(camera.deviceName);
            Backend.log("camera " + camera.deviceSerial + " (" + camera.deviceName + ") trusted, in house " + house.houseId);
        }
        return "授权成功：" + names;
    }
}
