package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's endpoints of the app center's list screens (AppApiService): the new games
 * (first releases by date, the top list of a column, the bookings and booking or cancelling one)
 * and the open services (date tabs, the list of a date, today's services by time), and the pushed
 * notices of the good-game push page. The games are the "newGames" table; a booking is a record of
 * "gameBookings" (userId, appId); a notice names the column (dataId) of the games it lists.
 */
final class AppcenterNewGameRoutes implements Backend.RouteTable {

    static final int PAGE_SIZE = 10;
    /** The status of a request about a game that the data doesn't hold. */
    static final int NOT_FOUND = 404;

    @Override
    public void seed(Store store) {
        LocalDate today = LocalDate.now();
        for (int i = 1; i <= 12; i++) {
            JsonObject game = game(200 + i, "新游" + i, today.minusDays(i / 4));
            // Every third game is still to come: it takes bookings.
            if (i % 3 == 0) {
                JsonObject subscription = new JsonObject();
                subscription.addProperty("subscriptionUsers", i * 10);
                subscription.addProperty("state", 0);
                game.add("newAppSubscription", subscription);
                game.addProperty("hotSubscription", 2);
                game.addProperty("subscriptionDate", today.plusDays(i).toString());
            }
            JsonObject kaifu = new JsonObject();
            kaifu.addProperty("area", "S" + i + "服");
            kaifu.addProperty("openTime", String.format("%02d:00", 8 + i));
            game.add("kaifu", kaifu);
            game.addProperty("openServiceDate", today.plusDays(i % 4 - 2).toString());
            // 1 open already, 2 opens later.
            game.addProperty("openServiceStatus", i % 4 < 2 ? 1 : 2);
            game.addProperty("columnId", i % 2 == 0 ? 1 : 2);
            store.add("newGames", game);
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("id", 1);
        notice.addProperty("title", "好游速递第1期");
        notice.addProperty("content", "本期推荐的新游");
        notice.addProperty("dataId", 1);
        store.add("notices", notice);
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        // The first releases, newest date first (the list is seeded in that order).
        backend.get("api/platform/v1/new-game/by-date", request ->
                Backend.json(backend.ok(slice(games(store, request), request))));
        // The top list of a column (dataId); every game when no column is named.
        backend.get("api/platform/v1/new-game/column", request -> {
            String column = request.param("dataId", "");
            List<JsonObject> games = column.isEmpty() || "0".equals(column)
                    ? all(store) : store.findAll("newGames", "columnId", column);
            return Backend.json(backend.ok(slice(withUser(games, store, request), request)));
        });
        // The games that take bookings, each with this user's booking state.
        backend.get("api/platform/v1/new-game/booking-list", request -> {
            List<JsonObject> booking = new ArrayList<>();
            for (JsonObject game : games(store, request)) {
                if (game.has("newAppSubscription")) {
                    booking.add(game);
                }
            }
            return Backend.json(backend.ok(slice(booking, request)));
        });
        // Books (subscription) or cancels (subscription-cancel) the game appId for the user.
        backend.post("api/platform/v1/new-game/{type}", request -> {
            JsonObject game = store.find("newGames", "id", request.param("appId", ""));
            if (game == null || !game.has("newAppSubscription")) {
                return Backend.json(Backend.fail(NOT_FOUND, "游戏不存在"));
            }
            String userId = request.param("userId", "");
            JsonObject booked = booking(store, userId, game);
            JsonObject subscription = game.getAsJsonObject("newAppSubscription");
            int users = subscription.get("subscriptionUsers").getAsInt();
            if ("subscription".equals(request.param("type")) && booked == null) {
                JsonObject record = new JsonObject();
                record.addProperty("userId", userId);
                record.addProperty("appId", game.get("id").getAsInt());
                store.add("gameBookings", record);
                subscription.addProperty("subscriptionUsers", users + 1);
                return Backend.json(backend.ok("预约成功"));
            }
            if ("subscription-cancel".equals(request.param("type")) && booked != null) {
                store.table("gameBookings").remove(booked);
                subscription.addProperty("subscriptionUsers", users - 1);
                return Backend.json(backend.ok("取消预约成功"));
            }
            return Backend.json(Backend.fail(NOT_FOUND, "预约状态未改变"));
        });

        // A pushed notice by id.
        backend.get("api/platform/v1/notice/details", request -> {
            JsonObject notice = store.find("notices", "id", request.param("id", ""));
            return Backend.json(notice == null ? Backend.fail(NOT_FOUND, "公告不存在") : backend.ok(notice));
        });

        // The open-service date tabs: each date that a game opens on, in order.
        backend.get("api/platform/v1/open-service/date-tab", request -> {
            JsonArray tabs = new JsonArray();
            List<String> dates = new ArrayList<>();
            for (JsonObject game : all(store)) {
                String date = game.get("openServiceDate").getAsString();
                if (!dates.contains(date)) {
                    dates.add(date);
                }
            }
            dates.sort(null);
            for (String date : dates) {
                JsonObject tab = new JsonObject();
                tab.addProperty("openServiceDate", date);
                tabs.add(tab);
            }
            return Backend.json(backend.ok(tabs));
        });
        // The games that open on date (every date when none is given).
        backend.get("api/platform/v1/open-service/list", request -> {
            String date = request.param("date", "");
            List<JsonObject> games = date.isEmpty() ? all(store) : store.findAll("newGames", "openServiceDate", date);
            return Backend.json(backend.ok(slice(games, request)));
        });
        // Today's open services: the opening times as tabs and the games in time order.
        backend.get("api/platform/v1/open-service/today", request -> {
            List<JsonObject> todays = store.findAll("newGames", "openServiceDate", LocalDate.now().toString());
            todays.sort((a, b) -> openTime(a).compareTo(openTime(b)));
            JsonArray times = new JsonArray();
            JsonArray games = new JsonArray();
            for (JsonObject game : todays) {
                JsonObject time = new JsonObject();
                time.addProperty("openServiceDate", openTime(game));
                times.add(time);
                // The today list reads each game's openServiceDate as its opening time (HH:mm).
                JsonObject listed = game.deepCopy();
                listed.addProperty("openServiceDate", openTime(game));
                games.add(listed);
            }
            JsonObject today = new JsonObject();
            today.add("openTimeVoList", times);
            today.add("openServiceVoList", games);
            return Backend.json(backend.ok(today));
        });
    }

    private static String openTime(JsonObject game) {
        return game.getAsJsonObject("kaifu").get("openTime").getAsString();
    }

    private static List<JsonObject> all(Store store) {
        List<JsonObject> games = new ArrayList<>();
        for (int i = 0; i < store.table("newGames").size(); i++) {
            games.add(store.table("newGames").get(i).getAsJsonObject());
        }
        return games;
    }

    /** Every game, each with the asking user's booking state. */
    private static List<JsonObject> games(Store store, Backend.Request request) {
        return withUser(all(store), store, request);
    }

    private static List<JsonObject> withUser(List<JsonObject> games, Store store, Backend.Request request) {
        String userId = request.param("userId", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject game : games) {
            JsonObject copy = game.deepCopy();
            if (copy.has("newAppSubscription")) {
                copy.getAsJsonObject("newAppSubscription")
                        .addProperty("state", booking(store, userId, game) == null ? 0 : 1);
            }
            out.add(copy);
        }
        return out;
    }

    private static JsonObject booking(Store store, String userId, JsonObject game) {
        for (JsonObject record : store.findAll("gameBookings", "appId", game.get("id").getAsString())) {
            if (record.get("userId").getAsString().equals(userId)) {
                return record;
            }
        }
        return null;
    }

    private static JsonArray slice(List<JsonObject> all, Backend.Request request) {
        return request.pageOf(all, PAGE_SIZE);
    }

    /** A game as the lists send it: its app, package and first-release date. */
    private static JsonObject game(int id, String name, LocalDate date) {
        JsonObject app = new JsonObject();
        app.addProperty("id", id);
        app.addProperty("name", name);
        app.addProperty("icon", "");
        app.addProperty("summary", name + "的简介");
        JsonObject apk = new JsonObject();
        apk.addProperty("appId", id);
        apk.addProperty("packageName", "com.example.newgame" + id);
        apk.addProperty("version", "1.0");
        apk.addProperty("versionCode", "1");
        apk.addProperty("sizeStr", "1M");
        apk.addProperty("downloadUrl", "");
        JsonObject game = new JsonObject();
        game.addProperty("id", id);
        game.add("app", app);
        game.add("androidPackage", apk);
        game.addProperty("date", date.toString());
        return game;
    }
}
