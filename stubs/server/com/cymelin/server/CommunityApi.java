/*
 * Stands in for the app's backend community paths that the community and "mine" tabs call when
 * they open (a plain stand-in, not the real server): the residential districts the user lives in
 * (through a house that joined one), a district's details, found by id, name or QR code ("3,<id>"),
 * its notices by page, a notice opened (marked read), and the counts of new messages behind the
 * red dots. All need a login (Token), except the web page (GET /) that shows a notice or a
 * district's introduction by the address's fragment (#/notice?id=, #/residential-distric?id=).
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
    private final Backend backend;

    private CommunityApi(Backend backend) {
        this.store = backend.store;
        this.backend = backend;
    }

    static void register(Backend backend) {
        CommunityApi api = new CommunityApi(backend);
        backend.on("/api/homePage/getAllResidentialDistric", true, api::getAllResidentialDistric);
        backend.on("/api/homePage/judgeCommunityOrHouse", true, api::judgeCommunityOrHouse);
        backend.on("/api/homePage/getResidentialDistricById", true, api::getResidentialDistricById);
        backend.on("/api/homePage/getAllAppNotice", true, api::getAllAppNotice);
        backend.on("/api/house/getNewMessageRemind", true, api::getNewMessageRemind);
        backend.on("/api/homePage/getNoticeDetailById", true, api::getNoticeDetailById);
        backend.on("/api/house/getResidentialDistricByName", true, api::getResidentialDistricByName);
        backend.on("/api/homePage/getResidentialDistricByAssetQrCode", true, api::getResidentialDistricByAssetQrCode);
        backend.on("/", false, api::page);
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
        return Backend.ok(community == null ? null : details(community, r.user));
    }

    /** assetQrCodeContent "3,<residentialDistricId>" (a district's QR code) -> CommunityDetails, or null. */
    private Object getResidentialDistricByAssetQrCode(Backend.Request r) {
        String code = r.param("assetQrCodeContent");
        Community community = code.matches("3,\\d{1,9}") ? store.community(Long.parseLong(code.substring(2))) : null;
        return Backend.ok(community == null ? null : details(community, r.user));
    }

    /** residentialDistricName (part of it), page (from 1), pageSize -> {list: [CommunityDetails], total}. */
    private Object getResidentialDistricByName(Backend.Request r) {
        List<Object> all = new ArrayList<>();
        for (Community community : store.communities) {
            if (!r.param("residentialDistricName").isEmpty() && community.residentialDistricName.contains(r.param("residentialDistricName"))) {
                all.add(details(community, r.user));
            }
        }
        long pageSize = r.number("pageSize") > 0 ? r.number("pageSize") : 10;
        int from = (int) Math.min(all.size(), (Math.max(1, r.number("page")) - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", all.subList(from, (int) Math.min(all.size(), from + pageSize)));
        page.put("total", all.size());
        return Backend.ok(page);
    }

    /** The district as the app reads it (CommunityDetails); isFace 1 once the user's face is entered there. */
    private Map<String, Object> details(Community community, Store.User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("residentialDistricId", community.residentialDistricId);
        json.put("residentialDistricName", community.residentialDistricName);
        json.put("province", community.province);
        json.put("city", community.city);
        json.put("county", community.county);
        json.put("address", community.address);
        json.put("propertyPhone", community.propertyPhone);
        json.put("communityPhoto", pictures(community.communityPhoto));
        json.put("communityProfile", community.communityProfile);
        json.put("shufflingFigure", pictures(community.shufflingFigure));
        ResidentApi.Owner owner = ResidentApi.owner(store, user, community.residentialDistricId);
        json.put("isFace", owner == null || owner.faceUrl.isEmpty() ? 0 : 1);
        return json;
    }

    /** Comma-separated picture addresses, those on this server ("/file?name=...") made whole. */
    private String pictures(String addresses) {
        return addresses.replaceAll("(^|,)/", "$1" + backend.baseUrl() + "/");
    }

    /**
     * residentialDistricId (none: every district the user lives in), page (from 1), pageSize ->
     * {list: [Notice], total}, newest first.
     */
    private Object getAllAppNotice(Backend.Request r) {
        long districtId = r.number("residentialDistricId");
        List<Notice> notices = store.noticesOf(districtId);
        if (districtId == 0) {
            for (Community community : store.communities) {
                if (store.livesIn(r.user, community.residentialDistricId)) {
                    notices.addAll(store.noticesOf(community.residentialDistricId));
                }
            }
            notices.sort((a, b) -> b.noticeTime.compareTo(a.noticeTime));
        }
        long pageSize = r.number("pageSize") > 0 ? r.number("pageSize") : 10;
        int from = (int) Math.min(notices.size(), (Math.max(1, r.number("page")) - 1) * pageSize);
        List<Object> list = new ArrayList<>();
        for (Notice notice : notices.subList(from, (int) Math.min(notices.size(), from + pageSize))) {
            list.add(notice(notice, r.user));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("total", notices.size());
        return Backend.ok(page);
    }

    /** noticeId -> the Notice, now read by the user. */
    private Object getNoticeDetailById(Backend.Request r) {
        for (Notice notice : store.notices) {
            if (notice.noticeId == r.number("noticeId")) {
                if (!notice.readBy.contains(r.user.userId)) {
                    notice.readBy.add(r.user.userId);
                }
                return Backend.ok(notice(notice, r.user));
            }
        }
        return Backend.fail(400, "公告不存在");
    }

    /** The notice as the app reads it (model Notice) for the user. */
    private Map<String, Object> notice(Notice notice, Store.User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("noticeId", notice.noticeId);
        json.put("noticeTitle", notice.noticeTitle);
        json.put("noticeDescribe", notice.noticeDescribe);
        json.put("content", notice.content);
        json.put("noticeTime", notice.noticeTime);
        json.put("titlePhoto", notice.titlePhoto);
        json.put("readsState", notice.readBy.contains(user.userId) ? 1 : 0);
        json.put("residentialDistricId", notice.residentialDistricId);
        json.put("residentialDistricName", store.community(notice.residentialDistricId).residentialDistricName);
        return json;
    }

    /**
     * GET / -> the web page that shows a notice or a district's introduction: all of them, hidden,
     * and a script that shows the one the address's fragment names.
     */
    private Object page(Backend.Request r) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>");
        for (Notice notice : store.notices) {
            html.append("<div id=\"notice-").append(notice.noticeId).append("\" hidden><h3>").append(escape(notice.noticeTitle))
                    .append("</h3><p>").append(escape(notice.noticeTime.replace('T', ' ').substring(0, 16))).append("</p><p>")
                    .append(escape(notice.noticeDescribe)).append("</p>").append(notice.content).append("</div>");
        }
        for (Community community : store.communities) {
            html.append("<div id=\"residential-distric-").append(community.residentialDistricId).append("\" hidden><p>")
                    .append(escape(community.communityProfile)).append("</p></div>");
        }
        html.append("<script>var m = location.hash.match(/^#\\/([a-z-]+)\\?id=(\\d+)/);"
                + "var e = m && document.getElementById(m[1] + '-' + m[2]); if (e) e.hidden = false;</script></body></html>");
        return new Backend.Raw("text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * -> NewMessageRemind: the unread notices of the districts the user lives in, the unread
     * device messages, the devices with a newer firmware and the unpaid bills (MineApi, PayApi).
     */
    private Object getNewMessageRemind(Backend.Request r) {
        int notices = 0;
        for (Community community : store.communities) {
            if (store.livesIn(r.user, community.residentialDistricId)) {
                notices += store.unreadNotices(r.user, community.residentialDistricId);
            }
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("deviceMessageCount", MineApi.unreadMessages(store, r.user));
        json.put("noticeCount", notices);
        json.put("firmwareVersionCount", MineApi.newFirmwares(store, r.user));
        json.put("payCount", PayApi.unpaidBills(store, r.user));
        return Backend.ok(json);
    }
}
