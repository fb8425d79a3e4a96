/*
 * Stands in for the app's backend paths of a community's residents (a plain stand-in, not the real
 * server): the building tree (area / building / unit) and check-in applications (入住申请), which
 * stay pending (auditState 0), as approving them is the property's job; the property's register of
 * residents (业主/住户, "owners" in the data file), whose phone numbers make their users members of
 * the community house; the user's houses in a community, a house's residents, and the owner adding,
 * changing and removing them. All need a login (Token).
 */
package com.cymelin.server;

import com.cymelin.server.Store.House;
import com.cymelin.server.Store.User;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ResidentApi {

    /** A unit (单元) of a building (楼栋) in an area (区域) of a community: the tree's third level. */
    static final class Unit {
        long roomUnitId;
        long residentialDistricId;
        String area;
        String building;
        String unit;
    }

    /** A resident on the property's register; memberType 1 owner, 2 family; userId 0 until bound. */
    static final class Owner {
        long ownerManagementId;
        long residentialDistricId;
        long houseId;
        long userId;
        String ownerName;
        String mobile;
        String idNumber;
        int ownerGender;
        int memberType;
        String faceUrl = "";
        String createTime = "";
    }

    /** A check-in application (the app's ApplyJoinHouseInfo); auditState 0 is pending. */
    static final class Application {
        long applyCheckinId;
        long userId;
        long residentialDistricId;
        long roomUnitId;
        long houseId;
        String houseNumber;
        String applyUserName;
        int gender;
        String idNumber;
        String mobile;
        String faceUrl = "";
        int auditState;
        String reasons = "";
    }

    private static final Gson GSON = new Gson();

    private final Store store;
    private final List<Application> applications = new ArrayList<>();

    private ResidentApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        ResidentApi api = new ResidentApi(backend.store);
        backend.on("/api/house/getTreeModalParamById", true, api::tree);
        backend.on("/api/communityManagement/getAllApplyCheckin", true, api::applications);
        backend.on("/api/communityManagement/getApplyCheckinContent", true, api::application);
        backend.on("/api/house/addApplyCheckin", true, r -> api.apply(r, false));
        backend.on("/api/house/updateApplyCheckin", true, r -> api.apply(r, true));
        backend.on("/api/house/getOwnerManagementByResidentialDistricId", true, api::me);
        backend.on("/api/house/setFaceEntry", true, api::setFaceEntry);
        backend.on("/api/homePage/getAllHouseById", true, api::houses);
        backend.on("/api/house/getOwnerManagementHouseDetailById", true, api::houseDetail);
        backend.on("/api/ownerManagement/getOwnerManagementByApp", true, api::getOwner);
        backend.on("/api/ownerManagement/addOwnerManagementByApp", true, r -> api.saveOwner(r, false));
        backend.on("/api/ownerManagement/updateOwnerManagementByApp", true, r -> api.saveOwner(r, true));
        backend.on("/api/ownerManagement/deleteOwnerManagementByApp", true, api::deleteOwner);
    }

    /** Makes a new user a member of the houses whose residents the register lists by that phone. */
    static void bind(Store store, User user) {
        for (Owner owner : store.owners) {
            if (owner.userId == 0 && owner.mobile.equals(user.mobile)) {
                join(store, owner, user);
            }
        }
    }

    private static void join(Store store, Owner owner, User user) {
        owner.userId = user.userId;
        House house = store.house(owner.houseId);
        if (house != null && house.member(user.userId) == null) {
            Store.Member member = new Store.Member();
            member.userId = user.userId;
            member.memberType = owner.memberType;
            house.members.add(member);
        }
    }

    /** The user's entry on the community's register, or null. */
    static Owner owner(Store store, User user, long residentialDistricId) {
        for (Owner owner : store.owners) {
            if (owner.userId == user.userId && owner.residentialDistricId == residentialDistricId) {
                return owner;
            }
        }
        return null;
    }

    private Unit unit(long roomUnitId) {
        for (Unit unit : store.units) {
            if (unit.roomUnitId == roomUnitId) {
                return unit;
            }
        }
        return null;
    }

    /** residentialDistricId -> [TreeModal]: areas, their buildings, their units (ids on units). */
    private Object tree(Backend.Request r) {
        Map<String, Map<String, List<Object>>> areas = new LinkedHashMap<>();
        for (Unit unit : store.units) {
            if (unit.residentialDistricId == r.number("residentialDistricId")) {
                areas.computeIfAbsent(unit.area, k -> new LinkedHashMap<>())
                        .computeIfAbsent(unit.building, k -> new ArrayList<>()).add(node(unit.roomUnitId, unit.unit, null));
            }
        }
        List<Object> tree = new ArrayList<>();
        areas.forEach((area, buildings) -> {
            List<Object> list = new ArrayList<>();
            buildings.forEach((building, units) -> list.add(node(0, building, units)));
            tree.add(node(0, area, list));
        });
        return Backend.ok(tree);
    }

    private static Map<String, Object> node(long id, String value, List<Object> children) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", id);
        json.put("value", value);
        json.put("treeModalParams", children);
        return json;
    }

    /** -> [CommunityDetailsInfo]: the user's applications, newest first. */
    private Object applications(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (Application a : applications) {
            if (a.userId == r.user.userId) {
                JsonObject json = GSON.toJsonTree(a).getAsJsonObject();
                Unit unit = unit(a.roomUnitId);
                json.addProperty("districtAreaName", unit.area);
                json.addProperty("buildingName", unit.building);
                json.addProperty("unitName", unit.unit);
                json.addProperty("residentialDistricName", store.community(a.residentialDistricId).residentialDistricName);
                list.add(0, json);
            }
        }
        return Backend.ok(list);
    }

    private Application mine(Backend.Request r, long applyCheckinId) {
        for (Application a : applications) {
            if (a.applyCheckinId == applyCheckinId && a.userId == r.user.userId) {
                return a;
            }
        }
        return null;
    }

    /** applyCheckinId -> ApplyCheckinContent {applyCheckin, houseParam, ownerManagement}. */
    private Object application(Backend.Request r) {
        Application a = mine(r, r.number("applyCheckinId"));
        if (a == null) {
            return Backend.fail(400, "入住申请不存在");
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("applyCheckin", a);
        json.put("houseParam", null);
        json.put("ownerManagement", new ArrayList<>());
        return Backend.ok(json);
    }

    /** JSON ApplyJoinHouseInfo -> a new pending application, or the user's one changed and pending again. */
    private Object apply(Backend.Request r, boolean update) {
        Application sent = r.body == null ? null : GSON.fromJson(r.body, Application.class);
        Unit unit = sent == null ? null : unit(sent.roomUnitId);
        if (unit == null || unit.residentialDistricId != sent.residentialDistricId) {
            return Backend.fail(400, "请选择单元");
        }
        if (sent.houseNumber == null || sent.houseNumber.isBlank() || sent.applyUserName == null || sent.applyUserName.isBlank()
                || sent.idNumber == null || sent.idNumber.length() != 18 || sent.mobile == null || !sent.mobile.matches("1\\d{10}")) {
            return Backend.fail(400, "申请信息不完整");
        }
        Application a = update ? mine(r, sent.applyCheckinId) : null;
        if (update && a == null) {
            return Backend.fail(400, "入住申请不存在");
        }
        sent.applyCheckinId = update ? a.applyCheckinId
                : applications.stream().mapToLong(x -> x.applyCheckinId).max().orElse(0) + 1;
        sent.userId = r.user.userId;
        sent.auditState = 0;
        sent.reasons = "";
        sent.faceUrl = sent.faceUrl == null ? "" : sent.faceUrl;
        applications.remove(a);
        applications.add(sent);
        Backend.log("check-in application " + sent.applyCheckinId + " pending: " + unit.area + unit.building + unit.unit + sent.houseNumber);
        return Backend.ok(null);
    }

    /** residentialDistricId -> CommunityUserInfo of the user's entry on the register, or null. */
    private Object me(Backend.Request r) {
        Owner owner = owner(store, r.user, r.number("residentialDistricId"));
        if (owner == null) {
            return Backend.ok(null);
        }
        House house = store.house(owner.houseId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("applyUserName", owner.ownerName);
        json.put("faceUrl", owner.faceUrl);
        json.put("idNumber", owner.idNumber);
        json.put("mobile", owner.mobile);
        json.put("residentialDistricId", owner.residentialDistricId);
        json.put("unitName", house == null ? "" : house.bindingHouse);
        json.put("ownerManagementId", owner.ownerManagementId);
        return Backend.ok(json);
    }

    /** residentialDistricId, faceUrl: the face the community's doors know the user by. */
    private Object setFaceEntry(Backend.Request r) {
        Owner owner = owner(store, r.user, r.number("residentialDistricId"));
        if (owner == null) {
            return Backend.fail(400, "小区中心人员无房屋");
        }
        owner.faceUrl = r.param("faceUrl");
        return Backend.ok(null);
    }

    /** The user's houses that joined the community (houseState 2). */
    private List<House> housesIn(User user, long residentialDistricId) {
        List<House> list = new ArrayList<>();
        for (House house : store.housesOf(user)) {
            if (house.houseState == 2 && house.residentialDistricId == residentialDistricId) {
                list.add(house);
            }
        }
        return list;
    }

    /** residentialDistricId -> [House] of the user in that community. */
    private Object houses(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (House house : housesIn(r.user, r.number("residentialDistricId"))) {
            list.add(new HomeApi(store).house(house, r.user));
        }
        return Backend.ok(list);
    }

    /** houseId -> MyHouseInfo: the house with its residents (ownerManagementParams). */
    private Object houseDetail(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        if (house == null || house.member(r.user.userId) == null) {
            return Backend.fail(400, "未获取到房屋信息");
        }
        Map<String, Object> json = new HomeApi(store).house(house, r.user);
        List<Object> owners = new ArrayList<>();
        for (Owner owner : store.owners) {
            if (owner.houseId == house.houseId) {
                JsonObject item = GSON.toJsonTree(owner).getAsJsonObject();
                item.addProperty("type", owner.memberType);
                item.addProperty("enableState", 1);
                owners.add(item);
            }
        }
        json.put("residentialDistricId", house.residentialDistricId);
        json.put("ownerManagementParams", owners);
        return Backend.ok(json);
    }

    /** The register entry a JSON ApplyJoinHouseMemberInfo names, in a house of the user; else null. */
    private Owner named(Backend.Request r, JsonElement body) {
        Map<?, ?> sent = GSON.fromJson(body, Map.class);
        for (Owner owner : store.owners) {
            if (String.valueOf(owner.ownerManagementId).equals(sent.get("ownerManagementId"))
                    && String.valueOf(owner.houseId).equals(sent.get("houseId"))) {
                House house = store.house(owner.houseId);
                return house != null && house.member(r.user.userId) != null ? owner : null;
            }
        }
        return null;
    }

    /** A number sent as text (the app's member info holds every field as text); 0 for none. */
    private static long id(Object value) {
        try {
            return value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean isOwner(User user, long houseId) {
        Store.Member member = store.house(houseId).member(user.userId);
        return member != null && member.memberType == 1;
    }

    /** JSON {ownerManagementId, houseId} -> ApplyJoinHouseMemberInfo (all text). */
    private Object getOwner(Backend.Request r) {
        Owner owner = r.body == null ? null : named(r, r.body);
        if (owner == null) {
            return Backend.fail(400, "未获取到成员信息");
        }
        User user = store.userById(owner.userId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("ownerManagementId", String.valueOf(owner.ownerManagementId));
        json.put("ownerName", owner.ownerName);
        json.put("idNumber", owner.idNumber);
        json.put("mobile", owner.mobile);
        json.put("userMobile", user == null ? "" : user.mobile);
        json.put("faceUrl", owner.faceUrl);
        json.put("houseId", String.valueOf(owner.houseId));
        json.put("residentialDistricId", String.valueOf(owner.residentialDistricId));
        json.put("userId", user == null ? "" : String.valueOf(user.userId));
        return Backend.ok(json);
    }

    /**
     * JSON ApplyJoinHouseMemberInfo: the house owner adds a family member (bound to the account of
     * the scanned card, else to the account with that phone, now or when it signs up), or changes
     * one's face; a member may change their own entry. The owner's entry is the property's.
     */
    private Object saveOwner(Backend.Request r, boolean update) {
        Map<?, ?> sent = r.body == null ? Map.of() : GSON.fromJson(r.body, Map.class);
        House house = store.house(id(sent.get("houseId")));
        if (house == null || house.member(r.user.userId) == null) {
            return Backend.fail(400, "未获取到房屋信息");
        }
        Owner owner = update ? named(r, r.body) : new Owner();
        if (owner == null) {
            return Backend.fail(400, "未获取到成员信息");
        }
        if (update && owner.memberType == 1) {
            return Backend.fail(400, "房主信息不能修改，请联系物业");
        }
        if (!isOwner(r.user, house.houseId) && !(update && owner.userId == r.user.userId)) {
            return Backend.fail(400, update ? "只有房主才能修改小区家庭成员" : "只有房主才能添加小区家庭成员");
        }
        Object face = sent.get("faceUrl");
        owner.faceUrl = face == null ? owner.faceUrl : face.toString();
        if (!update) {
            String mobile = String.valueOf(sent.get("mobile"));
            String idNumber = String.valueOf(sent.get("idNumber"));
            if (!mobile.matches("1\\d{10}") || idNumber.length() != 18 || sent.get("ownerName") == null) {
                return Backend.fail(400, "成员信息不完整");
            }
            for (Owner other : store.owners) {
                if (other.houseId == house.houseId && other.mobile.equals(mobile)) {
                    return Backend.fail(400, "该手机号已是此房屋的成员");
                }
            }
            owner.ownerManagementId = store.owners.stream().mapToLong(o -> o.ownerManagementId).max().orElse(0) + 1;
            owner.residentialDistricId = house.residentialDistricId;
            owner.houseId = house.houseId;
            owner.ownerName = sent.get("ownerName").toString();
            owner.mobile = mobile;
            owner.idNumber = idNumber;
            owner.memberType = 2;
            owner.createTime = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            store.owners.add(owner);
            User user = store.userById(id(sent.get("userId")));
            user = user != null ? user : store.userByMobile(mobile);
            if (user != null) {
                join(store, owner, user);
            }
        }
        return Backend.ok(null);
    }

    /** JSON {ownerManagementId, houseId}: the owner removes a member, or a member leaves. */
    private Object deleteOwner(Backend.Request r) {
        Owner owner = r.body == null ? null : named(r, r.body);
        if (owner == null) {
            return Backend.fail(400, "未获取到成员信息");
        }
        if (owner.memberType == 1) {
            return Backend.fail(400, "房主信息不能修改，请联系物业");
        }
        if (!isOwner(r.user, owner.houseId) && owner.userId != r.user.userId) {
            return Backend.fail(400, "只有房主才能删除小区家庭成员");
        }
        store.owners.remove(owner);
        store.house(owner.houseId).members.removeIf(m -> m.userId == owner.userId && m.memberType != 1);
        return Backend.ok(null);
    }
}
