package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's endpoints of the app center: the template pages of the layout domain
 * (home recommend, boutique, collection, single game...; HomeLayoutApiModule), a block's next batch
 * of apps, a data set's entries and the topic list below the collection page, and the download
 * report (HomeBaseRepo); the recommend page's float ball, activity state, sign-in and task
 * (HomeRecommendRepo). Pages hold templates from the "homeTemplates" table by page code, sent
 * page by page (pageNum from 1, pageSize).
 */
final class AppcenterRoutes implements Backend.RouteTable {

    static final int PAGE_SIZE = 10;
    /** The status of a request for a block that the data doesn't hold. */
    static final int NOT_FOUND = 404;

    @Override
    public void seed(Store store) {
        for (int i = 1; i <= 12; i++) {
            store.add("homeApps", app(100 + i, "游戏" + i, "com.example.game" + i, i % 3 + 1));
        }
        store.add("homeTemplates", template("homepage", 1, "banner", 10, apps(store, 1, 2)));
        store.add("homeTemplates", template("homepage", 13, "menu", 1, menu()));
        store.add("homeTemplates", template("homepage", 2, "category", 6, "热门游戏", apps(store, 1, 4)));
        store.add("homeTemplates", template("homepage", 3, "category", 4, "为你推荐", apps(store, 0, 6)));
        store.add("homeTemplates", template("boutique", 4, "banner", 10, apps(store, 2, 3)));
        // 精选's 精品分享: the games players shared (AppshareRoutes fills it).
        store.add("homeTemplates", template("boutique", 16, "share", 0, "精品分享", new JsonArray()));
        store.add("homeTemplates", template("boutique", 5, "category", 3, "精选好游", apps(store, 2, 6)));
        // 合集's topics and the topic blocks below it are the specials (AppcenterCommonListRoutes).
        store.add("homeTemplates", template("special-collection", 6, "specialTopic", 16, "热门专题", new JsonArray()));
        store.add("homeTemplates", template("singleGame", 7, "category", 4, "单机精选", apps(store, 0, 3)));
        // 在线玩's games play in the browser; 开始玩 downloads a game's own app, a package DownloadRoutes serves.
        JsonArray h5Games = apps(store, 0, 3);
        for (JsonElement entry : h5Games) {
            JsonObject h5 = new JsonObject();
            h5.addProperty("playSwitchDownloadUrl", DownloadRoutes.url(
                    entry.getAsJsonObject().getAsJsonObject("androidPackage").get("packageName").getAsString()));
            entry.getAsJsonObject().add("appPackageH5", h5);
        }
        store.add("homeTemplates", template("appH5gameHome", 8, "category", 24, "热门在线玩", h5Games));
        // The tool switch's block (the Mine menu's 工具开关 opens its list).
        store.add("homeTemplates", template("tool-switch", 775, "category", 4, "工具开关", apps(store, 4, 3)));
        // 游戏7 is a MOD game (startMode 1): a download of it installs through the MOD's install page.
        store.table("homeApps").get(6).getAsJsonObject().getAsJsonObject("app").addProperty("startMode", 1);
        // The last block of 推荐, 精选 and 合集 has an end module: its rows go on below it.
        for (String last : new String[] {"3", "5", "6"}) {
            store.find("homeTemplates", "dataId", last).addProperty("hasEndModule", 1);
        }
        // A tab page (the MOD classification): its template's data are the tabs.
        JsonArray tabs = new JsonArray();
        tabs.add(tab(1, "角色扮演", "rpg"));
        tabs.add(tab(2, "策略", "slg"));
        store.add("homeTemplates", template("multi-tab-mod", 11, "tab", 0, tabs));
        // The MOD tab's own page: its banner (opening a game's details) and its hot MOD row.
        JsonArray modBanner = apps(store, 4, 2);
        modBanner.forEach(entry -> entry.getAsJsonObject().addProperty("jumpType", 2));
        store.add("homeTemplates", template("noRoot", 14, "banner", 10, modBanner));
        store.add("homeTemplates", template("noRoot", 15, "category", 6, "热门MOD", apps(store, 6, 4)));
        JsonObject ball = new JsonObject();
        ball.addProperty("activityCode", "newUser-Welfare");
        ball.addProperty("icon", "ball.png");
        ball.addProperty("jumpUrl", "bm://invitation.friends");
        store.add("floatBalls", ball);
        JsonObject activity = new JsonObject();
        activity.addProperty("activityCode", "2018-CSUST");
        activity.addProperty("status", 1);
        activity.addProperty("isContent", false);
        store.add("homeActivities", activity);
        store.add("topicTemplates", template("topics", 9, "specialTopic", 21, "休闲专题", new JsonArray()));
        store.add("topicTemplates", template("topics", 10, "specialTopic", 21, "策略专题", new JsonArray()));
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        backend.get("api/layout/pages/{pageCode}", request -> {
            List<JsonObject> all = store.findAll("homeTemplates", "page", request.param("pageCode"));
            return Backend.json(backend.ok(page(all, request)));
        });
        backend.get("api/layout/data-set/topics", request ->
                Backend.json(backend.ok(page(store.findAll("topicTemplates", "page", "topics"), request))));

        // The apps of the block dataId, pageSize at a time from pageNum (the "another batch" of a block).
        backend.get("api/layout/data/apps", request -> {
            JsonObject template = store.find("homeTemplates", "dataId", request.param("dataId", ""));
            if (template == null) {
                return Backend.json(Backend.fail(NOT_FOUND, "栏目不存在"));
            }
            List<JsonObject> infos = new ArrayList<>();
            for (JsonElement entry : template.getAsJsonArray("data")) {
                infos.add(entry.getAsJsonObject().getAsJsonObject("appInfo"));
            }
            return Backend.json(backend.ok(slice(infos, request)));
        });
        // The entries of the data set dataSetId (a template's dataSetId), page by page.
        backend.get("api/layout/data-set/list", request -> {
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject template : store.findAll("homeTemplates", "dataSetId", request.param("dataSetId", ""))) {
                for (JsonElement entry : template.getAsJsonArray("data")) {
                    entries.add(entry.getAsJsonObject());
                }
            }
            JsonObject list = new JsonObject();
            list.add("advList", slice(entries, request));
            return Backend.json(backend.ok(list));
        });
        // The float ball of an activity (none when activityCode names no ball).
        backend.get("api/activity-new/v1/suspension-ball/info", request -> Backend.json(backend.ok(
                orNull(store.find("floatBalls", "activityCode", request.param("activityCode", "newUser-Welfare"))))));
        backend.get("api/activity-new/v1/activity/status", request -> Backend.json(backend.ok(
                orNull(store.find("homeActivities", "activityCode", request.param("activityCode", ""))))));
        // Today's sign-in of the user's bean wallet (the welfare part's sign-in fills it).
        backend.get("api/task/v1/sign-task/sign-info", request -> {
            JsonObject wallet = store.find("beanWallets", "userId", request.param("userId", ""));
            JsonObject sign = new JsonObject();
            boolean signed = wallet != null && LocalDate.now().toString().equals(wallet.get("lastSignDate").getAsString());
            sign.addProperty("pointAmount", signed ? WelfareRoutes.signPoints(wallet.get("continueSignDay").getAsInt()) : 0);
            return Backend.json(backend.ok(sign));
        });
        // The user's card of the activity asked for (the home asks for its weekly and monthly
        // card): isReceive 0 while today's value waits, which card/receive (WelfareRoutes) takes;
        // none when the user has no such card.
        backend.get("api/task/v1/task-info/receive-info", request -> {
            for (JsonObject card : store.findAll("userGoods", "userId", request.param("userId", ""))) {
                if (card.get("activityCode").getAsString().equals(request.param("activityCode", ""))) {
                    JsonObject info = card.deepCopy();
                    info.add("userGoodsId", card.get("id"));
                    return Backend.json(backend.ok(info));
                }
            }
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
        backend.get("api/platform/v1/app-report/uninstall", request -> {
            JsonObject report = new JsonObject();
            report.addProperty("packageName", request.param("packageName", ""));
            store.add("uninstallReports", report);
            return Backend.json(backend.ok(new JsonObject()));
        });
        backend.get("api/layout/report/download", request -> {
            JsonObject report = new JsonObject();
            report.addProperty("userId", request.param("userId", ""));
            report.addProperty("reportFlag", request.param("reportFlag", ""));
            store.add("downloadReports", report);
            return Backend.json(backend.ok(new JsonObject()));
        });
    }

    private static JsonElement orNull(JsonObject record) {
        return record == null ? JsonNull.INSTANCE : record;
    }

    private static JsonObject page(List<JsonObject> templates, Backend.Request request) {
        JsonObject page = new JsonObject();
        page.add("templates", slice(templates, request));
        page.addProperty("pageSize", pageSize(request));
        return page;
    }

    private static int pageSize(Backend.Request request) {
        return Integer.parseInt(request.param("pageSize", String.valueOf(PAGE_SIZE)));
    }

    private static JsonArray slice(List<JsonObject> all, Backend.Request request) {
        return request.pageOf(all, PAGE_SIZE);
    }

    /** Count home entries from the apps table, starting at the first'th app. */
    static JsonArray apps(Store store, int first, int count) {
        JsonArray entries = new JsonArray();
        JsonArray apps = store.table("homeApps");
        for (int i = first; i < first + count && i < apps.size(); i++) {
            JsonObject info = apps.get(i).getAsJsonObject();
            JsonObject app = info.getAsJsonObject("app");
            JsonObject entry = new JsonObject();
            entry.addProperty("id", app.get("id").getAsInt());
            entry.addProperty("name", app.get("name").getAsString());
            entry.addProperty("icon", "");
            entry.addProperty("imgUrl", "");
            entry.addProperty("jumpUrl", app.get("jumpUrl").getAsString());
            entry.add("app", app);
            entry.add("androidPackage", info.get("androidPackage"));
            entry.add("appInfo", info);
            entries.add(entry);
        }
        return entries;
    }

    /** The home's menu: the store's own pages, by the app's page links. */
    private static JsonArray menu() {
        String[][] pages = {{"游戏分类", "bm://page.tab"}, {"开服", "bm://page.openService"},
                {"官方单机", "bm://page.singleGame"}, {"在线玩", "bm://page.appH5gameHome"}, {"专题", "bm://page.special.list"},
                {"分享游戏", "bm://page.game.share"}};
        JsonArray entries = new JsonArray();
        for (String[] page : pages) {
            JsonObject entry = new JsonObject();
            entry.addProperty("name", page[0]);
            entry.addProperty("icon", "");
            entry.addProperty("jumpUrl", page[1]);
            entry.addProperty("dataId", 0);
            entries.add(entry);
        }
        return entries;
    }

    static JsonObject tab(int id, String name, String code) {
        JsonObject tab = new JsonObject();
        tab.addProperty("id", id);
        tab.addProperty("name", name);
        tab.addProperty("code", code);
        tab.addProperty("dataId", id);
        tab.addProperty("level", 1);
        return tab;
    }

    private static JsonObject app(int id, String name, String packageName, int categoryId) {
        JsonObject app = new JsonObject();
        app.addProperty("id", id);
        app.addProperty("name", name);
        app.addProperty("icon", "");
        app.addProperty("summary", name + "的简介");
        app.addProperty("categoryId", categoryId);
        app.addProperty("jumpUrl", "bm://app.details?appId=" + id);
        JsonObject apk = new JsonObject();
        apk.addProperty("appId", id);
        apk.addProperty("packageName", packageName);
        apk.addProperty("version", "1.0");
        apk.addProperty("versionCode", "1");
        apk.addProperty("size", 1024 * 1024);
        apk.addProperty("sizeStr", "1M");
        apk.addProperty("downloadUrl", "");
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.add("app", app);
        info.add("androidPackage", apk);
        // Odd games are 角色扮演 (tag 5), even ones 策略 (tag 6): AppcenterTagRoutes's "tags".
        JsonArray tags = new JsonArray();
        JsonObject tag = new JsonObject();
        tag.addProperty("id", id % 2 == 1 ? 5 : 6);
        tag.addProperty("name", id % 2 == 1 ? "角色扮演" : "策略");
        tags.add(tag);
        info.add("tags", tags);
        return info;
    }

    static JsonObject template(String page, int dataId, String code, int orderStyle, JsonArray data) {
        return template(page, dataId, code, orderStyle, null, data);
    }

    /** A block of the page, headed by leftTitle, the name of what it holds (none where no heading shows: banners, menus, tabs). */
    static JsonObject template(String page, int dataId, String code, int orderStyle, String leftTitle, JsonArray data) {
        JsonObject template = new JsonObject();
        template.addProperty("page", page);
        template.addProperty("code", code);
        template.addProperty("orderStyle", orderStyle);
        template.addProperty("dataId", dataId);
        template.addProperty("dataSetId", dataId);
        template.addProperty("statisticsType", page + "-" + dataId);
        JsonObject title = new JsonObject();
        JsonArray titles = new JsonArray();
        JsonObject heading = new JsonObject();
        if (leftTitle != null) {
            heading.addProperty("leftTitle", leftTitle);
        }
        heading.addProperty("dataId", dataId);
        // 更多: a topic block's opens the topics, another's the block's games.
        heading.addProperty("jumpUrl", "specialTopic".equals(code) ? "bm://page.special.list" : "bm://page.category");
        titles.add(heading);
        title.add("data", titles);
        template.add("title", title);
        // Each entry names its block (the endless list below a block asks for its apps by it).
        for (JsonElement entry : data) {
            if (!entry.getAsJsonObject().has("dataId")) {
                entry.getAsJsonObject().addProperty("dataId", dataId);
            }
        }
        template.add("data", data);
        return template;
    }
}
