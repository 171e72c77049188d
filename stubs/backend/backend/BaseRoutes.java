package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's endpoints of the base part's free-game page (GameFreeActivity): the games
 * of an app column, and the gift bag of a chosen game, which also marks the new-user welfare as
 * received (the table "welfareReceived" that StartRoutes reads); and the main screen's returning-user
 * welfare, comment limit and VIP unread count, by userId.
 */
final class BaseRoutes implements Backend.RouteTable {

    @Override
    public void seed(Store store) {
        store.add("columnApps", columnApp(3194, 501, "Star Runner"));
        store.add("columnApps", columnApp(3194, 502, "Block Town"));

        // User 10002 comes back after a while: a coupon and beans wait for them.
        JsonObject recurring = new JsonObject();
        recurring.addProperty("userId", "10002");
        JsonArray rewards = new JsonArray();
        rewards.add(reward("代金券", "5", "7天内有效"));
        rewards.add(reward("八门豆", "50", ""));
        recurring.add("reward", rewards);
        store.add("recurringUsers", recurring);

        // Who may comment, by user: the value is the index of the comment tab the app details open on.
        JsonObject limit = new JsonObject();
        limit.addProperty("userId", "10001");
        limit.addProperty("comment_authority_list", "1");
        store.add("commentLimits", limit);
        // A signed-out user (the app sends userId -1) is asked to sign in before commenting.
        JsonObject signedOut = new JsonObject();
        signedOut.addProperty("userId", "-1");
        signedOut.addProperty("comment_authority_list", "1");
        store.add("commentLimits", signedOut);

        for (boolean read : new boolean[]{false, false, true}) {
            JsonObject message = new JsonObject();
            message.addProperty("userId", "10001");
            message.addProperty("read", read);
            store.add("vipMessages", message);
        }
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        // The games of column dataId, a page of pageSize from pageNum (1 is the first).
        backend.get("api/app/v1/app-column/list", request -> {
            int pageNum = Integer.parseInt(request.param("pageNum", "1"));
            int pageSize = Integer.parseInt(request.param("pageSize", "20"));
            JsonArray page = new JsonArray();
            int index = 0;
            for (JsonObject entry : store.findAll("columnApps", "dataId", request.param("dataId", ""))) {
                if (index >= (pageNum - 1) * pageSize && index < pageNum * pageSize) {
                    page.add(entry.get("appInfo"));
                }
                index++;
            }
            return Backend.json(backend.ok(page));
        });

        // The returning-user welfare of userId, or null when that user has none (paths from MainApiService).
        backend.get("api/activity-new/v1/recurring-user/info", request -> {
            JsonObject entry = store.find("recurringUsers", "userId", request.param("userId", ""));
            return Backend.json(backend.ok(entry == null ? null : rewardsOf(entry)));
        });

        // Who may comment: the entry of userId, or null.
        backend.get("api/forum/v1/comment/limit", request -> {
            JsonObject entry = store.find("commentLimits", "userId", request.param("userId", ""));
            JsonObject limit = null;
            if (entry != null) {
                limit = new JsonObject();
                limit.add("comment_authority_list", entry.get("comment_authority_list"));
            }
            return Backend.json(backend.ok(limit));
        });

        // How many of userId's VIP messages are unread.
        backend.get("api/vip/v1/unread-sum", request -> {
            int unread = 0;
            for (JsonObject message : store.findAll("vipMessages", "userId", request.param("userId", ""))) {
                if (!message.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("unreadSum", unread);
            return Backend.json(backend.ok(sum));
        });

        // The gift bag of appId: once per user (or device); a second try is refused.
        backend.post("api/activity-new/v1/new-user-welfare/receive-gift-bag", request -> {
            String who = request.param("userId", request.param("deviceId", request.param("imei", "")));
            if (store.find("welfareReceived", "who", who) != null) {
                return Backend.json(Backend.fail(-1, "已领取"));
            }
            JsonObject app = store.find("columnApps", "appId", request.param("appId", ""));
            if (app == null) {
                return Backend.json(Backend.fail(-1, "游戏不存在"));
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("who", who);
            store.add("welfareReceived", mark);
            String name = app.getAsJsonObject("appInfo").getAsJsonObject("app").get("name").getAsString();
            JsonObject gift = new JsonObject();
            gift.addProperty("name", name + "新手礼包");
            gift.addProperty("cdk", "GIFT-" + request.param("appId", "") + "-" + Math.abs(who.hashCode() % 10000));
            gift.addProperty("instructions", "在游戏内的礼包兑换页输入兑换码即可领取。");
            return Backend.json(backend.ok(gift));
        });
    }

    private static JsonObject reward(String name, String num, String validTips) {
        JsonObject reward = new JsonObject();
        reward.addProperty("icon", "");
        reward.addProperty("name", name);
        reward.addProperty("num", num);
        reward.addProperty("grantNum", Integer.parseInt(num));
        reward.addProperty("validTips", validTips);
        return reward;
    }

    private static JsonObject rewardsOf(JsonObject entry) {
        JsonObject welfare = new JsonObject();
        welfare.add("reward", entry.get("reward"));
        return welfare;
    }

    private static JsonObject columnApp(int dataId, int appId, String name) {
        JsonObject app = new JsonObject();
        app.addProperty("id", appId);
        app.addProperty("name", name);
        app.addProperty("icon", "");
        // Its package (AppdetailRoutes gives it the address DownloadRoutes serves it at).
        JsonObject apk = new JsonObject();
        apk.addProperty("appId", appId);
        apk.addProperty("packageName", "com.example.freegame" + appId);
        apk.addProperty("version", "1.0");
        apk.addProperty("versionCode", "1");
        apk.addProperty("size", 64 * 1024);
        apk.addProperty("sizeStr", "64K");
        JsonObject appInfo = new JsonObject();
        appInfo.addProperty("id", appId);
        appInfo.add("app", app);
        appInfo.add("androidPackage", apk);
        JsonObject entry = new JsonObject();
        entry.addProperty("dataId", String.valueOf(dataId));
        entry.addProperty("appId", String.valueOf(appId));
        entry.add("appInfo", appInfo);
        return entry;
    }
}
