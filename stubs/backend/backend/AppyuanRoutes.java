package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's zero-yuan / one-yuan zone (ZeroYuanZoneRepo): the zone's tabs (one per
 * block of "homeTemplates"), the apps of a block dataId page by page (pageNum from 1, pageSize),
 * and the one-yuan gift bag that the signed-in user bought ("oneYuanGiftBags" by userId).
 */
final class AppyuanRoutes implements Backend.RouteTable {

    private static final int NOT_BOUGHT = 22501040;

    @Override
    public void seed(Store store) {
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        backend.get("taurus/api/zero-yuan/tab-status", request -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement template : store.table("homeTemplates")) {
                JsonObject tab = new JsonObject();
                tab.add("id", template.getAsJsonObject().get("dataId"));
                tab.addProperty("targetType", request.param("targetType", "zero"));
                tabs.add(tab);
            }
            JsonObject status = new JsonObject();
            status.addProperty("showOrHide", tabs.size() > 0 ? 1 : 0);
            status.add("dataList", tabs);
            return Backend.json(backend.ok(status));
        });
        backend.get("taurus/api/zero-yuan/column-list", request -> {
            JsonArray infos = new JsonArray();
            JsonObject template = store.find("homeTemplates", "dataId", request.param("dataId", ""));
            if (template != null) {
                for (JsonElement entry : template.getAsJsonArray("data")) {
                    JsonObject info = entry.getAsJsonObject().getAsJsonObject("appInfo");
                    if (info != null) {
                        infos.add(info);
                    }
                }
            }
            int pageSize = Integer.parseInt(request.param("pageSize", "10"));
            int from = Math.max(0, (Integer.parseInt(request.param("pageNum", "1")) - 1) * pageSize);
            JsonArray page = new JsonArray();
            for (int i = from; i < infos.size() && i < from + pageSize; i++) {
                page.add(infos.get(i));
            }
            return Backend.json(backend.ok(page));
        });
        backend.get("taurus/api/one-yuan/gift-bag", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "please sign in"));
            }
            JsonObject bag = store.find("oneYuanGiftBags", "userId", user.get("userId").getAsString());
            if (bag == null) {
                // the code OneYuanBoughtActivity answers with its "buy first" page
                return Backend.json(Backend.fail(NOT_BOUGHT, "no gift bag bought"));
            }
            return Backend.json(backend.ok(bag));
        });
    }
}
