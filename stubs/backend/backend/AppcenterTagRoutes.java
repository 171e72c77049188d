package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The backend stand-in's endpoints of the app center's tags and classifications: a tag's list
 * rules ("tagRules": a rule "new" or "hot" and the block of its games), the child classes of a
 * class ("classifies", by parentId, each with its level-3 children as subTab), a class's tags and a
 * block's games page by page within a size range; the tab pages of the game classification and of
 * online play (in AppcenterRoutes' "homeTemplates"); a game's treasures (the trade part's
 * "treasures" with a gameId), a game's app info for the comment details, the asks for a game's
 * update, and the share texts of a game, a topic and a MOD game ("shareContents"). Paths and the parameter names classifyId and gameId were chosen here where the code gives
 * none.
 */
final class AppcenterTagRoutes implements Backend.RouteTable {

    /** The blocks of the games of a tag: 50 + tag its newest, 60 + tag its most played. */
    static final int NEW_BLOCK = 50;
    static final int HOT_BLOCK = 60;

    private final java.util.Random random = new java.util.Random();

    @Override
    public void seed(Store store) {
        // Each home game's release date and downloads, which a tag's rules order its games by:
        // the later games the older and the more downloaded.
        for (JsonElement element : store.table("homeApps")) {
            JsonObject info = element.getAsJsonObject();
            int n = info.get("id").getAsInt() - 100;
            info.addProperty("date", java.time.LocalDate.of(2026, 12, 1).minusDays(n - 1).toString());
            JsonObject count = new JsonObject();
            count.addProperty("downloadNum", n * 1000);
            info.add("appCount", count);
        }
        String[] names = {"角色扮演", "策略"};
        for (int t = 0; t < names.length; t++) {
            int tagId = 5 + t;
            JsonObject tag = new JsonObject();
            tag.addProperty("id", tagId);
            tag.addProperty("name", names[t]);
            tag.addProperty("tagName", names[t]);
            tag.addProperty("classifyId", 11 + 10 * t);
            store.add("tags", tag);
            store.add("homeTemplates", AppcenterRoutes.template("tag-" + tagId, NEW_BLOCK + tagId, "category", 3, gamesOfTag(store, tagId, "new")));
            store.add("homeTemplates", AppcenterRoutes.template("tag-" + tagId, HOT_BLOCK + tagId, "category", 3, gamesOfTag(store, tagId, "hot")));
            store.add("tagRules", rule(tagId, NEW_BLOCK + tagId, "new"));
            store.add("tagRules", rule(tagId, HOT_BLOCK + tagId, "hot"));
            // The MOD classification's tab t + 1 holds one class, whose children are the tag's blocks.
            JsonObject classify = child(11 + 10 * t, names[t], 2, 0);
            classify.addProperty("parentId", t + 1);
            classify.addProperty("code", t == 0 ? "rpg" : "slg");
            JsonArray blocks = new JsonArray();
            blocks.add(child(0, "最新", 3, NEW_BLOCK + tagId));
            blocks.add(child(0, "最热", 3, HOT_BLOCK + tagId));
            classify.add("subTab", blocks);
            store.add("classifies", classify);
        }
        // The game classification: a category a tag, its entries the tag's blocks.
        JsonArray categories = new JsonArray();
        for (JsonElement element : store.table("classifies")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            JsonArray entries = category.getAsJsonArray("subTab");
            entries.add(child(0, "全部", 3, entries.get(0).getAsJsonObject().get("dataId").getAsInt()));
            categories.add(category);
        }
        store.add("homeTemplates", AppcenterRoutes.template("multi-tab-game-classification", 13, "tab", 0, categories));
        // Online play: the ranking's tabs are blocks; the classify page's category holds the classes.
        JsonArray ranking = new JsonArray();
        ranking.add(child(0, "热门", 1, 2));
        ranking.add(child(0, "新游", 1, 3));
        store.add("homeTemplates", AppcenterRoutes.template("appH5gameTop", 14, "tab", 0, ranking));
        JsonObject online = child(0, "在线玩", 1, 0);
        online.add("subTab", store.table("classifies").deepCopy());
        JsonArray classify = new JsonArray();
        classify.add(online);
        store.add("homeTemplates", AppcenterRoutes.template("appH5gameClassify", 15, "tab", 0, classify));
        // One treasure of game 游戏1 (gameId its taurusGameId), beside the trade part's treasures.
        JsonObject treasure = new JsonObject();
        treasure.addProperty("goodsNo", "1101");
        treasure.addProperty("termNo", "20261217");
        treasure.addProperty("gameId", 101);
        treasure.addProperty("gameName", "游戏1");
        treasure.addProperty("tradeTitle", "游戏1满级号 夺宝");
        treasure.addProperty("treasureStatus", 1);
        treasure.addProperty("limitNum", 100);
        treasure.addProperty("buyNum", 0);
        treasure.addProperty("buyTreasureNum", 0);
        treasure.addProperty("productDesc", "角色信息已审验");
        store.add("treasures", treasure);
        // Two listings of 游戏2 on sale (gameId its taurusGameId), for its details' trade tab.
        store.add("goods", TransactionRoutes.goods(9102, 10002, "2", "游戏2", "游戏2满级号 全套装备", 28800, 0)).addProperty("gameId", 102);
        store.add("goods", TransactionRoutes.goods(9103, 10002, "2", "游戏2", "游戏2新手号 便宜出", 3000, 0)).addProperty("gameId", 102);
        // The share texts of a topic (specialShare) and of a MOD game (appShare).
        String[][] texts = {{"specialShare", "精选合集，好游戏一次看全"}, {"specialShare", "这个合集里的游戏都不错"},
            {"appShare", "好玩的MOD游戏，快来一起玩"}, {"appShare", "MOD版已上线，福利更多"}};
        for (String[] text : texts) {
            JsonObject content = new JsonObject();
            content.addProperty("target", text[0]);
            content.addProperty("content", text[1]);
            store.add("shareContents", content);
        }
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        backend.get("api/platform/v1/tag/list-rules", request ->
                Backend.json(backend.ok(rules(store.findAll("tagRules", "tagId", request.param("id", ""))))));
        backend.get("api/platform/v1/tag/list-by-classify", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject tag : store.findAll("tags", "classifyId", request.param("classifyId", ""))) {
                found.addAll(store.findAll("tagRules", "tagId", tag.get("id").getAsString()));
            }
            return Backend.json(backend.ok(rules(found)));
        });
        backend.get("api/platform/v1/classify/list-by-parent", request -> {
            JsonArray children = new JsonArray();
            for (JsonObject classify : store.findAll("classifies", "parentId", request.param("id", ""))) {
                children.add(classify);
            }
            return Backend.json(backend.ok(children));
        });
        // The games of the block dataId whose package size lies in [packageSizeStart, packageSizeEnd].
        backend.get("api/platform/v1/tag/app-list", request -> {
            JsonObject block = store.find("homeTemplates", "dataId", request.param("dataId", ""));
            long min = Long.parseLong(request.param("packageSizeStart", "0"));
            long max = Long.parseLong(request.param("packageSizeEnd", "0"));
            List<JsonObject> infos = new ArrayList<>();
            if (block != null) {
                for (JsonElement entry : block.getAsJsonArray("data")) {
                    JsonObject info = entry.getAsJsonObject().getAsJsonObject("appInfo");
                    long size = info.getAsJsonObject("androidPackage").get("size").getAsLong();
                    if (size >= min && (max <= 0 || size <= max)) {
                        infos.add(info);
                    }
                }
            }
            return Backend.json(backend.ok(request.pageOf(infos, 10)));
        });
        backend.get("api/account-trans/v1/treasure/list-by-game", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject treasure : store.findAll("treasures", "gameId", request.param("gameId", ""))) {
                list.add(treasure.deepCopy());
            }
            return Backend.json(backend.ok(list));
        });
        backend.get("api/platform/v1/app/detail", request -> Backend.json(backend.ok(
                orNull(store.find("homeApps", "id", request.param("appId", ""))))));
        // A user's ask for a newer version of a game; the answer is how many have asked for it.
        backend.post("api/platform/v1/app/ask-update", request -> {
            JsonObject ask = new JsonObject();
            for (String field : new String[] {"userId", "appId", "appName", "currentVersion", "currentVersionCode"}) {
                ask.addProperty(field, request.param(field, ""));
            }
            store.add("updateAsks", ask);
            return Backend.json(backend.ok(String.valueOf(store.findAll("updateAsks", "appId", request.param("appId", "")).size())));
        });
        // The share text of a page of the target (a topic's, or a MOD game's with its appId): one of
        // the target's "shareContents", at random when asked so, and the page's address.
        for (String path : new String[] {"api/platform/v1/share/sandbox-info", "api/platform/v1/share-content/get"}) {
            backend.get(path, request -> {
                String target = request.param("target", "");
                List<JsonObject> contents = store.findAll("shareContents", "target", target);
                if (contents.isEmpty()) {
                    return Backend.json(Backend.fail(AppgiftsRoutes.REFUSED, "没有分享内容"));
                }
                JsonObject share = contents.get("true".equals(request.param("random", "")) ? random.nextInt(contents.size()) : 0).deepCopy();
                String appId = request.param("appId", "");
                share.addProperty("linkUrl", backend.url() + "share/" + target + "/" + (appId.isEmpty() ? "" : appId + ".html"));
                return Backend.json(backend.ok(share));
            });
        }
        // The share text of a game: its page's address (linkUrl + appId + ".html") and summary.
        backend.get("api/platform/v1/share/info", request -> {
            JsonObject info = store.find("homeApps", "id", request.param("appId", ""));
            if (info == null) {
                return Backend.json(Backend.fail(AppgiftsRoutes.REFUSED, "游戏不存在"));
            }
            JsonObject app = info.getAsJsonObject("app");
            JsonObject share = new JsonObject();
            share.addProperty("title", app.get("name").getAsString());
            share.addProperty("content", app.get("summary").getAsString());
            share.addProperty("icon", app.get("icon").getAsString());
            share.addProperty("linkUrl", backend.url() + "share/" + request.param("target", "appNewShare") + "/");
            store.add("shareRequests", share.deepCopy());
            return Backend.json(backend.ok(share));
        });
    }

    private static JsonElement orNull(JsonObject record) {
        return record == null ? JsonNull.INSTANCE : record;
    }

    private static JsonArray rules(List<JsonObject> found) {
        JsonArray rules = new JsonArray();
        for (JsonObject rule : found) {
            rules.add(rule);
        }
        return rules;
    }

    private static JsonObject rule(int tagId, int dataId, String rule) {
        JsonObject record = new JsonObject();
        record.addProperty("tagId", tagId);
        record.addProperty("id", dataId);
        record.addProperty("rule", rule);
        return record;
    }

    private static JsonObject child(int id, String name, int level, int dataId) {
        JsonObject child = new JsonObject();
        child.addProperty("id", id);
        child.addProperty("name", name);
        child.addProperty("level", level);
        child.addProperty("dataId", dataId);
        child.addProperty("filter", "");
        child.addProperty("icon", "");
        return child;
    }

    /**
     * Home entries (as AppcenterRoutes makes them) of the games that carry the tag, in the rule's
     * order: "new" the latest date first, "hot" the most downloads first.
     */
    private static JsonArray gamesOfTag(Store store, int tagId, String rule) {
        JsonArray all = AppcenterRoutes.apps(store, 0, store.table("homeApps").size());
        List<JsonObject> tagged = new ArrayList<>();
        for (JsonElement entry : all) {
            JsonObject tag = entry.getAsJsonObject().getAsJsonObject("appInfo").getAsJsonArray("tags").get(0).getAsJsonObject();
            if (tag.get("id").getAsInt() == tagId) {
                tagged.add(entry.getAsJsonObject());
            }
        }
        Comparator<JsonObject> order = "new".equals(rule)
                ? Comparator.comparing((JsonObject entry) -> entry.getAsJsonObject("appInfo").get("date").getAsString())
                : Comparator.comparingLong((JsonObject entry) -> entry.getAsJsonObject("appInfo").getAsJsonObject("appCount").get("downloadNum").getAsLong());
        tagged.sort(order.reversed());
        JsonArray ordered = new JsonArray();
        tagged.forEach(ordered::add);
        return ordered;
    }
}
