package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's zero-yuan / one-yuan zone (ZeroYuanZoneRepo): the tabs of a zone (type 0:
 * zero-yuan, 1: one-yuan; each a "tag" or a "column" page), the apps of a page dataId page by page
 * (pageNum from 1, pageSize) with their vouchers (zero) or VIP gift bags (one), and the one-yuan
 * gift bag that the signed-in user bought (by bmbOrderNo when it is sent). Apps are AppcenterRoutes'
 * "homeApps"; vouchers are AppgiftsRoutes' "vouchers" (taken through its voucher/receive).
 */
final class AppyuanRoutes implements Backend.RouteTable {

    private static final int NOT_BOUGHT = 22501040;

    @Override
    public void seed(Store store) {
        tab(store, 0, 31, "tag");
        tab(store, 0, 32, "column");
        tab(store, 1, 41, "column");
        tab(store, 1, 42, "tag");
        zoneApp(store, 31, 101);
        zoneApp(store, 31, 102);
        zoneApp(store, 32, 103);
        zoneApp(store, 41, 104);
        zoneApp(store, 41, 105);
        zoneApp(store, 42, 106);
        giftBag(store, 104, 1, "VIP1专属礼包", 100);
        giftBag(store, 105, 3, "VIP3专属礼包", 300);
    }

    private static void tab(Store store, int type, int id, String targetType) {
        JsonObject tab = new JsonObject();
        tab.addProperty("type", type);
        tab.addProperty("id", id);
        tab.addProperty("targetType", targetType);
        store.add("zeroYuanTabs", tab);
    }

    private static void zoneApp(Store store, int dataId, int appId) {
        JsonObject entry = new JsonObject();
        entry.addProperty("dataId", dataId);
        entry.addProperty("appId", appId);
        store.add("zeroYuanApps", entry);
    }

    /** A one-yuan bag of an app, for users of at least vipLevel; price in fen. */
    private static void giftBag(Store store, int appId, int vipLevel, String name, long price) {
        JsonObject bag = new JsonObject();
        bag.addProperty("appId", appId);
        bag.addProperty("vipLevel", vipLevel);
        bag.addProperty("name", name);
        bag.addProperty("price", price);
        bag.addProperty("priceStr", String.format("%.2f", price / 100.0));
        store.add("vipGiftBags", bag);
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        backend.get("taurus/api/zero-yuan/tab-status", request -> {
            JsonArray tabs = new JsonArray();
            for (JsonObject tab : store.findAll("zeroYuanTabs", "type", request.param("type", ""))) {
                tabs.add(tab);
            }
            JsonObject status = new JsonObject();
            status.addProperty("showOrHide", tabs.size() > 1 ? 1 : 0);
            status.add("dataList", tabs);
            return Backend.json(backend.ok(status));
        });
        backend.get("taurus/api/zero-yuan/column-list", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            String userId = user == null ? null : user.get("userId").getAsString();
            List<JsonObject> infos = new ArrayList<>();
            for (JsonObject entry : store.findAll("zeroYuanApps", "dataId", request.param("dataId", ""))) {
                String appId = entry.get("appId").getAsString();
                for (JsonElement element : store.table("homeApps")) {
                    JsonObject info = element.getAsJsonObject();
                    if (info.getAsJsonObject("app").get("id").getAsString().equals(appId)) {
                        JsonObject copy = info.deepCopy();
                        copy.add("vouchers", vouchers(store, appId, userId));
                        copy.add("vipGiftBags", giftBags(store, appId, user));
                        infos.add(copy);
                    }
                }
            }
            return Backend.json(backend.ok(request.pageOf(infos, 10)));
        });
        backend.get("taurus/api/one-yuan/gift-bag", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            JsonObject bag = null;
            for (JsonObject bought : store.findAll("oneYuanGiftBags", "userId", user.get("userId").getAsString())) {
                String orderNo = request.param("bmbOrderNo", null);
                if (orderNo == null || bought.has("bmbOrderNo") && orderNo.equals(bought.get("bmbOrderNo").getAsString())) {
                    bag = bought;
                }
            }
            if (bag == null) {
                // the code OneYuanBoughtActivity answers with its "buy first" page
                return Backend.json(Backend.fail(NOT_BOUGHT, "未购买礼包"));
            }
            return Backend.json(backend.ok(bag));
        });
    }

    /** The app's vouchers: how many are left and whether the user (null: nobody) has taken each. */
    private static JsonArray vouchers(Store store, String appId, String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject voucher : store.findAll("vouchers", "appId", appId)) {
            List<JsonObject> receipts = store.findAll("voucherReceipts", "voucherId", voucher.get("id").getAsString());
            JsonObject copy = voucher.deepCopy();
            copy.addProperty("totalNum", 100);
            copy.addProperty("remainNum", 100 - receipts.size());
            boolean got = false;
            for (JsonObject receipt : receipts) {
                got |= receipt.get("userId").getAsString().equals(userId);
            }
            copy.addProperty("receiveStatus", got ? 1 : 0);
            list.add(copy);
        }
        return list;
    }

    /**
     * The app's one-yuan bags for the user: receiveStatus 1 once bought, condition 1 when the user's
     * VIP level (from vipValues and vipLevels) reaches the bag's, else 0 with the tip to recharge.
     */
    private static JsonArray giftBags(Store store, String appId, JsonObject user) {
        int level = 0;
        if (user != null) {
            JsonObject value = store.find("vipValues", "userId", user.get("userId").getAsString());
            long vipValue = value == null ? 0 : value.get("vipValue").getAsLong();
            for (JsonElement element : store.table("vipLevels")) {
                JsonObject vipLevel = element.getAsJsonObject();
                if (vipValue >= vipLevel.get("neededAmount").getAsLong()) {
                    level = Math.max(level, vipLevel.get("level").getAsInt());
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject bag : store.findAll("vipGiftBags", "appId", appId)) {
            JsonObject copy = bag.deepCopy();
            boolean bought = false;
            if (user != null) {
                for (JsonObject own : store.findAll("oneYuanGiftBags", "userId", user.get("userId").getAsString())) {
                    bought |= own.has("giftBagId") && own.get("giftBagId").getAsString().equals(bag.get("id").getAsString());
                }
            }
            int condition = level >= bag.get("vipLevel").getAsInt() ? 1 : 0;
            copy.addProperty("receiveStatus", bought ? 1 : 0);
            copy.addProperty("condition", condition);
            copy.addProperty("text", condition == 1 ? "" : "充值升级至VIP" + bag.get("vipLevel").getAsInt() + "即可购买");
            list.add(copy);
        }
        return list;
    }
}
