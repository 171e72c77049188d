/*
 * Serves the user-center endpoints from canned data: seed fills the shared Store tables once, and
 * each handler that routes registers reads or changes those same rows, so a claim, merge,
 * red-point cancel or order shows up in later answers. Handlers find the user from the token,
 * userId or AccessToken values through caller, or match rows on the userId parameter directly.
 * Card and coupon lists are filtered by flag in owned, and by transFlag in byFlag for the bean and
 * achievement records. Long lists come back in pages of PAGE_SIZE rows through page and pageInfo.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's endpoints of the user center's "mine" page and card package: the user's
 * coins, VIP level and counts of usable coupons and cards, the menu and its red points, unread
 * messages, the menu's web pages (the cards, the bean mall and its goods, the service contacts), the share of the app, the new-user tasks left to the user, the coin statement, the coin cards and cash coupons by flag
 * (1 usable, 2 used up, 3 expired) with their details, use records and merging, the bean and
 * achievement records, tasks and their claims, the default avatars, the page switches, the recharge switches and activity, the pay channels
 * and the coin payment (a billing service: orders are created and stay unpaid). Users are StartRoutes' table "users", named
 * by userId and token.
 */
final class UserAssetsRoutes implements Backend.RouteTable {

    static final int PAGE_SIZE = 10;
    /** payStatus of an order that has been paid; the stand-in never pays one. */
    static final int PAID = 1;

    @Override
    public void seed(Store store) {
        JsonObject assets = new JsonObject();
        assets.addProperty("userId", 10001);
        assets.addProperty("bmbAmount", 1200);
        assets.addProperty("bmbAmountStr", "12.00");
        assets.addProperty("vipLevel", 2);
        assets.addProperty("achievement", 30);
        store.add("userAssets", assets);

        store.add("bmbCards", card(1, "c1", 1, "50元", "30.00", 0));
        store.add("bmbCards", card(2, "c2", 1, "20元", "20.00", 1));
        store.add("bmbCards", card(3, "c3", 2, "10元", "0.00", 0));
        store.add("bmbCards", card(4, "c4", 1, "15元", "15.00", 0));
        store.add("vouchers", voucher(11, 101, 1, "满30减5", "5", "30"));
        store.add("vouchers", voucher(12, 102, 3, "满10减2", "2", "10"));
        store.add("vouchers", voucher(13, 103, 2, "满20减3", "3", "20"));
        store.add("cardUseRecords", useRecord("c1", "充值八门币", "-20.00"));

        // The app's own menu (MineFragment.initAdapter) with its jump links; its web pages are the stand-in's.
        String h5 = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN");
        JsonArray welfare = store.add("menus", menu("福利中心", child("赚豆中心", "earn", "bm://page.task.home"))).getAsJsonArray("childs");
        welfare.add(child("周卡月卡", "card", h5 + "weekly"));
        welfare.add(child("八门豆", "bmd", h5 + "mall"));
        welfare.add(child("会员中心", "vip", "bm://page.vip.center"));
        welfare.add(child("充值返利", "rebate", "bm://rebate.application.home"));
        welfare.add(child("邀请好友", "invite", "bm://page.invitation"));
        welfare.add(child("推广", "activity", "bm://page.activity"));
        JsonArray more = store.add("menus", menu("更多服务", child("我的游戏", "game", "bm://page.user.game"))).getAsJsonArray("childs");
        more.add(child("我的账单", "bill", "bm://page.user.bill"));
        more.add(child("我的论坛", "forum", "bm://page.user.community"));
        more.add(child("个性装扮", "dress", "bm://page.user.dress.up"));
        more.add(child("分享给好友", "share", "bm://page.share.bamen"));
        more.add(child("账号服务中心", "kefu", h5 + "kefu"));
        more.add(child("意见反馈", "feedback", "bm://bbs.forum?forumId=1354"));
        more.add(child("好评鼓励", "praise", "bm://favorable.comment.encouragement"));
        more.add(child("工具开关", "tool", "bm://page.category?manage_dataid=775"));
        String[][] cards = {{"周卡", "6", "7天内每天可领取八门豆"}, {"月卡", "18", "30天内每天可领取八门豆"}};
        for (String[] c : cards) {
            JsonObject card = new JsonObject();
            card.addProperty("name", c[0]);
            card.addProperty("price", c[1]);
            card.addProperty("content", c[2]);
            store.add("weeklyCards", card);
        }
        String[][] contacts = {{"客服QQ", "800000001"}, {"服务时间", "每天 9:00-21:00"}};
        for (String[] c : contacts) {
            JsonObject contact = new JsonObject();
            contact.addProperty("name", c[0]);
            contact.addProperty("value", c[1]);
            store.add("serviceContacts", contact);
        }
        store.add("redPoints", redPoint(10001, "vip", 0));
        // The activity center's unread activities (WelfareRoutes' webActivities by activityCode).
        JsonArray unread = new JsonArray();
        for (String code : new String[] {"lottery", "signIn"}) {
            unread.add(redPoint(10001, code, 0));
        }
        store.add("redPoints", redPoint(10001, "activity", 0)).add("childFunction", unread);
        store.add("redNumbers", redNumber(10001, "game", 2));

        store.add("beanRecords", record(10001, "签到", "income", "5"));
        store.add("beanRecords", record(10001, "兑换礼包", "expenditure", "20"));
        store.add("achievementRecords", record(10001, "完成成就", "income", "10"));
        JsonObject flow = record(10001, "充值", "income", "10.00");
        flow.addProperty("transFlag", 1);
        flow.addProperty("transAmountStr", "10.00");
        flow.addProperty("transNo", "T202612010001");
        store.add("coinFlows", flow);
        JsonObject spend = record(10001, "购买礼包", "expenditure", "3.00");
        spend.addProperty("transFlag", 2);
        spend.addProperty("transAmountStr", "3.00");
        spend.addProperty("transNo", "T202612020001");
        store.add("coinFlows", spend);
        JsonObject monthly = task(10001, "sign", "签到", 1);
        monthly.addProperty("unit", "次");
        monthly.addProperty("taskStr", "每日签到");
        monthly.addProperty("completeTimes", 3);
        monthly.addProperty("taskTimes", 10);
        store.add("monthlyAchievements", monthly);
        // Done and not claimed yet (taskStatus 2): claiming gives its achievement at the rate of the double period,
        // which runs from yesterday to a week on.
        JsonObject claimable = task(10001, "daily_share", "分享游戏", 3);
        claimable.addProperty("taskStatus", 2);
        claimable.addProperty("unit", "次");
        claimable.addProperty("taskStr", "分享一次游戏");
        claimable.addProperty("completeTimes", 1);
        claimable.addProperty("taskTimes", 1);
        claimable.addProperty("actualDrawAchievement", 4);
        claimable.addProperty("multipleRateStr", "1.5");
        claimable.addProperty("multipleStartTime", java.time.LocalDate.now().minusDays(1).toString());
        claimable.addProperty("multipleEndTime", java.time.LocalDate.now().plusDays(6).toString());
        store.add("monthlyAchievements", claimable);
        JsonObject accumulated = task(10001, "play", "游戏达人", 2);
        accumulated.addProperty("taskStatus", 2);
        accumulated.addProperty("unit", "款");
        accumulated.addProperty("condition", 5);
        accumulated.addProperty("completeValue", 5);
        accumulated.addProperty("achievement", "20");
        accumulated.addProperty("achievementName", "初级玩家");
        store.add("accumulatedAchievements", accumulated);
        JsonObject recharge = new JsonObject();
        recharge.addProperty("code", "bmb_recharge");
        recharge.addProperty("name", "八门币充值");
        recharge.addProperty("switchFlag", 1);
        store.add("payChannelSwitches", recharge);
        store.add("coinPayChannels", payChannel("Alipay", "支付宝支付"));
        store.add("coinPayChannels", payChannel("WeChatPay", "微信支付"));
        JsonObject switches = new JsonObject();
        switches.addProperty("userId", 10001);
        switches.addProperty("bmbCard", "1");
        switches.addProperty("rechargeBmb", "1");
        store.add("pageSwitches", switches);
        // The recharge screen's activity banner, shown while sysFlag is "1" (none runs now).
        JsonObject activity = new JsonObject();
        activity.addProperty("sysFlag", "0");
        activity.addProperty("title", "新春充值");
        activity.addProperty("activeUrl", "");
        activity.addProperty("imgUrl", "");
        store.add("rechargeActivities", activity);
        JsonObject head = new JsonObject();
        head.addProperty("url", "https://img.example/head/1.png");
        store.add("defaultAvatars", head);
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        // The user that the token or userId sent names, or (getUserExtendMore sends none) the
        // session token of the request's AccessToken header.
        Backend.Handler userExtend = request -> {
            JsonObject user = caller(store, request);
            if (user == null) {
                return Backend.json(signedOut(request) ? backend.ok(JsonNull.INSTANCE) : Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String userId = user.get("userId").getAsString();
            JsonObject assets = store.find("userAssets", "userId", userId);
            JsonObject answer = assets == null ? new JsonObject() : assets.deepCopy();
            answer.addProperty("voucherNum", String.valueOf(owned(store, "vouchers", userId, "1").size()));
            answer.addProperty("bmbCardNum", String.valueOf(owned(store, "bmbCards", userId, "1").size()));
            return Backend.json(backend.ok(answer));
        };
        backend.get("taurus/api/user/getUserExtendMore", userExtend);
        // The coin screen's name for the same answer.
        backend.get("taurus/api/user/getUserExtend", userExtend);
        backend.get("api/user/v1/mine/menu", request -> Backend.json(backend.ok(store.table("menus"))));
        // The menu's web pages, each in its plainest form: the cards on sale, the bean mall's goods
        // (the dress-up items bought with beans) with the user's beans, one item's page, the service contacts.
        backend.get("weekly", request -> {
            StringBuilder cards = new StringBuilder();
            for (JsonElement card : store.table("weeklyCards")) {
                JsonObject c = card.getAsJsonObject();
                cards.append("<li>").append(Backend.escape(c.get("name").getAsString())).append(" ￥")
                        .append(c.get("price").getAsString()).append("：").append(Backend.escape(c.get("content").getAsString())).append("</li>");
            }
            return Backend.page("周卡月卡", "<ul>" + cards + "</ul>");
        });
        backend.get("mall", request -> {
            JsonObject wallet = store.find("beanWallets", "userId", request.param("userId", ""));
            StringBuilder goods = new StringBuilder("<p>我的八门豆：" + (wallet == null ? 0 : wallet.get("amount").getAsInt()) + "</p><ul>");
            for (JsonElement item : store.table("personalities")) {
                JsonObject goodsItem = item.getAsJsonObject();
                if ("1".equals(goodsItem.get("source").getAsString())) {
                    goods.append("<li><a href=\"goods-detail?id=").append(goodsItem.get("id").getAsString()).append("\">")
                            .append(Backend.escape(goodsName(goodsItem))).append("</a> ")
                            .append(goodsItem.get("source_details").getAsString()).append("八门豆</li>");
                }
            }
            return Backend.page("八门豆商城", goods + "</ul>");
        });
        backend.get("goods-detail", request -> {
            JsonObject item = store.find("personalities", "id", request.param("id", ""));
            if (item == null || !"1".equals(item.get("source").getAsString())) {
                return new okhttp3.mockwebserver.MockResponse().setResponseCode(404);
            }
            return Backend.page(goodsName(item), "<p>" + item.get("source_details").getAsString() + "八门豆</p>");
        });
        backend.get("kefu", request -> {
            StringBuilder contacts = new StringBuilder();
            for (JsonElement contact : store.table("serviceContacts")) {
                contacts.append("<li>").append(Backend.escape(contact.getAsJsonObject().get("name").getAsString())).append("：")
                        .append(Backend.escape(contact.getAsJsonObject().get("value").getAsString())).append("</li>");
            }
            return Backend.page("账号服务中心", "<ul>" + contacts + "</ul>");
        });
        // Which entries the mine pages show (the card exchange, the coin recharge), for the caller.
        Backend.Handler pageSwitch = request -> {
            JsonObject user = caller(store, request);
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            JsonObject switches = store.find("pageSwitches", "userId", user.get("userId").getAsString());
            return Backend.json(backend.ok(switches == null ? new JsonObject() : switches));
        };
        backend.get("api/user/v1/mine/info", pageSwitch);
        backend.get("api/user/v1/mine/manage", pageSwitch);
        backend.get("api/user/v1/red-point/list", request ->
                Backend.json(backend.ok(list(store.findAll("redPoints", "userId", request.param("userId", ""))))));
        backend.get("api/user/v1/red-number/list", request ->
                Backend.json(backend.ok(list(store.findAll("redNumbers", "userId", request.param("userId", ""))))));
        backend.post("api/user/v1/red-point/cancel", request -> {
            for (JsonObject point : store.findAll("redPoints", "userId", request.param("userId", ""))) {
                if (point.get("code").getAsString().equals(request.param("code", ""))) {
                    point.addProperty("readStatus", 1);
                }
            }
            return Backend.json(backend.ok("ok"));
        });
        // The user's unread messages of the message centre (AppyuanMessageRoutes' "messages", less its tabs' group
        // entries), which the centre marks read.
        backend.get("api/user/v1/message/unread-count", request ->
                Backend.json(backend.ok(store.findAll("messages", "userId", request.param("userId", "")).stream()
                        .filter(m -> !m.has("subType") && m.get("readState").getAsInt() == 0).count())));
        backend.get("api/user/v1/mine/share-info", request -> {
            JsonObject share = new JsonObject();
            share.addProperty("title", "八门神器");
            share.addProperty("content", "和我一起玩");
            share.addProperty("linkUrl", backend.url() + "share/" + request.param("target", "app"));
            share.addProperty("icon", "");
            return Backend.json(backend.ok(share));
        });
        // The speech state in the ApiResponse wrapper (MineApiService).
        backend.get("bbs_four/user_speech_state", request -> Backend.json(backend.ok(speechState(store, request))));
        // The new-user tasks (WelfareRoutes' "tasks") that the caller hasn't done yet (WelfareRoutes.progress), with their rewards.
        backend.get("api/activity-new/v1/task/info", request -> {
            JsonObject user = caller(store, request);
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            JsonArray tasks = new JsonArray();
            JsonArray rewards = new JsonArray();
            for (JsonObject task : store.findAll("tasks", "kind", "new")) {
                JsonObject progress = WelfareRoutes.progress(store, user, task);
                int done = progress == null ? 0 : progress.get("completeTimes").getAsInt();
                if (done < task.get("times").getAsInt()) {
                    JsonObject entry = new JsonObject();
                    entry.add("taskId", task.get("id"));
                    entry.add("code", task.get("code"));
                    tasks.add(entry);
                    JsonObject reward = new JsonObject();
                    reward.add("taskId", task.get("id"));
                    reward.add("amount", task.get("reward"));
                    rewards.add(reward);
                }
            }
            JsonObject info = new JsonObject();
            info.add("taskRewardList", rewards);
            info.add("taskNewUserList", tasks);
            return Backend.json(backend.ok(info));
        });
        backend.post("api/activity-new/v1/task/batch-collect", request -> {
            for (String appId : request.param("appIds", "").split(",")) {
                JsonObject collected = new JsonObject();
                collected.addProperty("userId", request.param("userId", ""));
                collected.addProperty("appId", appId);
                store.add("collectedApps", collected);
            }
            return Backend.json(backend.ok("ok"));
        });

        backend.get("taurus/api/bmb-card/card-voucher", request -> {
            String userId = request.param("userId", "");
            String flag = request.param("flag", "1");
            List<JsonObject> cards = owned(store, "bmbCards", userId, flag);
            List<JsonObject> vouchers = owned(store, "vouchers", userId, flag);
            JsonObject wrap = new JsonObject();
            wrap.addProperty("bmbCardTotal", cards.size());
            wrap.add("bmbCards", page(cards, request));
            wrap.addProperty("voucherTotal", vouchers.size());
            wrap.add("vouchers", page(vouchers, request));
            return Backend.json(backend.ok(wrap));
        });
        // The page that config "heldCardPage" names is answered late: once the config names another.
        backend.get("taurus/api/bmb-card/list", request -> {
            while (String.valueOf(store.config("heldCardPage")).equals(request.param("pageNum", ""))) {
                try {
                    store.wait(50); // lets the store go meanwhile
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            return Backend.json(backend.ok(pageInfo(owned(store, "bmbCards", request.param("userId", ""), request.param("flag", "1")), request)));
        });
        backend.get("taurus/api/voucher/list", request ->
                Backend.json(backend.ok(pageInfo(owned(store, "vouchers", request.param("userId", ""), request.param("flag", "1")), request))));
        backend.get("taurus/api/bmb-card/details", request -> found(backend, store.find("bmbCards", "relationId", request.param("relationId", ""))));
        backend.get("taurus/api/voucher/details", request -> found(backend, store.find("vouchers", "relationId", request.param("relationId", ""))));
        backend.get("taurus/api/bmb-card/use-records", request ->
                Backend.json(backend.ok(pageInfo(store.findAll("cardUseRecords", "relationId", request.param("relationId", "")), request))));
        // The picked usable cards become one card holding their balances.
        backend.post("taurus/api/bmb-card/merge", request -> {
            String userId = request.param("userId", "");
            double sum = 0;
            for (String relationId : request.param("ids", "").split(",")) {
                JsonObject card = store.find("bmbCards", "relationId", relationId);
                if (card == null || !card.get("userId").getAsString().equals(userId) || card.get("flag").getAsInt() != 1) {
                    return Backend.json(Backend.fail(-1, "卡不可合并"));
                }
                sum += Double.parseDouble(card.get("balanceStr").getAsString());
            }
            for (String relationId : request.param("ids", "").split(",")) {
                JsonObject card = store.find("bmbCards", "relationId", relationId);
                card.addProperty("flag", 2);
                card.addProperty("balanceStr", "0.00");
            }
            int id = store.table("bmbCards").size() + 1;
            JsonObject merged = card(id, "m" + id, 1, String.format("%.2f元", sum), String.format("%.2f", sum), 0);
            merged.addProperty("userId", Long.parseLong(userId));
            store.add("bmbCards", merged);
            return Backend.json(backend.ok("m" + id));
        });

        backend.get("api/bmd-mall/v1/user-bmd/records", request -> Backend.json(backend.ok(page(
                byFlag(store.findAll("beanRecords", "userId", request.param("userId", "")), request), request))));
        backend.get("api/user/v1/achievement/details", request -> Backend.json(backend.ok(page(
                byFlag(store.findAll("achievementRecords", "userId", request.param("userId", "")), request), request))));
        // This month's achievement tasks and the accumulated ones, with the user's VIP level and the double period of its tasks.
        backend.get("api/user/v1/achievement/task-list", request -> {
            String userId = request.param("userId", "");
            JsonObject assets = store.find("userAssets", "userId", userId);
            JsonObject answer = new JsonObject();
            answer.addProperty("vipLevel", assets == null ? 0 : assets.get("vipLevel").getAsInt());
            answer.addProperty("monthStr", java.time.YearMonth.now().getMonthValue() + "月");
            answer.add("monthlyAchievement", list(store.findAll("monthlyAchievements", "userId", userId)));
            for (JsonObject task : store.findAll("monthlyAchievements", "userId", userId)) {
                if (task.has("multipleStartTime")) {
                    answer.add("multipleStartTime", task.get("multipleStartTime"));
                    answer.add("multipleEndTime", task.get("multipleEndTime"));
                }
            }
            answer.add("accumulatedAchievement", list(store.findAll("accumulatedAchievements", "userId", userId)));
            return Backend.json(backend.ok(answer));
        });
        // The user's achievement value.
        backend.get("api/user/v1/achievement/mine", request -> {
            JsonObject assets = store.find("userAssets", "userId", request.param("userId", ""));
            JsonObject mine = new JsonObject();
            mine.addProperty("achievement", assets == null ? 0 : assets.get("achievement").getAsInt());
            mine.addProperty("amount", assets == null ? 0 : assets.get("achievement").getAsInt());
            return Backend.json(backend.ok(mine));
        });
        // Claiming a done task (taskStatus 2, then 0) adds its achievement to the user's, recorded as income.
        backend.get("api/user/v1/achievement/monthly", request -> claim(backend, store, request, "monthlyAchievements", "actualDrawAchievement"));
        backend.get("api/user/v1/achievement/accumulated", request -> claim(backend, store, request, "accumulatedAchievements", "achievement"));
        backend.get("taurus/api/bmb/flowing-list", request ->
                Backend.json(backend.ok(pageInfo(store.findAll("coinFlows", "userId", request.param("userId", "")), request))));
        backend.get("v1/api/user/avatar/defaults", request -> Backend.json(backend.ok(store.table("defaultAvatars"))));

        // The recharge switches ({status, msg, content} inside the wrapper): which channels are open.
        backend.get("taurus/api/pay/channel-switch", request -> {
            JsonObject switches = new JsonObject();
            switches.add("channelSwitches", store.table("payChannelSwitches"));
            JsonObject aisle = new JsonObject();
            aisle.addProperty("status", Backend.SUCCESS);
            aisle.addProperty("msg", "");
            aisle.add("content", switches);
            return Backend.json(backend.ok(aisle));
        });

        // The coin page's recharge switch: the channels' codes and switches.
        backend.get("taurus/api/pay/bmb-channel-switch", request -> {
            JsonArray channels = new JsonArray();
            for (JsonElement element : store.table("payChannelSwitches")) {
                JsonObject channel = new JsonObject();
                channel.addProperty("code", element.getAsJsonObject().get("code").getAsString());
                channel.addProperty("switchFlag", element.getAsJsonObject().get("switchFlag").getAsString());
                channels.add(channel);
            }
            return Backend.json(backend.ok(channels));
        });
        // The recharge screen's activity ({status, msg, content} inside the wrapper): the first of "rechargeActivities".
        backend.get("taurus/api/pay/new-year", request -> {
            JsonArray activities = store.table("rechargeActivities");
            JsonObject answer = new JsonObject();
            answer.addProperty("status", Backend.SUCCESS);
            answer.addProperty("msg", "");
            answer.add("content", activities.size() == 0 ? JsonNull.INSTANCE : activities.get(0));
            return Backend.json(backend.ok(answer));
        });
        // The pay channels of the recharge screen ({status, msg, content} inside the wrapper).
        backend.get("taurus/api/pay/channel", request -> {
            JsonObject channels = new JsonObject();
            channels.addProperty("status", Backend.SUCCESS);
            channels.addProperty("msg", "");
            channels.add("content", store.table("coinPayChannels"));
            return Backend.json(backend.ok(channels));
        });

        // Billing: an order is made for the amount asked, and it stays unpaid.
        backend.post("taurus/api/pay/bmbpay/v2", request -> {
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "BM" + (store.table("payOrders").size() + 1));
            order.addProperty("userId", request.param("userId", ""));
            // The amount in fen, as the recharge screen sends it.
            order.addProperty("amount", request.param("totalAmount", "0"));
            order.addProperty("payStatus", 0);
            store.add("payOrders", order);
            JsonObject content = order.deepCopy();
            content.addProperty("notifyUrl", backend.url() + "taurus/api/pay/notify");
            content.addProperty("appId", "bamen");
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("msg", "");
            answer.addProperty("orderNo", order.get("orderNo").getAsString());
            answer.add("content", content);
            return Backend.json(answer);
        });
        backend.get("taurus/api/pay/query-order", request -> {
            JsonObject order = store.find("payOrders", "orderNo", request.param("orderNo", ""));
            if (order == null) {
                return Backend.json(Backend.fail(-1, "订单不存在"));
            }
            return Backend.json(backend.ok(order));
        });
    }

    /**
     * The user may post unless the users table marks them silenced (speech_state 0 = allowed); the
     * forum's bbs_four/get_user_speech_state answers the same.
     */
    static JsonObject speechState(Store store, Backend.Request request) {
        JsonObject user = store.find("users", "token", request.param("token", ""));
        JsonObject state = new JsonObject();
        state.addProperty("state", user == null ? 0 : 1);
        boolean silenced = user != null && user.has("silenced") && user.get("silenced").getAsInt() != 0;
        state.addProperty("msg", user == null ? "请先登录" : silenced ? "你已被禁言，暂时不能发言" : "");
        state.addProperty("speech_state", silenced ? 1 : 0);
        return state;
    }

    /** The caller sends no session (a signed-out user, userId -1), where a session that names no user is refused. */
    static boolean signedOut(Backend.Request request) {
        return request.param("token", "").isEmpty() && request.param("userId", "").matches("|-1")
                && String.valueOf(request.recorded.getHeader("AccessToken")).matches("|null");
    }

    /** The user that the request's token, userId or AccessToken header names, or null. */
    private static JsonObject caller(Store store, Backend.Request request) {
        String token = request.param("token", "");
        if (token.isEmpty() && request.param("userId", "").isEmpty()) {
            token = String.valueOf(request.recorded.getHeader("AccessToken"));
        }
        if (!token.isEmpty()) {
            return store.find("users", "token", token);
        }
        return store.find("users", "userId", request.param("userId", ""));
    }

    private static okhttp3.mockwebserver.MockResponse claim(Backend backend, Store store, Backend.Request request, String table, String amountField) {
        String userId = request.param("userId", "");
        JsonObject task = null;
        for (JsonObject row : store.findAll(table, "userId", userId)) {
            if (row.get("taskId").getAsString().equals(request.param("id", ""))) {
                task = row;
            }
        }
        if (task == null || task.get("taskStatus").getAsInt() != 2) {
            return Backend.json(Backend.fail(-1, "任务未完成"));
        }
        JsonObject assets = store.find("userAssets", "userId", userId);
        double rate = task.has("multipleRateStr") ? Double.parseDouble(task.get("multipleRateStr").getAsString()) : 1;
        long amount = Math.round(task.get(amountField).getAsDouble() * rate);
        if (assets != null) {
            assets.addProperty("achievement", assets.get("achievement").getAsLong() + amount);
            JsonObject record = store.add("achievementRecords", record(Long.parseLong(userId), task.get("name").getAsString(), "income", String.valueOf(amount)));
            record.addProperty("createTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        task.addProperty("taskStatus", 0);
        JsonObject answer = task.deepCopy();
        answer.addProperty("multipleState", task.has("multipleRateStr") ? 1 : 0);
        answer.addProperty("currentInMultiplePeriods", task.has("multipleRateStr") ? 1 : 0);
        return Backend.json(backend.ok(answer));
    }

    private static JsonObject payChannel(String mode, String name) {
        JsonObject channel = new JsonObject();
        channel.addProperty("paymentMode", mode);
        channel.addProperty("payButtonName", name);
        channel.addProperty("discount", 0);
        return channel;
    }

    private static List<JsonObject> owned(Store store, String table, String userId, String flag) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : store.findAll(table, "userId", userId)) {
            if (row.get("flag").getAsString().equals(flag)) {
                result.add(row);
            }
        }
        return result;
    }

    private static List<JsonObject> byFlag(List<JsonObject> rows, Backend.Request request) {
        String flag = request.param("transFlag", "");
        if (flag.isEmpty()) {
            return rows;
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get("transFlag").getAsString().equals(flag)) {
                result.add(row);
            }
        }
        return result;
    }

    private static JsonArray page(List<JsonObject> rows, Backend.Request request) {
        return request.pageOf(rows, PAGE_SIZE);
    }

    private static JsonObject pageInfo(List<JsonObject> rows, Backend.Request request) {
        JsonObject info = new JsonObject();
        info.add("content", page(rows, request));
        info.addProperty("totalElements", rows.size());
        return info;
    }

    private static com.google.gson.JsonArray list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static okhttp3.mockwebserver.MockResponse found(Backend backend, JsonObject row) {
        return row == null ? Backend.json(Backend.fail(-1, "记录不存在")) : Backend.json(backend.ok(row));
    }

    private static JsonObject card(int id, String relationId, int flag, String faceValue, String balance, int sourceGroupType) {
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("relationId", relationId);
        card.addProperty("userId", 10001);
        card.addProperty("flag", flag);
        card.addProperty("faceValueStr", faceValue);
        card.addProperty("balanceStr", balance);
        card.addProperty("sourceGroupType", sourceGroupType);
        card.addProperty("suitScopeStr", "全部游戏");
        return card;
    }

    private static JsonObject voucher(int id, int relationId, int flag, String name, String face, String requirement) {
        JsonObject voucher = new JsonObject();
        voucher.addProperty("id", id);
        voucher.addProperty("relationId", relationId);
        voucher.addProperty("userId", 10001);
        voucher.addProperty("flag", flag);
        voucher.addProperty("name", name);
        voucher.addProperty("faceAmountStr", face);
        voucher.addProperty("requirementAmountStr", requirement);
        voucher.addProperty("useCondition", 2);
        voucher.addProperty("suitScopeStr", "全部游戏");
        voucher.addProperty("validStartTime", "2026-01-01 00:00:00");
        voucher.addProperty("validEndTime", "2027-01-01 00:00:00");
        return voucher;
    }

    private static JsonObject useRecord(String relationId, String name, String amount) {
        JsonObject record = new JsonObject();
        record.addProperty("relationId", relationId);
        record.addProperty("transName", name);
        record.addProperty("transAmountNewStr", amount);
        record.addProperty("createTime", "2026-12-01 10:00:00");
        return record;
    }

    private static JsonObject menu(String name, JsonObject child) {
        JsonObject menu = new JsonObject();
        menu.addProperty("name", name);
        JsonArray childs = new JsonArray();
        childs.add(child);
        menu.add("childs", childs);
        return menu;
    }

    /** The name of a dress-up item (ForumUserRoutes' personalities): a title's or a head frame's. */
    private static String goodsName(JsonObject item) {
        return item.get(item.has("t_name") ? "t_name" : "head_name").getAsString();
    }

    private static JsonObject child(String name, String code, String jumpUrl) {
        JsonObject child = new JsonObject();
        child.addProperty("name", name);
        child.addProperty("code", code);
        child.addProperty("jumpUrl", jumpUrl);
        return child;
    }

    private static JsonObject redPoint(long userId, String code, int readStatus) {
        JsonObject point = new JsonObject();
        point.addProperty("userId", userId);
        point.addProperty("code", code);
        point.addProperty("readStatus", readStatus);
        return point;
    }

    private static JsonObject redNumber(long userId, String code, int number) {
        JsonObject red = new JsonObject();
        red.addProperty("userId", userId);
        red.addProperty("code", code);
        red.addProperty("number", number);
        return red;
    }

    private static JsonObject task(long userId, String code, String name, int taskId) {
        JsonObject task = new JsonObject();
        task.addProperty("userId", userId);
        task.addProperty("code", code);
        task.addProperty("name", name);
        task.addProperty("taskId", taskId);
        task.addProperty("taskStatus", 1);
        return task;
    }

    private static JsonObject record(long userId, String name, String flag, String amount) {
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("transName", name);
        record.addProperty("transFlag", flag);
        record.addProperty("amount", amount);
        record.addProperty("createTime", "2026-12-01 10:00:00");
        return record;
    }
}
