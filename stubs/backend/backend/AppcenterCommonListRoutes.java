/*
 * Serves fixed JSON for part of the app's server. seed fills the store's tables, and routes
 * registers handlers that read and change those tables on each request. seed expects rows that it
 * does not add itself: "homeTemplates" rows with dataId 2, 3 and 6, and at least two
 * "topicTemplates" rows. It reads the app entries of blocks 2 and 3 into each special's subList,
 * then copies each special into block 6 and into the matching "topicTemplates" row. The order
 * numbers of a gift order come from the id that store.add gives it, so they are set only after the
 * order has been added.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

/**
 * The backend stand-in's common app list (AppCommonListFragment through BmSearchRepo): the apps of
 * the block dataId ("homeTemplates"), those whose package size lies in [minSize, maxSize] when a
 * range is sent, page by page (pageNum from 1, pageSize). Also the activity center's activities
 * (WelfareRoutes' "webActivities"), the reading of one, and the user's bills ("bills", by userId, within [startDate, endDate] when a
 * range is sent, newest first), page by page; the special topics ("specials", listed on the
 * layout page "special-topic"), each with its details, the apps of its block (dataId) and its
 * comment count; a user's report of an app or a shared app ("userReports", for a signed-in user);
 * the VIP gift bags ("vipGifts"), whether the user may buy one (a VIP pays, others recharge first),
 * and the payment of one: the pay channels ("payChannels"), an order ("giftOrders"), and the
 * order's state. This stand-in takes no payment: an order stays unpaid.
 */
final class AppcenterCommonListRoutes implements Backend.RouteTable {

    @Override
    public void seed(Store store) {
        JsonObject vipGift = new JsonObject();
        vipGift.addProperty("id", 501);
        vipGift.addProperty("appId", 101);
        vipGift.addProperty("name", "游戏1会员礼包");
        vipGift.addProperty("introduction", "会员专享礼包");
        vipGift.addProperty("price", 600);
        vipGift.addProperty("priceStr", "6.00");
        vipGift.addProperty("type", 1);
        vipGift.addProperty("remainNum", 20);
        vipGift.addProperty("remark", "购买后在游戏内兑换");
        vipGift.addProperty("validityStr", "2026-12-01至2026-12-31");
        store.add("vipGifts", vipGift);
        String[][] channels = {{"Alipay", "支付宝"}, {"WeChatPay", "微信支付"}};
        for (String[] c : channels) {
            JsonObject channel = new JsonObject();
            channel.addProperty("paymentMode", c[0]);
            channel.addProperty("payButtonName", c[1]);
            store.add("payChannels", channel);
        }
        JsonObject special = new JsonObject();
        special.addProperty("id", 1);
        special.addProperty("name", "休闲专题");
        special.addProperty("describe", "轻松好玩的休闲游戏");
        special.addProperty("backgroundUrl", "");
        special.addProperty("dataId", 3);
        special.addProperty("filter", "");
        store.add("specials", special);
        JsonObject topics = new JsonObject();
        topics.addProperty("page", "special-topic");
        topics.addProperty("dataId", 12);
        JsonArray specials = new JsonArray();
        specials.add(special);
        topics.add("data", specials);
        store.add("homeTemplates", topics);
        JsonObject second = store.add("specials", special.deepCopy());
        second.addProperty("id", 2);
        second.addProperty("name", "策略专题");
        second.addProperty("describe", "运筹帷幄的策略游戏");
        second.addProperty("dataId", 2);
        specials.add(second);
        // A topic on the home's pages: the special with its block's games, opening its details.
        JsonArray entries = new JsonArray();
        for (JsonElement element : specials) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            JsonArray games = new JsonArray();
            for (JsonElement app : store.find("homeTemplates", "dataId", entry.get("dataId").getAsString()).getAsJsonArray("data")) {
                games.add(app.getAsJsonObject().get("appInfo"));
            }
            entry.add("subList", games);
            entry.addProperty("jumpUrl", "bm://page.special.details");
            entries.add(entry);
        }
        store.find("homeTemplates", "dataId", "6").add("data", entries);
        for (int i = 0; i < entries.size(); i++) {
            store.table("topicTemplates").get(i).getAsJsonObject().getAsJsonArray("data").add(entries.get(i));
        }
        String[][] bills = {{"购买礼包", "2026-12-03 09:30:00", "B20261203001", "6.00", "1,3", "5.00", "1.00"},
                {"充值八门币", "2026-11-20 18:00:00", "B20261120001", "30.00", "", "", ""}};
        for (String[] b : bills) {
            JsonObject bill = new JsonObject();
            bill.addProperty("userId", "10001");
            bill.addProperty("transName", b[0]);
            bill.addProperty("createTime", b[1]);
            bill.addProperty("orderNo", b[2]);
            bill.addProperty("transAmountStr", b[3]);
            bill.addProperty("combination", b[4]);
            bill.addProperty("bmbAmountStr", b[5]);
            bill.addProperty("voucherAmountStr", b[6]);
            bill.addProperty("payProcess", b[4].isEmpty() ? 3 : 1);
            store.add("bills", bill);
        }
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        backend.get("api/platform/v1/special/details", request -> Backend.json(backend.ok(store.find("specials", "id", request.param("id", "")))));
        backend.get("api/platform/v1/special/comment/score", request -> {
            JsonObject score = new JsonObject();
            score.addProperty("commentCount", store.findAll("specialComments", "targetId", request.param("id", "")).size());
            return Backend.json(backend.ok(score));
        });
        backend.get("api/platform/v1/special/games", request -> blockApps(backend, request));
        backend.get("api/platform/v1/app/common-list", request -> blockApps(backend, request));
        backend.post("api/platform/v1/app-share/user-report", request -> {
            if (store.find("users", "token", request.param("token", "")) == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            JsonObject report = new JsonObject();
            for (String field : new String[] {"userId", "systemModule", "targetId", "targetUserId", "reason", "supplementalReason", "contact"}) {
                report.addProperty(field, request.param(field, ""));
            }
            store.add("userReports", report);
            return Backend.json(backend.ok("举报成功"));
        });
        backend.get("api/platform/v1/gift/vip/detail", request -> {
            JsonObject gift = store.find("vipGifts", "id", request.param("giftBagId", ""));
            return Backend.json(gift == null ? Backend.fail(AppgiftsRoutes.REFUSED, "礼包不存在") : backend.ok(AppgiftsRoutes.vipBag(store, request, gift)));
        });
        backend.get("api/platform/v1/vip/check", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            // A VIP: the user's VIP value ("vipValues") reaches the first of the "vipLevels".
            JsonObject value = store.find("vipValues", "userId", user.get("userId").getAsString());
            long needed = Long.MAX_VALUE;
            for (JsonElement level : store.table("vipLevels")) {
                needed = Math.min(needed, level.getAsJsonObject().get("neededAmount").getAsLong());
            }
            boolean vip = value != null && value.get("vipValue").getAsLong() >= needed;
            JsonObject status = new JsonObject();
            status.addProperty("condition", vip ? 2 : 1);
            status.addProperty("text", vip ? "" : "开通会员后可购买");
            return Backend.json(backend.ok(status));
        });
        // The pay channels, for a request signed as the app signs it (Md5Util.sign).
        backend.get("taurus/api/paychannel/list", request -> {
            java.util.TreeMap<String, String> sorted = new java.util.TreeMap<>(request.params);
            sorted.remove("sign");
            sorted.values().removeIf(String::isEmpty);
            StringBuilder text = new StringBuilder();
            for (java.util.Map.Entry<String, String> param : sorted.entrySet()) {
                text.append(text.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
            }
            String sign = app.common.util.Md5Util.md5(text + "&key=" + app.config3.EnvManager.getValue("ACCESS_SECRET"));
            if (!sign.equals(request.param("sign", ""))) {
                return Backend.json(Backend.fail(AppgiftsRoutes.REFUSED, "签名错误"));
            }
            return Backend.json(backend.ok(store.table("payChannels")));
        });
        backend.post("taurus/api/gift/order", request -> {
            JsonObject order = new JsonObject();
            order.addProperty("userId", request.param("userId", ""));
            order.addProperty("giftBagId", request.param("giftBagId", ""));
            order.addProperty("amount", request.param("amount", ""));
            order.addProperty("payStatus", 0);
            store.add("giftOrders", order);
            order.addProperty("orderNo", "GO" + order.get("id").getAsInt());
            order.addProperty("bmbOrderNo", "BMB" + order.get("id").getAsInt());
            return Backend.json(backend.ok(order));
        });
        backend.get("taurus/api/sdk/queryOrder", request -> {
            JsonObject order = store.find("giftOrders", "orderNo", request.param("orderNo", ""));
            return Backend.json(order == null ? Backend.fail(AppgiftsRoutes.REFUSED, "订单不存在") : backend.ok(order));
        });
        backend.get("api/platform/v1/activity/list", request -> {
            List<JsonObject> activities = new ArrayList<>();
            for (JsonElement activity : store.table("webActivities")) {
                activities.add(activity.getAsJsonObject());
            }
            return Backend.json(backend.ok(request.pageOf(activities, 10)));
        });
        // An activity (code) of the activity center read by the user: its child of the "activity" red point.
        backend.post("api/platform/v1/gift/red-point/cancel", request -> {
            for (JsonObject point : store.findAll("redPoints", "userId", request.param("userId", ""))) {
                for (JsonElement child : point.has("childFunction") ? point.getAsJsonArray("childFunction") : new JsonArray()) {
                    if (child.getAsJsonObject().get("code").getAsString().equals(request.param("code", ""))) {
                        child.getAsJsonObject().addProperty("readStatus", 1);
                    }
                }
            }
            return Backend.json(backend.ok("ok"));
        });
        backend.get("taurus/api/bill/list", request -> {
            String start = request.param("startDate", "");
            String end = request.param("endDate", "");
            List<JsonObject> bills = new ArrayList<>();
            for (JsonObject bill : store.findAll("bills", "userId", request.param("userId", ""))) {
                String day = bill.get("createTime").getAsString().substring(0, 10);
                if ((start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    bills.add(bill);
                }
            }
            JsonObject info = new JsonObject();
            info.add("content", request.pageOf(bills, 10));
            info.addProperty("totalElements", bills.size());
            info.addProperty("totalPages", (bills.size() + 9) / 10);
            return Backend.json(backend.ok(info));
        });
    }

    /** The apps of the block dataId whose package size lies in [minSize, maxSize], page by page. */
    private static MockResponse blockApps(Backend backend, Backend.Request request) {
        List<JsonObject> infos = new ArrayList<>();
        JsonObject template = backend.store().find("homeTemplates", "dataId", request.param("dataId", ""));
        long min = Long.parseLong(request.param("minSize", "0"));
        long max = Long.parseLong(request.param("maxSize", String.valueOf(Long.MAX_VALUE)));
        if (template != null) {
            for (JsonElement entry : template.getAsJsonArray("data")) {
                JsonObject info = entry.getAsJsonObject().getAsJsonObject("appInfo");
                if (info == null) {
                    continue;
                }
                long size = info.getAsJsonObject("androidPackage").get("size").getAsLong();
                if (size >= min && size <= max) {
                    infos.add(info);
                }
            }
        }
        int pageSize = Integer.parseInt(request.param("pageSize", "10"));
        int from = (Integer.parseInt(request.param("pageNum", "1")) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < infos.size() && i < from + pageSize; i++) {
            page.add(infos.get(i));
        }
        return Backend.json(backend.ok(page));
    }
}
