/*
 * Stands in for the app's backend community paths that the community and "mine" tabs call when
 * they open (a plain stand-in, not the real server): the residential districts the user lives in
 * (through a house that joined one), a district's details, its notices by page, and the counts of
 * new messages behind the red dots. All need a login (Token).
 */
package com.cymelin.server;

import com.cymelin.server.Store.Community;
import com.cymelin.server.Store.Notice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommunityApi {

    private final Store store;

    private CommunityApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        CommunityApi api = new CommunityApi(backend.store);
        backend.on("/api/homePage/getAllResidentialDistric", true, api::getAllResidentialDistric);
        backend.on("/api/homePage/judgeCommunityOrHouse", true, api::judgeCommunityOrHouse);
        backend.on("/api/homePage/getResidentialDistricById", true, api::getResidentialDistricById);
        backend.on("/api/homePage/getAllAppNotice", true, api::getAllAppNotice);
        backend.on("/api/house/getNewMessageRemind", true, api::getNewMessageRemind);
    }

    /** -> [Community] the user lives in, with the user's unread notices. */
    private Object getAllResidentialDistric(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (Community community : store.communities) {
            if (store.livesIn(r.user, community.residentialDistricId)) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("residentialDistricId", community.residentialDistricId);
                json.put("residentialDistricName", community.residentialDistricName);
                json.put("unreadNoticeSize", store.unreadNotices(r.user, community.residentialDistricId));
                list.add(json);
            }
        }
        return Backend.ok(list);
    }

    /** residentialDistricId, type 0 (a community) -> 1 while the user lives there, else 0. */
    private Object judgeCommunityOrHouse(Backend.Request r) {
        if (!r.param("type").equals("0")) {
            return Backend.fail(400, "类型错误");
        }
        return Backend.ok(store.livesIn(r.user, r.number("residentialDistricId")) ? 1 : 0);
    }

    /** residentialDistricId -> CommunityDetails, or data null for an unknown district. */
    private Object getResidentialDistricById(Backend.Request r) {
        Community community = store.community(r.number("residentialDistricId"));
        if (community == null) {
            return Backend.ok(null);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("residentialDistricId", community.residentialDistricId);
        json.put("residentialDistricName", community.residentialDistricName);
        json.put("province", community.province);
        json.put("city", community.city);
        json.put("county", community.county);
        json.put("address", community.address);
        json.put("propertyPhone", community.propertyPhone);
        json.put("communityPhoto", community.communityPhoto);
        json.put("communityProfile", community.communityProfile);
        json.put("shufflingFigure", community.shufflingFigure);
        // No face is kept yet (the face entry path is not served), so none is entered.
        json.put("isFace", 0);
        return Backend.ok(json);
    }

    /** residentialDistricId, page (from 1), pageSize -> {list: [Notice], total}, newest first. */
    private Object getAllAppNotice(Backend.Request r) {
        long districtId = r.number("residentialDistricId");
        Community community = store.community(districtId);
        List<Notice> notices = store.noticesOf(districtId);
        long pageSize = r.number("pageSize") > 0 ? r.number("pageSize") : 10;
        int from = (int) Math.min(notices.size(), (Math.max(1, r.number("page")) - 1) * pageSize);
        List<Object> list = new ArrayList<>();
        for (Notice notice : notices.subList(from, (int) Math.min(notices.size(), from + pageSize))) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("noticeId", notice.noticeId);
            json.put("noticeTitle", notice.noticeTitle);
            json.put("noticeDescribe", notice.noticeDescribe);
            json.put("content", notice.content);
            json.put("noticeTime", notice.noticeTime);
            json.put("titlePhoto", notice.titlePhoto);
            json.put("readsState", notice.readBy.contains(r.user.userId) ? 1 : 0);
            json.put("residentialDistricId", notice.residentialDistricId);
            json.put("residentialDistricName", community.residentialDistricName);
            list.add(json);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("total", notices.size());
        return Backend.ok(page);
    }

    /**
     * -> NewMessageRemind: the unread notices of the districts the user lives in; device
     * messages, firmware versions and bills are not kept yet, so their counts are 0.
     */
    private Object getNewMessageRemind(Backend.Request r) {
        int notices = 0;
        for (Community community : store.communities) {
            if (store.livesIn(r.user, community.residentialDistricId)) {
                notices += store.unreadNotices(r.user, community.residentialDistricId);
            }
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("deviceMessageCount", 0);
        json.put("noticeCount", notices);
        json.put("firmwareVersionCount", 0);
        json.put("payCount", 0);
        return Backend.ok(json);
    }
}
