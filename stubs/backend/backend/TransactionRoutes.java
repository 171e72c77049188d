package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

/**
 * The backend stand-in's endpoints of the account trade (paths of TransactionApiService): the
 * user's listings ("goods": status "2" on sale, "3" in audit, "5" taken off sale, "6" withdrawn in
 * audit, "4" sold) and orders, their details, taking a listing off sale, withdrawing it, a new
 * price, and the cancel reasons. Amounts are in cents. A listing answers only to its seller, an
 * order to its buyer or seller (by userId); anything else is refused.
 */
final class TransactionRoutes implements Backend.RouteTable {

    static final int REFUSED = 400;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void seed(Store store) {
        store.add("goods", goods(9001, 10001, "2", "天刀GM版", "满级大号 全套时装", 68800, 0));
        store.add("goods", goods(9002, 10001, "3", "仙侠传奇", "百级小号 带神兽", 12000, 1));
        store.add("goods", goods(9003, 10002, "4", "天刀GM版", "战力前十", 150000, 2));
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
        String[] reasons = {"价格设置错误", "不想卖了", "信息填写错误"};
        for (int i = 0; i < reasons.length; i++) {
            JsonObject reason = new JsonObject();
            reason.addProperty("id", i + 1);
            reason.addProperty("content", reasons[i]);
            reason.addProperty("flag", false);
            store.add("tradeReasons", reason);
        }
    }

    private static JsonObject goods(int id, int userId, String status, String game, String title, long price, int auditStatus) {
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
        goods.addProperty("serviceChargeProportion", "500");
        goods.addProperty("standardRecycleAmount", price / 10);
        goods.addProperty("priceReductionUserNum", 2);
        goods.addProperty("recommendCount", 3);
        goods.addProperty("downloadCount", 25300);
        goods.addProperty("sizeName", "1.2G");
        goods.addProperty("createTime", "2026-12-10 09:30:00");
        goods.addProperty("shelvesTime", "2026-12-11 10:00:00");
        goods.addProperty("auditStatus", auditStatus);
        goods.addProperty("auditStatusName", auditStatus == 1 ? "客服审核中" : "待审核");
        return goods;
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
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
        backend.post("api/account-trans/v1/goods/modify-price", request -> {
            JsonObject goods = own(store, request);
            if (goods == null || !"2".equals(goods.get("status").getAsString())) {
                return refuse(backend, "商品不在出售中");
            }
            long price;
            try {
                price = Long.parseLong(request.param("price", ""));
            } catch (NumberFormatException e) {
                return refuse(backend, "价格有误");
            }
            if (price < 600 || price > 1000000) {
                return refuse(backend, "价格需在6～10000元之间");
            }
            goods.addProperty("price", price);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
    }

    /** The listing of the id asked for, when the asking user sells it. */
    private static JsonObject own(Store store, Backend.Request request) {
        JsonObject goods = store.find("goods", "id", request.param("id", ""));
        // The seller is the userId sent, else the user whose token signed the request.
        JsonObject signer = store.find("users", "token", String.valueOf(request.recorded.getHeader("AccessToken")));
        String userId = request.param("userId", signer == null ? "" : signer.get("userId").getAsString());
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
        return Backend.json(backend.ok(goods.deepCopy()));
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
