/*
 * Stands in for the app's backend paths of smart-home houses (a plain stand-in, not the real
 * server): adding a house, its details, renaming and deleting it, the owner adding a member (read
 * from the member's personal QR card) and removing one, a member leaving, and the house's QR code
 * image (made with ZXing; its text "1,<houseId>" is what the app's scanner reads to join a house).
 * Only the owner (memberType 1) changes a house; the others are refused with a message the app
 * shows. All paths but the QR image need a login (Token).
 */
package com.cymelin.server;

import com.cymelin.server.Store.House;
import com.cymelin.server.Store.Member;
import com.cymelin.server.Store.User;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

final class HouseApi {

    private final Store store;

    private HouseApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        HouseApi api = new HouseApi(backend.store);
        backend.on("/api/house/addHouse", true, api::addHouse);
        backend.on("/api/house/getHouseDetailById", true, api::detail);
        backend.on("/api/house/updateHouse", true, api::updateHouse);
        backend.on("/api/house/deleteHouse", true, api::deleteHouse);
        backend.on("/api/house/addFamilyMemberByApp", true, api::addMember);
        backend.on("/api/house/deleteFamilyMember", true, api::deleteMember);
        backend.on("/api/house/quitHouseByFamilyMember", true, api::quit);
        backend.on("/house/qrCode", false, api::qrCode);
    }

    /** A house or room name as the app checks it: not blank, at most 10 characters; else the message. */
    static String badName(String name, String empty) {
        if (name.isEmpty()) {
            return empty;
        }
        return name.length() > 10 ? "输入的文字不能大于10个" : null;
    }

    /** houseName -> a new house whose owner is the user. */
    private Object addHouse(Backend.Request r) {
        String bad = badName(r.param("houseName"), "请输入房屋名");
        if (bad != null) {
            return Backend.fail(400, bad);
        }
        House house = new House();
        house.houseId = store.houses.stream().mapToLong(h -> h.houseId).max().orElse(0) + 1;
        house.houseName = r.param("houseName");
        Member owner = new Member();
        owner.userId = r.user.userId;
        owner.memberType = 1;
        house.members.add(owner);
        store.houses.add(house);
        Backend.log("house " + house.houseId + " \"" + house.houseName + "\" added by " + r.user.mobile);
        return Backend.ok(house.houseId);
    }

    /** houseId -> HouseInfo (the house with its members), for a member. */
    private Object detail(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        if (house == null || house.member(r.user.userId) == null) {
            return Backend.fail(400, "房屋不存在");
        }
        Map<String, Object> json = new HomeApi(store).house(house, r.user);
        json.put("residentialDistricId", house.residentialDistricId);
        return Backend.ok(json);
    }

    /** houseName, houseId: the owner renames the house. */
    private Object updateHouse(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        Object refused = notOwner(house, r.user, "修改房屋名称");
        String bad = badName(r.param("houseName"), "请输入房屋名");
        if (refused != null || bad != null) {
            return refused != null ? refused : Backend.fail(400, bad);
        }
        house.houseName = r.param("houseName");
        Backend.log("house " + house.houseId + " renamed \"" + house.houseName + "\"");
        return Backend.ok(null);
    }

    /** houseId: the owner deletes the house, with its rooms and devices. */
    private Object deleteHouse(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        Object refused = notOwner(house, r.user, "删除房屋");
        if (refused != null) {
            return refused;
        }
        store.houses.remove(house);
        store.devices.removeIf(d -> d.houseId == house.houseId);
        Backend.log("house " + house.houseId + " deleted");
        return Backend.ok(null);
    }

    /** houseId, userId (read from the member's personal QR card): the owner adds a family member. */
    private Object addMember(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        Object refused = notOwner(house, r.user, "添加成员");
        User user = store.userById(r.number("userId"));
        if (refused != null || user == null) {
            return refused != null ? refused : Backend.fail(400, "用户不存在");
        }
        if (house.member(user.userId) != null) {
            return Backend.fail(400, "该用户已是家庭成员");
        }
        Member member = new Member();
        member.userId = user.userId;
        member.memberType = 2;
        house.members.add(member);
        Backend.log("house " + house.houseId + ": member " + user.mobile + " added");
        return Backend.ok(null);
    }

    /** userId, houseId: the owner removes a family member. */
    private Object deleteMember(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        Object refused = notOwner(house, r.user, "删除成员");
        if (refused != null) {
            return refused;
        }
        Member member = house.member(r.number("userId"));
        if (member == null || member.memberType == 1) {
            return Backend.fail(400, member == null ? "该用户不是家庭成员" : "不能删除房主");
        }
        house.members.remove(member);
        return Backend.ok(null);
    }

    /** houseId: a family member leaves the house; the owner deletes it instead. */
    private Object quit(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        Member member = house == null ? null : house.member(r.user.userId);
        if (member == null || member.memberType == 1) {
            return Backend.fail(400, member == null ? "房屋不存在" : "房主不能退出房屋，请删除房屋");
        }
        house.members.remove(member);
        return Backend.ok(null);
    }

    /** houseId -> the house's QR code as a PNG ("1,<houseId>"). */
    private Object qrCode(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        if (house == null) {
            return new Backend.Raw("image/png", null);
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode("1," + house.houseId, BarcodeFormat.QR_CODE, 300, 300);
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

    /** null when the user owns the house; else the refusal to answer. */
    static Object notOwner(House house, User user, String action) {
        Member member = house == null ? null : house.member(user.userId);
        if (member == null) {
            return Backend.fail(400, "房屋不存在");
        }
        return member.memberType == 1 ? null : Backend.fail(400, "只有房主才能" + action);
    }
}
