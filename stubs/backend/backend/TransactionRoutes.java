package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

/**
 * The backend stand-in's endpoints of the account trade (paths of TransactionApiService and the
 * sub-account calls it makes on the user domain): the sale form's settings, the user's games and
 * sub-accounts (binding one to its game), a new sale (in audit until checked), the lists on sale and
 * sold, a listing's page with the other listings of its game, the trade's game list for search, the
 * treasures (a treasure's details, who took part, the user's entries), the recycled sub-accounts
 * and their totals, the bought orders, the user's listings ("goods": status "2" on sale, "3" in audit, "5" taken off sale, "6" withdrawn in
 * audit, "4" sold) and orders, their details, taking a listing off sale, withdrawing it, editing it again in audit, a new
 * price, and the cancel reasons; the trade list by game, keyword and sort, a listing's recommends,
 * buying a listing with the buyer's coins ("userAssets"), the sold orders and the totals of a
 * party's orders, the games played lately, and a treasure's numbers (at most
 * TREASURE_CODES_PER_USER a user, while the treasure is in progress, status 0). Amounts are in
 * cents (a list row's totalRecharge in coins), a listing's service charge in whole percent. A
 * listing answers only to its seller, an order to its buyer or seller (by userId); anything else
 * is refused.
 */
final class TransactionRoutes implements Backend.RouteTable {

    static final int REFUSED = 400;
    /** The treasure numbers one user may hold in one treasure. */
    static final int TREASURE_CODES_PER_USER = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void seed(Store store) {
        store.add("goods", goods(9001, 10001, "2", "天刀GM版", "满级大号 全套时装", 68800, 0));
        store.add("goods", goods(9002, 10001, "3", "仙侠传奇", "百级小号 带神兽", 12000, 1));
        store.add("goods", goods(9003, 10002, "4", "天刀GM版", "战力前十", 150000, 2));
        // Two more listings of another seller on sale, for the trade list's filters and a purchase.
        store.add("goods", goods(9004, 10002, "2", "仙侠传奇", "九十级剑客 装备齐全", 32000, 0)).addProperty("recommendCount", 9);
        store.add("goods", goods(9005, 10002, "2", "天刀GM版", "新手小号 便宜出", 1000, 0)).addProperty("recommendCount", 1);
        // One of the user's listings rejected in its audit, with the reason: it may be edited again (goods/restart).
        JsonObject rejected = store.add("goods", goods(9006, 10001, "3", "星海征途", "三区满级 全套坐骑", 8800, 3));
        rejected.addProperty("auditStatusName", "审核未通过");
        rejected.addProperty("auditReason", "价格与账号价值不符，请修改后重新提交");
        rejected.addProperty("childName", "小号3");
        rejected.addProperty("gameServiceInfo", "星海3区");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "AT202612150001");
        order.addProperty("goodsId", 9003);
        order.addProperty("buyUserId", 10001);
        order.addProperty("sellUserId", 10002);
        order.addProperty("amount", 150000);
        order.addProperty("serviceCharge", 7500);
        order.addProperty("realAmount", 142500);
        order.addProperty("createTime", "2026-12-14 20:15:00");
        store.add("tradeOrders", order);
        // The sale form's settings, the user's games with their sub-accounts, and the treasures.
        JsonObject config = new JsonObject();
        config.addProperty("chargeProportion", "5");
        config.addProperty("chargeMinAmount", "500");
        config.addProperty("minPrice", 600);
        JsonObject switches = new JsonObject();
        switches.addProperty("accountRecycle", 1);
        config.add("switchVo", switches);
        store.putConfig("tradeInitParameters", config);
        // The trade's texts (the h5 domain's copy-write file): the sale's and purchase's notes.
        JsonObject texts = new JsonObject();
        texts.addProperty("applyTransaction", "提交交易后将进入客服审核状态，此期间将冻结此小号。");
        texts.addProperty("applySuccess", "提交成功，此交易等待客服审核。");
        texts.addProperty("buySuccess", "购买的小号已绑定为游戏登录小号。");
        JsonArray notes = new JsonArray();
        for (String note : new String[]{"提交出售申请后，会冻结待售小号。", "交易完成后，不支持找回。"}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("content", note);
            entry.addProperty("image", "");
            notes.add(entry);
        }
        texts.add("transactionNotes", notes);
        texts.add("purchaseNotes", notes.deepCopy());
        store.putConfig("tradeCopyWrite", texts);
        store.add("tradeGames", game(301, "天刀GM版", 2, 2));
        store.add("tradeGames", game(302, "仙侠传奇", 1, 2));
        // A game in state 1 lets the user pick the sub-account it logs in with.
        store.add("tradeGames", game(303, "星海征途", 4, 1));
        store.add("childUsers", child(50011, 301, "小号1", "双线1区", 128000, "2025-03-02"));
        store.add("childUsers", child(50012, 301, "小号2", "双线2区", 6000, "2026-10-20"));
        store.add("childUsers", child(50021, 302, "小号1", "仙侠一服", 32000, "2026-05-11"));
        store.add("childUsers", child(50031, 303, "小号1", "星海1区", 18000, "2026-01-08"));
        store.add("childUsers", child(50032, 303, "小号2", "星海2区", 2000, "2026-09-30"));
        // One frozen (in a sale's audit), one won in a treasure (it may be recycled, not sold).
        store.add("childUsers", child(50033, 303, "小号3", "星海3区", 0, "2026-11-01")).addProperty("availableness", 0);
        store.add("childUsers", child(50034, 303, "小号4", "星海4区", 0, "2026-12-01")).addProperty("sourceType", 3);
        // A treasure's goodsNo is digits (its detail page reads it as a number).
        store.add("treasures", treasure("1001", "20261215", "天刀GM版", "满级战士 夺宝"));
        store.add("treasures", treasure("1002", "20261215", "仙侠传奇", "百级法师 夺宝"));
        store.add("treasures", treasure("1003", "20261216", "天刀GM版", "全套时装号 夺宝"));
        // One treasure not drawn yet: its numbers are on sale for an hour more.
        JsonObject open = store.add("treasures", treasure("1004", "20261217", "仙侠传奇", "满级法宝号 夺宝"));
        open.addProperty("treasureStatus", 0);
        open.addProperty("countdown", 3600000);
        open.remove("numberA");
        open.remove("numberB");
        open.remove("luckyCode");
        // Who took part in a treasure, and the sub-accounts the user had recycled.
        JsonObject entry = new JsonObject();
        entry.addProperty("goodsNo", "1001");
        entry.addProperty("userId", 10001);
        entry.addProperty("nickname", "player01");
        entry.addProperty("codeNum", 2);
        entry.addProperty("joinTime", "2026-12-15 08:00:00");
        store.add("treasureRecords", entry);
        store.add("treasureRecords", entry.deepCopy()).addProperty("goodsNo", "1003");
        store.add("recycleRecords", recycled(10001, "天刀GM版", "小号3", 0, 8800));
        store.add("recycleRecords", recycled(10001, "仙侠传奇", "小号2", 5000, 0));
        store.add("recycleRecords", recycled(10002, "天刀GM版", "小号9", 0, 1200));
        String[] reasons = {"价格设置错误", "不想卖了", "信息填写错误"};
        for (int i = 0; i < reasons.length; i++) {
            JsonObject reason = new JsonObject();
            reason.addProperty("id", i + 1);
            reason.addProperty("content", reasons[i]);
            reason.addProperty("flag", false);
            store.add("tradeReasons", reason);
        }
    }

    private static JsonObject game(int gameId, String name, int children, int state) {
        JsonObject game = new JsonObject();
        game.addProperty("gameId", gameId);
        game.addProperty("bindGameId", 1);
        game.addProperty("gameName", name);
        game.addProperty("numberOfChildUser", children);
        game.addProperty("userId", 10001);
        game.addProperty("state", state);
        game.addProperty("showHide", 1);
        return game;
    }

    private static JsonObject child(int childUserId, int gameId, String name, String service, long recharge, String created) {
        JsonObject child = new JsonObject();
        child.addProperty("childUserId", childUserId);
        child.addProperty("userId", 10001);
        child.addProperty("gameId", gameId);
        child.addProperty("name", name);
        child.addProperty("serviceName", service);
        child.addProperty("totalRecharge", recharge);
        child.addProperty("createDate", created);
        child.addProperty("availableness", 1);
        child.addProperty("sourceType", 1);
        child.addProperty("flag", false);
        return child;
    }

    private static JsonObject recycled(int userId, String game, String child, long cardAmount, long bmbAmount) {
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("gameName", game);
        record.addProperty("childName", child);
        record.addProperty("createTimeStr", "2026-12-12 18:00");
        record.addProperty("recycleCardAmount", cardAmount);
        record.addProperty("recycleBmbAmount", bmbAmount);
        return record;
    }

    private static JsonObject treasure(String goodsNo, String termNo, String game, String title) {
        JsonObject treasure = new JsonObject();
        treasure.addProperty("goodsNo", goodsNo);
        treasure.addProperty("termNo", termNo);
        treasure.addProperty("gameName", game);
        treasure.addProperty("tradeTitle", title);
        treasure.addProperty("treasureStatus", 1);
        treasure.addProperty("limitNum", 100);
        treasure.addProperty("buyNum", 0);
        treasure.addProperty("buyTreasureNum", 0);
        treasure.addProperty("productDesc", "角色信息已审验");
        treasure.addProperty("numberA", "1520");
        treasure.addProperty("numberB", "3");
        // The number drawn, from numberA and numberB.
        treasure.addProperty("luckyCode", "10000024");
        return treasure;
    }

    static JsonObject goods(int id, int userId, String status, String game, String title, long price, int auditStatus) {
        JsonObject goods = new JsonObject();
        goods.addProperty("id", id);
        goods.addProperty("goodsId", id);
        goods.addProperty("userId", userId);
        goods.addProperty("status", status);
        goods.addProperty("gameName", game);
        goods.addProperty("tradeTitle", title);
        goods.addProperty("productDesc", "角色信息已审验");
        goods.addProperty("gameInfo", "");
        goods.addProperty("gameServiceInfo", "<b>双线1区</b>");
        goods.addProperty("childName", "小号1");
        goods.addProperty("childUserCreateDays", 120);
        goods.addProperty("totalRecharge", 320000);
        goods.addProperty("price", price);
        goods.addProperty("serviceChargeProportion", "5");
        goods.addProperty("standardRecycleAmount", price / 10);
        goods.addProperty("priceReductionUserNum", 2);
        goods.addProperty("recommendCount", 3);
        goods.addProperty("downloadCount", 25300);
        goods.addProperty("sizeName", "1.2G");
        goods.addProperty("createTime", "2026-12-10 09:30:00");
        goods.addProperty("shelvesTime", "2026-12-11 10:00:00");
        goods.addProperty("auditStatus", auditStatus);
        goods.addProperty("auditStatusName", auditStatus == 1 ? "客服审核中" : "待审核");
        if ("4".equals(status)) {
            goods.addProperty("clinchTime", "2026-12-14 20:15:00");
            goods.addProperty("amount", price);
        }
        return goods;
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        backend.post("api/account-trans/v1/order/buy", request -> {
            // A purchase with the buyer's coins: the listing on sale becomes sold and an order.
            JsonObject goods = store.find("goods", "id", request.param("id", ""));
            String buyer = requester(store, request);
            if (goods == null || !"2".equals(goods.get("status").getAsString())) {
                return refuse(backend, "该小号已出售或已关闭");
            }
            if (goods.get("userId").getAsString().equals(buyer)) {
                return refuse(backend, "不能购买自己出售的小号");
            }
            JsonObject assets = store.find("userAssets", "userId", buyer);
            long price = goods.get("price").getAsLong();
            if (assets == null || assets.get("bmbAmount").getAsLong() < price) {
                return refuse(backend, "八门币余额不足");
            }
            long left = assets.get("bmbAmount").getAsLong() - price;
            assets.addProperty("bmbAmount", left);
            assets.addProperty("bmbAmountStr", String.format("%d.%02d", left / 100, left % 100));
            String now = LocalDateTime.now().format(TIME);
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "AT" + (202612150001L + store.table("tradeOrders").size()));
            order.addProperty("goodsId", goods.get("id").getAsInt());
            order.addProperty("buyUserId", Integer.parseInt(buyer));
            order.addProperty("sellUserId", goods.get("userId").getAsInt());
            long charge = price * Long.parseLong(goods.get("serviceChargeProportion").getAsString()) / 100;
            order.addProperty("amount", price);
            order.addProperty("serviceCharge", charge);
            order.addProperty("realAmount", price - charge);
            order.addProperty("createTime", now);
            store.add("tradeOrders", order);
            goods.addProperty("status", "4");
            goods.addProperty("clinchTime", now);
            goods.addProperty("amount", price);
            JsonObject bought = new JsonObject();
            bought.addProperty("orderNo", order.get("orderNo").getAsString());
            return Backend.json(backend.ok(bought));
        });
        backend.get("api/account-trans/v1/goods/recommend-state", request -> {
            // How many recommend a listing, and whether the asking user does. It only reads: the goods
            // page asks for it beside the listing's details, which copy the same record on another thread.
            JsonObject goods = store.find("goods", "id", request.param("id", ""));
            if (goods == null) {
                return refuse(backend, "商品不存在");
            }
            int count = goods.get("recommendCount").getAsInt();
            JsonObject state = new JsonObject();
            state.addProperty("recommendCount", count);
            state.addProperty("recommendStatus", goods.has("recommenders") && recommenders(goods).contains(new com.google.gson.JsonPrimitive(requester(store, request))) ? 1 : 0);
            state.addProperty("recommendDesc", count + "人推荐");
            return Backend.json(backend.ok(state));
        });
        backend.post("api/account-trans/v1/goods/recommend", request -> {
            // recommendType 1 recommends the listing, 0 takes the recommendation back.
            JsonObject goods = store.find("goods", "id", request.param("goodsId", ""));
            if (goods == null) {
                return refuse(backend, "商品不存在");
            }
            JsonArray recommenders = recommenders(goods);
            com.google.gson.JsonPrimitive user = new com.google.gson.JsonPrimitive(requester(store, request));
            boolean recommend = "1".equals(request.param("recommendType", ""));
            if (recommend != recommenders.contains(user)) {
                if (recommend) {
                    recommenders.add(user);
                } else {
                    recommenders.remove(user);
                }
                goods.addProperty("recommendCount", goods.get("recommendCount").getAsInt() + (recommend ? 1 : -1));
            }
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
        // The trade's texts, bare (no answer wrapper).
        backend.get("copy-write", request -> Backend.json(store.config("tradeCopyWrite")));
        // The coins given back for a purchase: the config entry of the activity code (StartRoutes seeds it).
        backend.get("api/account-trans/v1/config/returning-beans",
                request -> Backend.json(backend.ok(store.config(request.param("activityCode", "").replace('-', '_')))));
        backend.get("api/account-trans/v1/order/already-sold", request -> Backend.json(backend.ok(
                request.pageOf(orders(store, "sellUserId", request.param("userId", "")), 10))));
        backend.get("api/account-trans/v1/order/already-sold/statistics", request -> statistics(backend, "sellUserId", request));
        backend.get("api/account-trans/v1/order/already-purchased/statistics", request -> statistics(backend, "buyUserId", request));
        backend.get("api/account-trans/v1/user/recent-play", request -> {
            // The games the user has sub-accounts in, as the search's "played lately" row.
            JsonArray games = new JsonArray();
            for (JsonObject game : store.findAll("tradeGames", "userId", request.param("userId", ""))) {
                JsonObject app = new JsonObject();
                app.addProperty("id", game.get("gameId").getAsInt());
                app.addProperty("name", game.get("gameName").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("gameId", game.get("gameId").getAsInt());
                row.addProperty("gameName", game.get("gameName").getAsString());
                row.add("app", app);
                games.add(row);
            }
            return Backend.json(backend.ok(games));
        });
        backend.post("api/account-trans/v1/treasure/ready-to-buy", request -> {
            // How many numbers of a treasure in progress the user may still buy.
            JsonObject treasure = store.find("treasures", "goodsNo", request.param("id", ""));
            if (treasure == null || treasure.get("treasureStatus").getAsInt() != 0) {
                return refuse(backend, "该夺宝已结束");
            }
            JsonObject ready = new JsonObject();
            ready.addProperty("buyNum", TREASURE_CODES_PER_USER - codesOf(store, treasure, requester(store, request)));
            ready.addProperty("limitNum", TREASURE_CODES_PER_USER);
            return Backend.json(backend.ok(ready));
        });
        backend.post("api/account-trans/v1/treasure/buy", request -> {
            // Buys numbers of a treasure in progress; answers the numbers given, comma-separated.
            JsonObject treasure = store.find("treasures", "goodsNo", request.param("goodsNo", ""));
            String userId = requester(store, request);
            if (treasure == null || treasure.get("treasureStatus").getAsInt() != 0) {
                return refuse(backend, "该夺宝已结束");
            }
            int count;
            try {
                count = Integer.parseInt(request.param("buyNum", ""));
            } catch (NumberFormatException e) {
                return refuse(backend, "购买数量有误");
            }
            int sold = treasure.get("buyNum").getAsInt();
            if (count < 1 || count > TREASURE_CODES_PER_USER - codesOf(store, treasure, userId)
                    || sold + count > treasure.get("limitNum").getAsInt()) {
                return refuse(backend, "超出可购买的夺宝码数量");
            }
            List<String> codes = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                codes.add(String.valueOf(10000000 + sold + i));
            }
            treasure.addProperty("buyNum", sold + count);
            JsonObject user = store.find("users", "userId", userId);
            JsonObject entry = new JsonObject();
            entry.addProperty("goodsNo", treasure.get("goodsNo").getAsString());
            entry.addProperty("userId", Integer.parseInt(userId));
            entry.addProperty("nickname", user == null ? "" : user.get("nickname").getAsString());
            entry.addProperty("codeNum", count);
            entry.addProperty("codes", String.join(",", codes));
            entry.addProperty("joinTime", LocalDateTime.now().format(TIME));
            store.add("treasureRecords", entry);
            return Backend.json(backend.ok(new com.google.gson.JsonPrimitive(String.join(",", codes))));
        });
        backend.get("api/account-trans/v1/goods/status", request -> {
            JsonObject goods = store.find("goods", "id", request.param("id", ""));
            if (goods == null) {
                return refuse(backend, "商品不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("status", goods.get("status").getAsString());
            JsonObject order = store.find("tradeOrders", "goodsId", goods.get("id").getAsString());
            info.addProperty("orderNo", order == null ? "" : order.get("orderNo").getAsString());
            return Backend.json(backend.ok(info));
        });
        backend.get("api/account-trans/v1/goods/in-sale/details", request -> ownDetails(backend, request, "2"));
        backend.get("api/account-trans/v1/goods/in-audit/details", request -> ownDetails(backend, request, "3", "6"));
        backend.get("api/account-trans/v1/goods/closed/details", request -> ownDetails(backend, request, "5"));
        backend.get("api/account-trans/v1/order/already-purchased/details", request -> orderDetails(backend, request, "buyUserId"));
        backend.get("api/account-trans/v1/order/already-sold/details", request -> orderDetails(backend, request, "sellUserId"));
        backend.get("api/account-trans/v1/order/already-purchased/{statisticsNo}", request -> Backend.json(backend.ok(
                request.pageOf(orders(store, "buyUserId", request.param("userId", "")), 10))));
        backend.get("api/account-trans/v1/goods-info/{path}/details", request -> {
            // A listing on sale ("sale") or sold ("clinch"), with the other listings of its game on sale.
            String status = "clinch".equals(request.param("path")) ? "4" : "2";
            JsonObject goods = store.find("goods", "id", request.param("id", ""));
            if (goods == null || !status.equals(goods.get("status").getAsString())) {
                return refuse(backend, "商品不存在");
            }
            JsonObject details = new JsonObject();
            details.add("goodsDetails", goods.deepCopy());
            // 1 while the asking user waits for a lower price.
            details.getAsJsonObject("goodsDetails").addProperty("markDown", priceRemind(store, goods, requester(store, request)) == null ? 0 : 1);
            // A listing of a game in the catalogue (its gameId the game's taurusGameId, which is its
            // appId) carries the game's players and size, as the game's details give them.
            JsonObject game = goods.has("gameId") ? store.find("appDetails", "appId", goods.get("gameId").getAsString()) : null;
            if (game != null) {
                JsonObject info = game.getAsJsonObject("appInfo");
                details.getAsJsonObject("goodsDetails").add("downloadCount", info.getAsJsonObject("appCount").get("downloadNum"));
                details.getAsJsonObject("goodsDetails").add("sizeName", info.getAsJsonObject("androidPackage").get("sizeStr"));
            }
            JsonArray related = new JsonArray();
            for (JsonObject other : store.findAll("goods", "gameName", goods.get("gameName").getAsString())) {
                if (other != goods && "2".equals(other.get("status").getAsString())) {
                    related.add(row(other));
                }
            }
            details.add("relGoodsList", related);
            return Backend.json(backend.ok(details));
        });
        backend.get("api/account-trans/v1/game/fuzzy-search", request -> {
            // Every tradeable game, as a bare list (no answer wrapper).
            JsonArray games = new JsonArray();
            for (JsonElement element : store.table("tradeGames")) {
                JsonObject game = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("gameId", game.get("gameId").getAsString());
                row.addProperty("appName", game.get("gameName").getAsString());
                games.add(row);
            }
            return Backend.json(games);
        });
        backend.get("api/account-trans/v1/goods/in-sale/{statisticsNo}", request -> ownList(backend, request, "2"));
        backend.get("api/account-trans/v1/goods/in-audit", request -> ownList(backend, request, "3"));
        backend.get("api/account-trans/v1/goods/closed", request -> ownList(backend, request, "5"));
        backend.get("v3571/api/reason/list", request -> {
            JsonArray reasons = new JsonArray();
            for (JsonElement reason : store.table("tradeReasons")) {
                reasons.add(reason.deepCopy());
            }
            // The reason list comes wrapped twice: the answer's content is itself an answer.
            return Backend.json(backend.ok(backend.ok(reasons)));
        });
        backend.get("api/account-trans/v1/config/init-parameters",
                request -> Backend.json(backend.ok(store.config("tradeInitParameters").deepCopy())));
        backend.get("api/account-trans/v1/game/my-games", request -> {
            // Each game with the recharge (cents) of the user's sub-accounts in it, and of those of
            // them the user may sell (not frozen, not won in a treasure).
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject game : store.findAll("tradeGames", "userId", request.param("userId", ""))) {
                long total = 0;
                long sellable = 0;
                for (JsonObject child : ownChildren(store, request)) {
                    if (child.get("gameId").getAsString().equals(game.get("gameId").getAsString())) {
                        total += child.get("totalRecharge").getAsLong();
                        boolean forSale = child.get("availableness").getAsInt() == 1 && child.get("sourceType").getAsInt() != 3;
                        sellable += forSale ? child.get("totalRecharge").getAsLong() : 0;
                    }
                }
                JsonObject row = game.deepCopy();
                row.addProperty("totalRecharge", total);
                row.addProperty("userRecharge", sellable);
                games.add(row);
            }
            return Backend.json(backend.ok(request.pageOf(games, 10)));
        });
        backend.get("v1/api/user/child-user/listByGame", request -> {
            JsonArray children = new JsonArray();
            for (JsonObject child : ownChildren(store, request)) {
                if (child.get("gameId").getAsString().equals(request.param("gameId", ""))) {
                    children.add(child.deepCopy());
                }
            }
            return Backend.json(backend.ok(children));
        });
        backend.post("v1/api/user/child-user/setCurrentChildForGame", request -> {
            JsonObject bound = ownChild(store, request);
            if (bound == null) {
                return refuse(backend, "小号不存在");
            }
            // One sub-account a game is the one the game logs in with.
            for (JsonObject child : store.findAll("childUsers", "gameId", bound.get("gameId").getAsString())) {
                child.addProperty("flag", child == bound);
            }
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
        backend.get("api/account-trans/v1/child/check-support", request -> ownChild(store, request) == null
                ? refuse(backend, "该小号不支持交易") : Backend.json(backend.ok(JsonNull.INSTANCE)));
        backend.get("api/taurus/v1/consume/service-name", request -> {
            JsonObject child = ownChild(store, request);
            JsonObject name = new JsonObject();
            name.addProperty("serviceName", child == null ? "" : child.get("serviceName").getAsString());
            return Backend.json(backend.ok(name));
        });
        backend.post("api/account-trans/v1/goods/apply", request -> {
            JsonObject child = ownChild(store, request);
            if (child == null) {
                return refuse(backend, "请选择小号");
            }
            MockResponse refused = saleRefused(backend, request);
            if (refused != null) {
                return refused;
            }
            Long price = number(request, "price");
            int id = 9001 + store.table("goods").size();
            JsonObject goods = goods(id, Integer.parseInt(request.param("userId")), "3",
                    store.find("tradeGames", "gameId", child.get("gameId").getAsString()).get("gameName").getAsString(),
                    request.param("tradeTitle"), price, 0);
            goods.addProperty("childName", child.get("name").getAsString());
            goods.addProperty("totalRecharge", child.get("totalRecharge").getAsLong());
            goods.addProperty("childUserCreateDays", java.time.temporal.ChronoUnit.DAYS.between(
                    java.time.LocalDate.parse(child.get("createDate").getAsString()), java.time.LocalDate.now()));
            goods.addProperty("gameServiceInfo", request.param("gameServiceInfo", ""));
            goods.addProperty("productDesc", request.param("productDesc", ""));
            goods.addProperty("gameInfo", request.param("gameInfo", ""));
            goods.addProperty("screenshotsEntrust", request.param("screenshotsEntrust", "yes"));
            // Made now, and not on sale before its audit.
            goods.addProperty("createTime", LocalDateTime.now().format(TIME));
            goods.remove("shelvesTime");
            store.add("goods", goods);
            JsonObject applied = new JsonObject();
            applied.addProperty("id", id);
            return Backend.json(backend.ok(applied));
        });
        backend.post("api/account-trans/v1/goods/restart", request -> {
            // A listing of the user's in audit edited again (a rejected one, from its 重新编辑): it
            // takes the form's values as a new sale does and goes back under review.
            JsonObject goods = own(store, request);
            if (goods == null || !"3".equals(goods.get("status").getAsString())) {
                return refuse(backend, "商品不存在");
            }
            MockResponse refused = saleRefused(backend, request);
            if (refused != null) {
                return refused;
            }
            goods.addProperty("price", number(request, "price"));
            for (String field : new String[]{"tradeTitle", "gameServiceInfo", "productDesc", "gameInfo"}) {
                goods.addProperty(field, request.param(field, ""));
            }
            goods.addProperty("screenshotsEntrust", request.param("screenshotsEntrust", "yes"));
            goods.addProperty("auditStatus", 0);
            goods.addProperty("auditStatusName", "待审核");
            goods.remove("auditReason");
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
        backend.post("api/account-trans/v1/goods-info/{path}/latest", request -> {
            // "sale" lists what is on sale, "clinch" what was sold; of one game (gameId) or with a
            // keyword in the title or the game's name, sorted by the field asked for, paged.
            String status = "clinch".equals(request.param("path")) ? "4" : "2";
            JsonObject game = store.find("tradeGames", "gameId", request.param("gameId", ""));
            game = game != null ? game : store.find("goods", "gameId", request.param("gameId", "")); // a store game, by its listings
            String keyword = request.param("searchKeyword", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject goods : store.findAll("goods", "status", status)) {
                String gameName = goods.get("gameName").getAsString();
                if ((request.param("gameId", "").isEmpty() || game != null && game.get("gameName").getAsString().equals(gameName))
                        && (gameName.contains(keyword) || goods.get("tradeTitle").getAsString().contains(keyword))) {
                    rows.add(goods);
                }
            }
            String field = "tgus.recommendCount".equals(request.param("sortList[0].field", "")) ? "recommendCount"
                    : request.param("sortList[0].field", "");
            if (!field.isEmpty()) {
                java.util.Comparator<JsonObject> order = java.util.Comparator.comparingLong(goods -> goods.get(field).getAsLong());
                rows.sort("desc".equals(request.param("sortList[0].orderBy", "")) ? order.reversed() : order);
            }
            rows.replaceAll(TransactionRoutes::row);
            return Backend.json(backend.ok(request.pageOf(rows, 10)));
        });
        backend.get("api/account-trans/v1/treasure/list", request -> {
            // Type 1 (最新夺宝, sent as no type): every treasure, the newest term first; type 2
            // (即将开奖): those still in progress, the nearest draw first.
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement treasure : store.table("treasures")) {
                if (!"2".equals(request.param("type", "1")) || treasure.getAsJsonObject().get("treasureStatus").getAsInt() == 0) {
                    rows.add(treasure.getAsJsonObject().deepCopy());
                }
            }
            rows.sort("2".equals(request.param("type", "1"))
                    ? java.util.Comparator.comparingLong(treasure -> treasure.has("countdown") ? treasure.get("countdown").getAsLong() : Long.MAX_VALUE)
                    : java.util.Comparator.<JsonObject, String>comparing(treasure -> treasure.get("termNo").getAsString()).reversed());
            JsonArray list = new JsonArray();
            if ("1".equals(request.param("pageNum", "1"))) {
                rows.forEach(list::add);
            }
            return Backend.json(backend.ok(list));
        });
        backend.get("api/account-trans/v1/treasure/detail", request -> {
            JsonObject treasure = store.find("treasures", "goodsNo", request.param("id", ""));
            if (treasure == null) {
                return refuse(backend, "夺宝不存在");
            }
            JsonObject detail = treasure.deepCopy();
            JsonArray entries = new JsonArray();
            for (JsonObject entry : store.findAll("treasureRecords", "goodsNo", treasure.get("goodsNo").getAsString())) {
                entries.add(entry.deepCopy());
            }
            detail.add("userTreasureRecordList", entries);
            return Backend.json(backend.ok(detail));
        });
        backend.get("api/account-trans/v1/treasure/record", request -> {
            // The treasures the asking user took part in, with the codes bought.
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject entry : store.findAll("treasureRecords", "userId", request.param("userId", ""))) {
                JsonObject row = store.find("treasures", "goodsNo", entry.get("goodsNo").getAsString()).deepCopy();
                row.addProperty("buyTreasureNumber", entry.get("codeNum").getAsInt());
                rows.add(row);
            }
            return Backend.json(backend.ok(request.pageOf(rows, 10)));
        });
        backend.get("api/account-trans/v1/recycle/record", request -> Backend.json(backend.ok(
                request.pageOf(store.findAll("recycleRecords", "userId", request.param("userId", "")), 10))));
        backend.get("api/account-trans/v1/recycle/statistics", request -> {
            List<JsonObject> records = store.findAll("recycleRecords", "userId", request.param("userId", ""));
            long amount = 0;
            for (JsonObject record : records) {
                amount += record.get("recycleCardAmount").getAsLong() + record.get("recycleBmbAmount").getAsLong();
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("totalRecycleAccount", records.size());
            statistics.addProperty("totalRecycleAmount", amount);
            return Backend.json(backend.ok(statistics));
        });
        backend.get("api/account-trans/v1/treasure/unread-count", request -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", store.findAll("treasureRecords", "userId", request.param("userId", "")).size());
            return Backend.json(backend.ok(count));
        });
        backend.post("api/account-trans/v1/goods/pull-off-shelves", request -> {
            JsonObject goods = own(store, request);
            if (goods == null || !"2".equals(goods.get("status").getAsString())) {
                return refuse(backend, "商品不在出售中");
            }
            if (request.param("reason", "").isEmpty()) {
                return refuse(backend, "请选择取消原因");
            }
            goods.addProperty("status", "5");
            goods.addProperty("pullOffShelvesReason", request.param("reason"));
            goods.addProperty("pullOffShelvesTime", LocalDateTime.now().format(TIME));
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
        backend.post("api/account-trans/v1/goods/cancel", request -> {
            JsonObject goods = own(store, request);
            if (goods == null || !"3".equals(goods.get("status").getAsString())) {
                return refuse(backend, "商品不在审核中");
            }
            goods.addProperty("status", "6");
            goods.addProperty("auditStatus", 4);
            goods.addProperty("userCancelReason", request.param("reason", ""));
            goods.addProperty("userCancelCreateTime", LocalDateTime.now().format(TIME));
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
        backend.post("api/account-trans/v1/goods/expected-price", request -> {
            // A buyer's price reminder of a listing on sale: the price (cents) it waits for, below
            // the listing's; one a user, and the listing counts the users waiting.
            JsonObject goods = store.find("goods", "id", request.param("goodsId", ""));
            if (goods == null || !"2".equals(goods.get("status").getAsString())) {
                return refuse(backend, "商品不在出售中");
            }
            Long expected = number(request, "expectedPrice");
            if (expected == null) {
                return refuse(backend, "价格有误");
            }
            if (expected <= 0 || expected >= goods.get("price").getAsLong()) {
                return refuse(backend, "期望价格需低于当前价格");
            }
            JsonObject remind = priceRemind(store, goods, requester(store, request));
            if (remind == null) {
                remind = new JsonObject();
                remind.addProperty("goodsId", goods.get("id").getAsInt());
                remind.addProperty("userId", requester(store, request));
                store.add("priceReminds", remind);
                goods.addProperty("priceReductionUserNum", goods.get("priceReductionUserNum").getAsInt() + 1);
            }
            remind.addProperty("expectedPrice", expected);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
        backend.post("api/account-trans/v1/goods/price-remind/cancel", request -> {
            JsonObject goods = store.find("goods", "id", request.param("id", ""));
            JsonObject remind = goods == null ? null : priceRemind(store, goods, requester(store, request));
            if (remind == null) {
                return refuse(backend, "未设置降价提醒");
            }
            store.table("priceReminds").remove(remind);
            goods.addProperty("priceReductionUserNum", goods.get("priceReductionUserNum").getAsInt() - 1);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
        backend.post("taurus/api/bmb/pay/order/v3", request -> {
            // A pay order of the buy page (totalAmount in cents), kept unpaid with the orders that
            // the order query reads: the billing stand-in takes no payment.
            Long amount = number(request, "totalAmount");
            if (store.find("users", "userId", request.param("userId", "")) == null || amount == null || amount <= 0) {
                return refuse(backend, "订单信息有误");
            }
            JsonObject order = new JsonObject();
            order.addProperty("userId", request.param("userId"));
            order.addProperty("productName", request.param("productName", ""));
            order.addProperty("amount", amount);
            order.addProperty("payStatus", 0);
            store.add("giftOrders", order);
            order.addProperty("orderNo", "PO" + order.get("id").getAsInt());
            order.addProperty("bmbOrderNo", "BMB" + order.get("id").getAsInt());
            // What the cashier is handed with the order.
            order.addProperty("appId", request.param("appId", ""));
            order.addProperty("attach", request.param("type", ""));
            order.addProperty("notifyUrl", "");
            order.addProperty("signature", request.param("sign", ""));
            return Backend.json(backend.ok(order));
        });
        backend.post("api/account-trans/v1/goods/modify-price", request -> {
            JsonObject goods = own(store, request);
            if (goods == null || !"2".equals(goods.get("status").getAsString())) {
                return refuse(backend, "商品不在出售中");
            }
            Long price = number(request, "price");
            if (price == null) {
                return refuse(backend, "价格有误");
            }
            if (price < 600 || price > 1000000) {
                return refuse(backend, "价格需在6～10000元之间");
            }
            goods.addProperty("price", price);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
    }

    /** The refusal of a sale's price (cents) or title, as a new sale and an edited one send them; null when they pass. */
    private static MockResponse saleRefused(Backend backend, Backend.Request request) {
        Long price = number(request, "price");
        if (price == null) {
            return refuse(backend, "价格有误");
        }
        if (price < 600 || price > 1000000) {
            return refuse(backend, "价格需在6～10000元之间");
        }
        if (request.param("tradeTitle", "").length() < 5) {
            return refuse(backend, "标题不少于5个字");
        }
        return null;
    }

    /** The asking user: the userId sent, else the user whose token signed the request. */
    private static String requester(Store store, Backend.Request request) {
        JsonObject signer = store.find("users", "token", String.valueOf(request.recorded.getHeader("AccessToken")));
        return request.param("userId", signer == null ? "" : signer.get("userId").getAsString());
    }

    /** A listing as a list's row: its recommends in words, its recharge in coins (its details keep cents). */
    private static JsonObject row(JsonObject goods) {
        JsonObject row = goods.deepCopy();
        int count = goods.get("recommendCount").getAsInt();
        row.addProperty("recommendDesc", count == 0 ? "暂无推荐" : count + "人推荐");
        row.addProperty("totalRecharge", goods.get("totalRecharge").getAsLong() / 100.0);
        return row;
    }

    private static JsonArray recommenders(JsonObject goods) {
        if (!goods.has("recommenders")) {
            goods.add("recommenders", new JsonArray());
        }
        return goods.getAsJsonArray("recommenders");
    }

    /** A whole number the request sends (a price in cents), or null when it sends none. */
    private static Long number(Backend.Request request, String name) {
        try {
            return Long.parseLong(request.param(name, ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The user's price reminder of a listing, or null. */
    private static JsonObject priceRemind(Store store, JsonObject goods, String userId) {
        for (JsonObject remind : store.findAll("priceReminds", "goodsId", goods.get("id").getAsString())) {
            if (remind.get("userId").getAsString().equals(userId)) {
                return remind;
            }
        }
        return null;
    }

    /** The numbers of a treasure that a user holds. */
    private static int codesOf(Store store, JsonObject treasure, String userId) {
        int codes = 0;
        for (JsonObject entry : store.findAll("treasureRecords", "goodsNo", treasure.get("goodsNo").getAsString())) {
            if (entry.get("userId").getAsString().equals(userId)) {
                codes += entry.get("codeNum").getAsInt();
            }
        }
        return codes;
    }

    /** The orders of one party (buyUserId or sellUserId), each joined with its listing. */
    private static List<JsonObject> orders(Store store, String party, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : store.findAll("tradeOrders", party, userId)) {
            JsonObject row = store.find("goods", "id", order.get("goodsId").getAsString()).deepCopy();
            for (String key : order.keySet()) {
                row.add(key, order.get(key).deepCopy());
            }
            rows.add(row);
        }
        return rows;
    }

    /** The count and the sum (the amount the party got or paid) of one party's orders. */
    private static MockResponse statistics(Backend backend, String party, Backend.Request request) {
        List<JsonObject> rows = orders(backend.store(), party, request.param("userId", ""));
        long amount = 0;
        for (JsonObject row : rows) {
            amount += row.get("sellUserId".equals(party) ? "realAmount" : "amount").getAsLong();
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("totalRecycleAccount", rows.size());
        statistics.addProperty("totalRecycleAmount", amount);
        return Backend.json(backend.ok(statistics));
    }

    /** The asking user's sub-accounts (of the games' kind: the welfare part keeps others in the table). */
    private static List<JsonObject> ownChildren(Store store, Backend.Request request) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject child : store.findAll("childUsers", "userId", request.param("userId", ""))) {
            if (child.has("childUserId") && child.has("gameId")) {
                children.add(child);
            }
        }
        return children;
    }

    /** The sub-account childUserId asks for, when it is the asking user's. */
    private static JsonObject ownChild(Store store, Backend.Request request) {
        for (JsonObject child : ownChildren(store, request)) {
            if (child.get("childUserId").getAsString().equals(request.param("childUserId", ""))) {
                return child;
            }
        }
        return null;
    }

    /** The listing of the id asked for, when the asking user sells it. */
    private static JsonObject own(Store store, Backend.Request request) {
        JsonObject goods = store.find("goods", "id", request.param("id", ""));
        // The seller is the asking user.
        String userId = requester(store, request);
        if (goods == null || !goods.get("userId").getAsString().equals(userId)) {
            return null;
        }
        return goods;
    }

    private static MockResponse ownDetails(Backend backend, Backend.Request request, String... statuses) {
        JsonObject goods = own(backend.store(), request);
        if (goods == null || !List.of(statuses).contains(goods.get("status").getAsString())) {
            return refuse(backend, "商品不存在");
        }
        // The details give the charge in hundredths of a percent (the sale form reads them so), the
        // lists in whole percent.
        JsonObject details = goods.deepCopy();
        details.addProperty("serviceChargeProportion", String.valueOf(Integer.parseInt(goods.get("serviceChargeProportion").getAsString()) * 100));
        return Backend.json(backend.ok(details));
    }

    private static MockResponse ownList(Backend backend, Backend.Request request, String status) {
        JsonArray list = new JsonArray();
        for (JsonObject goods : backend.store().findAll("goods", "userId", request.param("userId", ""))) {
            if (status.equals(goods.get("status").getAsString())) {
                JsonObject row = goods.deepCopy();
                row.addProperty("thumbnail", "");
                list.add(row);
            }
        }
        return Backend.json(backend.ok(list));
    }

    /** An order joined with its listing, for its buyer (or seller) only. */
    private static MockResponse orderDetails(Backend backend, Backend.Request request, String party) {
        Store store = backend.store();
        JsonObject order = store.find("tradeOrders", "orderNo", request.param("orderNo", ""));
        if (order == null || !order.get(party).getAsString().equals(request.param("userId", ""))) {
            return refuse(backend, "订单不存在");
        }
        JsonObject details = store.find("goods", "id", order.get("goodsId").getAsString()).deepCopy();
        for (String key : order.keySet()) {
            details.add(key, order.get(key).deepCopy());
        }
        return Backend.json(backend.ok(details));
    }

    private static MockResponse refuse(Backend backend, String msg) {
        return Backend.json(Backend.fail(REFUSED, msg));
    }
}
