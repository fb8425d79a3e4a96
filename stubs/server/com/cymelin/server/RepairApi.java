/*
 * Stands in for the app's backend repair paths (报修, a plain stand-in, not the real server): the
 * repair requests of the user's houses in a community, each with the property's progress entries
 * (newest first), and a new request, which starts with one entry. Handling repairs is the
 * property's job: a new request stays at that entry. All need a login (Token).
 */
package com.cymelin.server;

import com.cymelin.server.Store.House;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RepairApi {

    /** A repair request (the app's Repair); repairPhoto holds photo addresses, comma-separated. */
    static final class Repair {
        long repairServiceId;
        long residentialDistricId;
        long houseId;
        long userId;
        String content;
        String repairPhoto = "";
        List<Progress> repairProgresses = new ArrayList<>();
    }

    /** One entry of a repair's progress; progressTime in ISO 8601. */
    static final class Progress {
        String progressContent;
        String progressTime;
    }

    private final Store store;

    private RepairApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        RepairApi api = new RepairApi(backend.store);
        backend.on("/api/homePage/getAllRepairService", true, api::repairs);
        backend.on("/api/homePage/addRepairService", true, api::add);
    }

    /** residentialDistricId, page (from 1), pageSize -> {list: [Repair], total}, newest first. */
    private Object repairs(Backend.Request r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Repair repair : store.repairs) {
            House house = store.house(repair.houseId);
            if (repair.residentialDistricId == r.number("residentialDistricId") && house != null && house.member(r.user.userId) != null) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("repairServiceId", repair.repairServiceId);
                json.put("houseName", house.houseName);
                json.put("bindingHouse", house.bindingHouse);
                json.put("content", repair.content);
                json.put("repairPhoto", repair.repairPhoto);
                json.put("repairProgresses", repair.repairProgresses);
                all.add(0, json);
            }
        }
        long pageSize = r.number("pageSize") > 0 ? r.number("pageSize") : 10;
        int from = (int) Math.min(all.size(), (Math.max(1, r.number("page")) - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", all.subList(from, (int) Math.min(all.size(), from + pageSize)));
        page.put("total", all.size());
        return Backend.ok(page);
    }

    /** residentialDistricId, houseId (a house of the user there), content (3-200), repairPhoto (1-3). */
    private Object add(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        if (house == null || house.member(r.user.userId) == null || house.residentialDistricId != r.number("residentialDistricId")) {
            return Backend.fail(400, "请选择报修房屋");
        }
        String content = r.param("content");
        String[] photos = r.param("repairPhoto").split(",");
        if (content.replace(" ", "").length() < 3 || content.length() > 200) {
            return Backend.fail(400, "请描述报修详细情况");
        }
        if (r.param("repairPhoto").isEmpty() || photos.length > 3) {
            return Backend.fail(400, "请选择1至3张报修图片");
        }
        Repair repair = new Repair();
        repair.repairServiceId = store.repairs.stream().mapToLong(x -> x.repairServiceId).max().orElse(0) + 1;
        repair.residentialDistricId = house.residentialDistricId;
        repair.houseId = house.houseId;
        repair.userId = r.user.userId;
        repair.content = content;
        repair.repairPhoto = r.param("repairPhoto");
        Progress progress = new Progress();
        progress.progressContent = "报修已提交，等待物业受理";
        progress.progressTime = OffsetDateTime.now().withNano(0).toString();
        repair.repairProgresses.add(progress);
        store.repairs.add(repair);
        Backend.log("repair " + repair.repairServiceId + " for " + house.bindingHouse + ": " + content + " (" + photos.length + " photos)");
        return Backend.ok(null);
    }
}
