/*
 * Stands in for the app's backend property-fee and WeChat Pay paths (a plain stand-in, not the real
 * server, and no payment service): the bills of a community come from the data file, and every
 * house that joined the community owes each of them. A WeChat Pay order can be made, but nothing
 * is ever paid here: the payment query always answers that the order is unpaid (NOTPAY), so every
 * bill stays unpaid. All need a login (Token).
 */
package com.cymelin.server;

import com.cymelin.server.Store.House;
import com.cymelin.server.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayApi {

    /** A bill of a community (物业费, 水费...); createTime in ISO 8601, local time of the community. */
    static final class Bill {
        long billId;
        long residentialDistricId;
        String paymentName;
        String paymentType = "";
        double price;
        String startDateEndDate = "";
        String createTime;
    }

    /** A house's bill is known to the app by this number. */
    private static long recordId(House house, Bill bill) {
        return house.houseId * 1000 + bill.billId;
    }

    private final Store store;

    private PayApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        PayApi api = new PayApi(backend.store);
        backend.on("/api/appPay/getAllHousePay", true, api::getAllHousePay);
        backend.on("/api/appPay/getAllHousePayOrder", true, api::getAllHousePayOrder);
        backend.on("/api/wxPay/appPay", true, api::appPay);
        backend.on("/api/wxPay/findWxPay", true, api::findWxPay);
    }

    /** The bills a house owes, newest first: those of its community once it has joined (state 2). */
    private List<Bill> billsOf(House house) {
        List<Bill> list = new ArrayList<>();
        for (Bill bill : store.bills) {
            if (house.houseState == 2 && bill.residentialDistricId == house.residentialDistricId) {
                list.add(bill);
            }
        }
        list.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return list;
    }

    /** For the red dot: the unpaid bills of the user's houses (all of them, as none is paid). */
    static int unpaidBills(Store store, User user) {
        PayApi api = new PayApi(store);
        return store.housesOf(user).stream().mapToInt(h -> api.billsOf(h).size()).sum();
    }

    /** -> [PropertyCost]: the user's houses that joined a community, with what they owe. */
    private Object getAllHousePay(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (House house : store.housesOf(r.user)) {
            Store.Community community = store.community(house.residentialDistricId);
            if (house.houseState != 2 || community == null) {
                continue;
            }
            double owed = billsOf(house).stream().mapToDouble(b -> b.price).sum();
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("houseId", house.houseId);
            json.put("houseName", house.houseName);
            json.put("residentialDistricName", community.residentialDistricName);
            json.put("bindingHouse", house.bindingHouse);
            json.put("houseState", house.houseState);
            json.put("housePayPrice", owed);
            json.put("housePayState", owed > 0 ? 1 : 0);
            list.add(json);
        }
        return Backend.ok(list);
    }

    /**
     * houseId, page (from 1), pageSize, startTime and endTime ("yyyy-MM-dd HH:mm:ss", empty for
     * no bound) -> [HousePayOrder] of one of the user's houses, newest first.
     */
    private Object getAllHousePayOrder(Backend.Request r) {
        House house = store.house(r.number("houseId"));
        if (house == null || house.member(r.user.userId) == null) {
            return Backend.fail(400, "房屋不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Bill bill : billsOf(house)) {
            String time = bill.createTime.substring(0, 19).replace('T', ' ');
            if ((!r.param("startTime").isEmpty() && time.compareTo(r.param("startTime")) < 0)
                    || (!r.param("endTime").isEmpty() && time.compareTo(r.param("endTime")) > 0)) {
                continue;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("paymentRecordId", recordId(house, bill));
            json.put("houseId", house.houseId);
            json.put("paymentName", bill.paymentName);
            json.put("paymentState", 1);
            json.put("price", bill.price);
            json.put("isNew", list.isEmpty() ? 0 : 1);
            json.put("paymentType", bill.paymentType);
            json.put("startDateEndDate", bill.startDateEndDate);
            json.put("createTime", bill.createTime);
            list.add(json);
        }
        long pageSize = r.number("pageSize") > 0 ? r.number("pageSize") : 10;
        int from = (int) Math.min(list.size(), (Math.max(1, r.number("page")) - 1) * pageSize);
        return Backend.ok(list.subList(from, (int) Math.min(list.size(), from + pageSize)));
    }

    /** The user's house and bill that a payment record number names, or null. */
    private Object[] record(User user, long paymentRecordId) {
        House house = store.house(paymentRecordId / 1000);
        if (house != null && house.member(user.userId) != null) {
            for (Bill bill : billsOf(house)) {
                if (recordId(house, bill) == paymentRecordId) {
                    return new Object[] {house, bill};
                }
            }
        }
        return null;
    }

    /** userId, totalFee, paymentRecordId, paymentName -> WxResponse: a prepay order for WeChat. */
    private Object appPay(Backend.Request r) {
        if (record(r.user, r.number("paymentRecordId")) == null) {
            return Backend.fail(400, "账单不存在");
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("appid", "WX_APP_ID_PLACEHOLDER");
        json.put("partnerid", "1900000109");
        json.put("prepayid", "wx" + store.secret());
        json.put("package", "Sign=WXPay");
        json.put("noncestr", store.secret());
        json.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // No payment service signs here: the sign is a random stand-in.
        json.put("sign", store.secret().toUpperCase());
        return Backend.ok(json);
    }

    /** outTradeNo (the payment record), subMchId -> the trade state: always unpaid (NOTPAY). */
    private Object findWxPay(Backend.Request r) {
        if (record(r.user, r.number("outTradeNo")) == null) {
            return Backend.fail(400, "订单不存在");
        }
        return Backend.ok("交易状态：NOTPAY现金支付金额：null");
    }
}
