package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

/**
 * The backend stand-in's endpoints of the gift, voucher, task, collection and search screens of the
 * app center: the gift bags of the games of "homeApps" that a user can still receive and those
 * received (a bag of codes gives its code at once, a recharge bag is applied for), a game's vouchers
 * and receiving one or all, the time-limited
 * tasks of the app's channel, the user's collected and played games and comments, a game's bags by
 * kind, the user's rebate codes, and the search (popular words, suggestions, tags and results by
 * name). The user is the userId parameter; lists page by pageNum
 * (from 1) and pageSize.
 */
final class AppgiftsRoutes implements Backend.RouteTable {

    /** The status of a refused receive (nothing left, already received, no such voucher). */
    static final int REFUSED = 400;

    @Override
    public void seed(Store store) {
        JsonArray apps = store.table("homeApps");
        for (int i = 0; i < 3 && i < apps.size(); i++) {
            JsonObject app = apps.get(i).getAsJsonObject().getAsJsonObject("app");
            int appId = app.get("id").getAsInt();
            for (int type = 1; type <= 3; type++) {
                JsonObject gift = new JsonObject();
                gift.addProperty("id", appId * 10 + type);
                gift.addProperty("appId", appId);
                gift.addProperty("name", app.get("name").getAsString() + "礼包" + type);
                gift.addProperty("introduction", "礼包内容" + type);
                gift.addProperty("type", type);
                gift.addProperty("remainNum", 37);
                gift.addProperty("totalNum", 120);
                // 1: a bag of codes (one code per user).
                gift.addProperty("bagForm", 1);
                store.add("gifts", gift);
            }
            JsonObject voucher = new JsonObject();
            voucher.addProperty("appId", appId);
            voucher.addProperty("name", app.get("name").getAsString() + "代金券");
            voucher.addProperty("amount", "10元");
            store.add("vouchers", voucher);
            if (i == 0) {
                JsonObject second = voucher.deepCopy();
                second.remove("id");
                second.addProperty("name", app.get("name").getAsString() + "满减券");
                second.addProperty("amount", "5元");
                store.add("vouchers", second);
            }
        }
        JsonObject task = new JsonObject();
        task.addProperty("name", "充值送券");
        task.addProperty("description", "活动期间充值即送代金券");
        task.addProperty("classification", "recharge");
        task.addProperty("startTime", "08:00");
        task.addProperty("endTime", "20:00");
        task.addProperty("rechargeAmount", 100);
        JsonObject reward = new JsonObject();
        reward.addProperty("type", "voucher");
        reward.addProperty("amount", 1000);
        reward.addProperty("voucherName", "10元代金券");
        task.add("taskReward", reward);
        JsonArray games = new JsonArray();
        for (int i = 0; i < 2 && i < apps.size(); i++) {
            games.add(apps.get(i).getAsJsonObject().get("app"));
        }
        task.add("taskRefAppList", games);
        store.add("limitTasks", task);
        // A task of another channel's app only.
        JsonObject market = task.deepCopy();
        market.remove("id");
        market.addProperty("name", "应用市场专享");
        JsonArray channels = new JsonArray();
        channels.add("market");
        market.add("channels", channels);
        store.add("limitTasks", market);
        for (String word : new String[] {"游戏1", "游戏2", "角色扮演", "策略", "在线玩"}) {
            JsonObject hot = new JsonObject();
            hot.addProperty("word", word);
            store.add("hotWords", hot);
        }
        // The games that the first user has played (我的游戏's 玩过). The app tells of a play only
        // from a game that it opens (report flag 8), which no screen here does.
        for (int i = 0; i < 2 && i < apps.size(); i++) {
            JsonObject play = new JsonObject();
            play.addProperty("userId", "10001");
            play.add("appId", apps.get(i).getAsJsonObject().getAsJsonObject("app").get("id"));
            store.add("plays", play);
        }
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        backend.get("api/platform/v1/gift/can-draw-list", request -> {
            String userId = request.param("userId", "0");
            List<JsonObject> entries = new ArrayList<>();
            int total = 0;
            for (JsonElement element : store.table("homeApps")) {
                JsonObject app = element.getAsJsonObject().getAsJsonObject("app");
                JsonArray bags = new JsonArray();
                for (JsonObject gift : store.findAll("gifts", "appId", app.get("id").getAsString())) {
                    if (received(store, userId, gift) == null) {
                        bags.add(gift);
                    }
                }
                if (bags.size() > 0) {
                    JsonObject entry = new JsonObject();
                    entry.add("appInfo", app);
                    entry.add("giftBagList", bags);
                    entries.add(entry);
                    total += bags.size();
                }
            }
            JsonObject otherData = new JsonObject();
            otherData.addProperty("giftBagTotal", total);
            for (JsonObject entry : entries) {
                entry.add("otherData", otherData);
            }
            return Backend.json(backend.ok(slice(entries, request)));
        });
        // An application for a recharge bag: kept without a code until the platform grants it
        // (status 1 applied, 2 granted with its cdk, 4 refused).
        backend.post("api/platform/v1/gift/recharge/receive", request -> receive(backend, request, false));
        // The bags of a game by kind: type 1 bags of codes, 2 and 3 recharge bags; VIP bags are
        // AppcenterCommonListRoutes's "vipGifts".
        backend.get("api/platform/v1/gift/bag-count", request -> {
            JsonObject count = new JsonObject();
            count.addProperty("generalCount", bags(store, request, true).size());
            count.addProperty("rechargeCount", bags(store, request, false).size());
            count.addProperty("vipCount", store.findAll("vipGifts", "appId", request.param("appId", "")).size());
            return Backend.json(backend.ok(count));
        });
        backend.get("api/platform/v1/gift/list-by-app", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject gift : bags(store, request, true)) {
                JsonObject entry = new JsonObject();
                entry.add("giftBag", gift);
                JsonObject record = received(store, request.param("userId", "0"), gift);
                if (record != null) {
                    entry.add("cdk", record.get("cdk"));
                }
                list.add(entry);
            }
            JsonObject content = new JsonObject();
            content.add("giftBagVoList", list);
            return Backend.json(backend.ok(content));
        });
        backend.get("api/platform/v1/gift/recharge/list", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject gift : bags(store, request, false)) {
                JsonObject entry = new JsonObject();
                entry.add("giftBag", gift);
                JsonObject record = received(store, request.param("userId", "0"), gift);
                entry.addProperty("applicationAvailableState", record == null ? 1 : 0);
                JsonArray applications = new JsonArray();
                if (record != null) {
                    applications.add(record);
                }
                entry.add("applicationRecordList", applications);
                list.add(entry);
            }
            return Backend.json(backend.ok(list));
        });
        backend.get("api/platform/v1/gift/vip/list", request -> {
            JsonObject content = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject gift : store.findAll("vipGifts", "appId", request.param("appId", ""))) {
                list.add(vipBag(store, request, gift));
            }
            content.add("vipGiftBagVoList", list);
            return Backend.json(backend.ok(content));
        });
        // The user's rebate gift codes (WelfareRoutes' "rebateGiftCodes"), and whether any is unread.
        backend.get("api/platform/v1/rebate/gift-bag", request -> {
            List<JsonObject> codes = store.findAll("rebateGiftCodes", "userId", request.param("userId", "0"));
            JsonObject content = new JsonObject();
            content.addProperty("total", codes.size());
            content.add("rebatePropsInfo", slice(codes, request));
            return Backend.json(backend.ok(content));
        });
        backend.get("api/platform/v1/rebate/unread-info", request -> {
            JsonArray unread = new JsonArray();
            for (JsonObject code : store.findAll("rebateGiftCodes", "userId", request.param("userId", "0"))) {
                if (!code.has("read")) {
                    unread.add(code);
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("isReadFlag", unread.size() == 0);
            content.add("rebatePropsVos", unread);
            return Backend.json(backend.ok(content));
        });
        // A bag's details for the user: receiveState 1 may receive, 3 received (with its code).
        backend.get("api/platform/v1/gift/details", request -> {
            JsonObject gift = store.find("gifts", "id", request.param("giftBagId", ""));
            if (gift == null) {
                return Backend.json(Backend.fail(REFUSED, "礼包不存在"));
            }
            JsonObject record = received(store, request.param("userId", "0"), gift);
            JsonObject details = new JsonObject();
            details.add("giftBag", gift);
            details.addProperty("receiveState", record == null ? 1 : 3);
            details.addProperty("isReceive", record != null);
            if (record != null) {
                details.add("cdk", record.get("cdk"));
            }
            details.addProperty("validityStr", "2026-12-01至2026-12-31");
            return Backend.json(backend.ok(details));
        });
        // Receives a bag of codes: the user's code, once per user, while the bag has some left.
        backend.post("api/platform/v1/gift/cdk", request -> receive(backend, request, true));
        backend.get("api/platform/v1/gift/user-cdk-list", request -> userGifts(backend, request, true));
        backend.get("api/platform/v1/gift/user-no-cdk-list", request -> userGifts(backend, request, false));
        // The tasks of the app's channel (a task without channels runs in every one).
        backend.get("api/task/v1/limit-task/list", request -> {
            JsonArray tasks = new JsonArray();
            for (JsonElement element : store.table("limitTasks")) {
                JsonObject task = element.getAsJsonObject();
                if (!task.has("channels") || task.getAsJsonArray("channels").contains(new com.google.gson.JsonPrimitive(request.param("channel", "")))) {
                    tasks.add(task);
                }
            }
            return Backend.json(backend.ok(tasks));
        });
        backend.get("taurus/api/voucher/exclusive-list", request -> vouchers(backend, request, request.param("userId", "0")));
        backend.get("taurus/api/voucher/exclusive-list-not-login", request -> vouchers(backend, request, null));
        backend.post("taurus/api/voucher/receive", request -> {
            String userId = request.param("userId", "0");
            JsonObject voucher = store.find("vouchers", "id", request.param("id", ""));
            if (voucher == null) {
                return Backend.json(Backend.fail(REFUSED, "代金券不存在"));
            }
            if (voucherReceipt(store, userId, voucher) != null) {
                return Backend.json(Backend.fail(REFUSED, "已领取"));
            }
            receiveVoucher(store, userId, voucher);
            return Backend.json(backend.ok("领取成功"));
        });
        // Every voucher of the game appId that the user hasn't received yet.
        backend.post("taurus/api/voucher/receive-whole", request -> {
            String userId = request.param("userId", "0");
            int received = 0;
            for (JsonObject voucher : store.findAll("vouchers", "appId", request.param("appId", ""))) {
                if (voucherReceipt(store, userId, voucher) == null) {
                    receiveVoucher(store, userId, voucher);
                    received++;
                }
            }
            return Backend.json(received == 0 ? Backend.fail(REFUSED, "已全部领取") : backend.ok("领取成功"));
        });
        backend.get("api/platform/v1/collect/list", request -> userApps(backend, request, "collects"));
        backend.get("api/platform/v1/app/my-play", request -> userApps(backend, request, "plays"));
        backend.post("api/platform/v1/collect/add", request -> {
            if (store.find("users", "token", request.param("token", "-")) == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String userId = request.param("userId", "0");
            String appId = request.param("appId", "");
            if (store.find("homeApps", "id", appId) == null) {
                return Backend.json(Backend.fail(REFUSED, "游戏不存在"));
            }
            for (JsonObject collect : store.findAll("collects", "userId", userId)) {
                if (collect.get("appId").getAsString().equals(appId)) {
                    return Backend.json(Backend.fail(REFUSED, "已收藏"));
                }
            }
            JsonObject collect = new JsonObject();
            collect.addProperty("userId", userId);
            collect.addProperty("appId", appId);
            store.add("collects", collect);
            return Backend.json(backend.ok("收藏成功"));
        });
        backend.post("api/platform/v1/collect/cancel", request -> {
            String userId = request.param("userId", "0");
            JsonArray collects = store.table("collects");
            for (JsonObject collect : store.findAll("collects", "userId", userId)) {
                if (collect.get("appId").getAsString().equals(request.param("appId", ""))) {
                    collects.remove(collect);
                }
            }
            return Backend.json(backend.ok("取消成功"));
        });
        backend.get("api/platform/v1/comment/mine", request ->
                Backend.json(backend.ok(slice(store.findAll("appComments", "userId", request.param("userId", "0")), request))));
        backend.get("api/platform/v1/search/hot-words", request -> Backend.json(backend.ok(store.table("hotWords"))));
        backend.get("api/platform/v1/search/key-words", request -> Backend.json(backend.ok(store.table("hotWords"))));
        backend.get("api/platform/v1/search/fuzzy-list", request -> {
            JsonArray names = new JsonArray();
            for (JsonObject info : appsNamed(store, request.param("keyword", ""))) {
                JsonObject name = new JsonObject();
                name.addProperty("id", info.get("id").getAsInt());
                name.addProperty("name", info.getAsJsonObject("app").get("name").getAsString());
                names.add(name);
            }
            return Backend.json(backend.ok(names));
        });
        backend.get("api/platform/v1/search/apps", request ->
                Backend.json(backend.ok(slice(appsNamed(store, request.param("keyword", "")), request))));
        // The tags (AppcenterTagRoutes's "tags") whose name holds the searched name.
        backend.get("api/platform/v1/search/fuzzy", request -> {
            JsonArray labels = new JsonArray();
            String name = request.param("name", "");
            for (JsonElement tag : store.table("tags")) {
                if (!name.isEmpty() && tag.getAsJsonObject().get("name").getAsString().contains(name)) {
                    labels.add(tag);
                }
            }
            return Backend.json(backend.ok(labels));
        });
    }

    /** Receives the bag giftBagId for the user, once, while some are left; answers its code when cdk. */
    private static MockResponse receive(Backend backend, Backend.Request request, boolean cdk) {
        Store store = backend.store();
        String userId = request.param("userId", "0");
        JsonObject gift = store.find("gifts", "id", request.param("giftBagId", ""));
        if (gift == null || gift.get("remainNum").getAsInt() <= 0) {
            return Backend.json(Backend.fail(REFUSED, "礼包已领完"));
        }
        if (received(store, userId, gift) != null) {
            return Backend.json(Backend.fail(REFUSED, "已领取过该礼包"));
        }
        gift.addProperty("remainNum", gift.get("remainNum").getAsInt() - 1);
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("giftBagId", gift.get("id").getAsInt());
        record.addProperty("appId", gift.get("appId").getAsInt());
        record.addProperty("giftBagName", gift.get("name").getAsString());
        record.addProperty("validEndTime", "2026-12-31");
        if (cdk) {
            record.addProperty("status", 2);
            record.addProperty("cdk", "CDK" + userId + "-" + gift.get("id").getAsInt());
        } else {
            record.addProperty("status", 1);
        }
        store.add("userGifts", record);
        if (!cdk) {
            record.addProperty("giftBagApplicationId", record.get("id").getAsInt());
        }
        JsonObject answer = new JsonObject();
        if (cdk) {
            answer.add("cdk", record.get("cdk"));
        }
        return Backend.json(backend.ok(answer));
    }

    private static JsonObject received(Store store, String userId, JsonObject gift) {
        for (JsonObject record : store.findAll("userGifts", "userId", userId)) {
            if (record.get("giftBagId").getAsInt() == gift.get("id").getAsInt()) {
                return record;
            }
        }
        return null;
    }

    /**
     * A VIP bag as the user sees it: receive 2 (bought, AppConstants.CONDITION_PAY) once an order of
     * the user's for it (AppcenterCommonListRoutes's "giftOrders") is paid, else 1.
     */
    static JsonObject vipBag(Store store, Backend.Request request, JsonObject gift) {
        boolean bought = false;
        for (JsonObject order : store.findAll("giftOrders", "giftBagId", gift.get("id").getAsString())) {
            bought |= order.get("userId").getAsString().equals(request.param("userId", "0")) && order.get("payStatus").getAsInt() == 1;
        }
        JsonObject bag = gift.deepCopy();
        bag.addProperty("receive", bought ? 2 : 1);
        return bag;
    }

    private static void receiveVoucher(Store store, String userId, JsonObject voucher) {
        JsonObject receipt = new JsonObject();
        receipt.addProperty("userId", userId);
        receipt.addProperty("voucherId", voucher.get("id").getAsInt());
        store.add("voucherReceipts", receipt);
    }

    /** The bags of the game appId: of codes (type 1) or for recharges (types 2 and 3). */
    private static List<JsonObject> bags(Store store, Backend.Request request, boolean codes) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject gift : store.findAll("gifts", "appId", request.param("appId", ""))) {
            if ((gift.get("type").getAsInt() == 1) == codes) {
                found.add(gift);
            }
        }
        return found;
    }

    private static JsonObject voucherReceipt(Store store, String userId, JsonObject voucher) {
        for (JsonObject receipt : store.findAll("voucherReceipts", "userId", userId)) {
            if (receipt.get("voucherId").getAsInt() == voucher.get("id").getAsInt()) {
                return receipt;
            }
        }
        return null;
    }

    /**
     * The user's received bags: the codes received at once (cdk true) or the applications, which
     * carry their code once granted.
     */
    private static MockResponse userGifts(Backend backend, Backend.Request request, boolean cdk) {
        List<JsonObject> withCode = new ArrayList<>();
        List<JsonObject> withoutCode = new ArrayList<>();
        for (JsonObject record : backend.store().findAll("userGifts", "userId", request.param("userId", "0"))) {
            (record.has("giftBagApplicationId") ? withoutCode : withCode).add(record);
        }
        JsonObject info = new JsonObject();
        info.addProperty("total", withCode.size());
        info.addProperty("noCdkTotal", withoutCode.size());
        info.add("userGiftBags", slice(cdk ? withCode : withoutCode, request));
        return Backend.json(backend.ok(info));
    }

    /** A game's vouchers; receiveStatus is 1 for those the user (null: nobody) has received. */
    private static MockResponse vouchers(Backend backend, Backend.Request request, String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject voucher : backend.store().findAll("vouchers", "appId", request.param("appId", ""))) {
            JsonObject copy = voucher.deepCopy();
            boolean got = userId != null && voucherReceipt(backend.store(), userId, voucher) != null;
            copy.addProperty("receiveStatus", got ? 1 : 0);
            list.add(copy);
        }
        JsonObject content = new JsonObject();
        content.add("appExclusives", list);
        content.addProperty("activityContent", list.size() > 0 ? "领取后可在卡券包中查看" : "");
        return Backend.json(backend.ok(content));
    }

    /** The games of homeApps that the user has in the given table (collects, plays). */
    private static MockResponse userApps(Backend backend, Backend.Request request, String table) {
        List<JsonObject> infos = new ArrayList<>();
        for (JsonObject record : backend.store().findAll(table, "userId", request.param("userId", "0"))) {
            JsonObject info = backend.store().find("homeApps", "id", record.get("appId").getAsString());
            if (info != null) {
                infos.add(info);
            }
        }
        return Backend.json(backend.ok(slice(infos, request)));
    }

    private static List<JsonObject> appsNamed(Store store, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.table("homeApps")) {
            JsonObject info = element.getAsJsonObject();
            if (!keyword.isEmpty() && info.getAsJsonObject("app").get("name").getAsString().contains(keyword)) {
                found.add(info);
            }
        }
        return found;
    }

    private static JsonArray slice(List<JsonObject> all, Backend.Request request) {
        return request.pageOf(all, 10);
    }
}
