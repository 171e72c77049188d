package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's endpoints of the base part's free-game page (GameFreeActivity): the games
 * of an app column, and the gift bag of a chosen game, which also marks the new-user welfare as
 * received (the table "welfareReceived" that StartRoutes reads).
 */
final class BaseRoutes implements Backend.RouteTable {

    @Override
    public void seed(Store store) {
        store.add("columnApps", columnApp(3194, 501, "Star Runner"));
        store.add("columnApps", columnApp(3194, 502, "Block Town"));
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

        // The gift bag of appId: once per user (or device); a second try is refused.
        backend.post("api/activity-new/v1/new-user-welfare/receive-gift-bag", request -> {
            String who = request.param("userId", request.param("deviceId", request.param("imei", "")));
            if (store.find("welfareReceived", "who", who) != null) {
                return Backend.json(Backend.fail(-1, "already received"));
            }
            JsonObject app = store.find("columnApps", "appId", request.param("appId", ""));
            if (app == null) {
                return Backend.json(Backend.fail(-1, "no such game"));
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("who", who);
            store.add("welfareReceived", mark);
            String name = app.getAsJsonObject("appInfo").getAsJsonObject("app").get("name").getAsString();
            JsonObject gift = new JsonObject();
            gift.addProperty("name", name + " gift bag");
            gift.addProperty("cdk", "GIFT-" + request.param("appId", "") + "-" + Math.abs(who.hashCode() % 10000));
            gift.addProperty("instructions", "Enter the code in the game's gift page.");
            return Backend.json(backend.ok(gift));
        });
    }

    private static JsonObject columnApp(int dataId, int appId, String name) {
        JsonObject app = new JsonObject();
        app.addProperty("id", appId);
        app.addProperty("name", name);
        app.addProperty("icon", "");
        JsonObject appInfo = new JsonObject();
        appInfo.addProperty("id", appId);
        appInfo.add("app", app);
        JsonObject entry = new JsonObject();
        entry.addProperty("dataId", String.valueOf(dataId));
        entry.addProperty("appId", String.valueOf(appId));
        entry.add("appInfo", appInfo);
        return entry;
    }
}
