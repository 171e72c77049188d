package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Collections;
import java.util.List;

/**
 * The backend stand-in's endpoints of the game-sharing screens (api/platform/v1/app-share/): publishing
 * a game (a package not shared yet) and updating
 * a shared game ("sharedApps": appId, userId, name, icon, features, introduction, updateContent, the
 * version records of its updates (appVersionRecords, the newest first), the
 * published and added appScreenshots, the images at their object-store addresses, and
 * the package fields of an upgrade), rewarding a shared game with beans (八门豆; "shareBeans" holds
 * each user's balance, "shareRewards" the rewards given: targetId, userId, the giver's nickname,
 * targetUserId, amount, comment, the time given (receiveTime for the
 * shared game's page, rewardDateStr for its reward records); only the sharer of the game may be rewarded, and not by themselves), the games a user shared, and
 * asking whether a package may be shared (a package already in "sharedApps" may not), and the tags a
 * shared game may carry ("gameTags": classes of tags).
 */
final class AppshareRoutes implements Backend.RouteTable {

    /** The status of a refused request (no such game, not enough beans, package already shared). */
    static final int REFUSED = 400;
    /** The beans a user holds before any reward. */
    static final int START_BEANS = 100;
    static final int MAX_AMOUNT = 50;
    static final int[] PRESETS = {1, 5, 10, 20, 50};

    @Override
    public void seed(Store store) {
        JsonObject app = new JsonObject();
        app.addProperty("appId", 9001);
        app.addProperty("userId", "10001");
        app.addProperty("name", "Shared Game");
        app.addProperty("packageName", "com.example.shared");
        app.addProperty("features", "操作简单，随时可玩");
        app.addProperty("introduction", "一款玩家分享的游戏");
        app.addProperty("version", "1.0");
        store.add("sharedApps", app);
        // 游戏2 (AppdetailRoutes' app 102), shared by another player.
        JsonObject other = new JsonObject();
        other.addProperty("appId", 102);
        other.addProperty("userId", "10002");
        other.addProperty("nickname", "分享达人");
        other.addProperty("name", "游戏2");
        other.addProperty("packageName", "com.example.game2");
        store.add("sharedApps", other);
        // 游戏3 (app 103), shared by the same player.
        JsonObject third = other.deepCopy();
        third.remove("id");
        third.addProperty("appId", 103);
        third.addProperty("name", "游戏3");
        third.addProperty("packageName", "com.example.game3");
        store.add("sharedApps", third);
        // 游戏3's share's features, which every share that the app makes has (its page and its 精品分享 entry show them)
        JsonObject game3 = store.find("appDetails", "appId", "103").getAsJsonObject("appInfo");
        game3.getAsJsonObject("appDetail").addProperty("features", "三国题材，策略布阵，百将任选");
        // 精选's 精品分享 block (AppcenterRoutes' 16): the shared games with details, each opening its shared page.
        JsonArray entries = new JsonArray();
        for (JsonElement element : store.table("sharedApps")) {
            JsonObject shared = element.getAsJsonObject();
            JsonObject details = store.find("appDetails", "appId", shared.get("appId").getAsString());
            if (details == null) {
                continue;
            }
            JsonObject info = details.getAsJsonObject("appInfo");
            JsonObject entry = info.deepCopy();
            entry.getAsJsonObject("app").addProperty("jumpUrl", "bm://shareapp.details?appId=" + shared.get("appId").getAsInt());
            JsonObject sharer = new JsonObject();
            sharer.add("nickname", shared.get("nickname"));
            entry.add("userDetail", sharer);
            entry.add("appInfo", info);
            entry.addProperty("dataId", 16);
            entries.add(entry);
        }
        store.find("homeTemplates", "dataId", "16").add("data", entries);
        // 游戏3's version records, the newest first (its page's 版本 section and 最近更新 list them).
        JsonArray versions = new JsonArray();
        for (String[] version : new String[][] {{"1.0", "2024-05-01 10:00:00"}, {"0.9", "2024-04-01 10:00:00"}}) {
            JsonObject record = game3.getAsJsonObject("androidPackage").deepCopy();
            record.addProperty("id", 1030 + versions.size());
            record.addProperty("name", "游戏3");
            record.addProperty("version", version[0]);
            record.addProperty("content", "游戏3 " + version[0] + " 的更新");
            record.addProperty("publishTime", version[1]);
            versions.add(record);
        }
        game3.add("appVersionRecords", versions);
        // 游戏2's two screenshots, served by the object store as uploads are.
        JsonArray shots = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            String key = "images/app-share/game2-" + i + ".png";
            OssRoutes.keep(store, key, "image/png", png(), "");
            JsonObject shot = new JsonObject();
            shot.addProperty("id", i);
            shot.addProperty("url", OssRoutes.url(key));
            shots.add(shot);
        }
        store.find("appDetails", "appId", "102").getAsJsonObject("appInfo").add("appScreenshots", shots);
        String[][] classes = {{"玩法", "角色扮演", "策略", "动作"}, {"题材", "仙侠", "三国"}};
        for (int c = 0; c < classes.length; c++) {
            JsonObject group = new JsonObject();
            group.addProperty("classificationId", c + 1);
            group.addProperty("classificationName", classes[c][0]);
            JsonArray tags = new JsonArray();
            for (int t = 1; t < classes[c].length; t++) {
                JsonObject tag = new JsonObject();
                tag.addProperty("tagId", (c + 1) * 100 + t);
                tag.addProperty("tagName", classes[c][t]);
                tags.add(tag);
            }
            group.add("tagList", tags);
            store.add("gameTags", group);
        }
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        // Publishing a game whose package went up to the object store: a new shared game.
        backend.post("api/platform/v1/app-share/add", request -> {
            String packageName = request.param("packageName", "");
            if (packageName.isEmpty() || request.param("name", "").isEmpty()) {
                return Backend.json(Backend.fail(REFUSED, "游戏信息不完整"));
            }
            if (store.find("sharedApps", "packageName", packageName) != null) {
                return Backend.json(Backend.fail(REFUSED, "该游戏已被分享"));
            }
            JsonObject app = new JsonObject();
            for (String field : new String[] {"userId", "nickname", "name", "icon", "packageName", "version", "versionCode",
                    "size", "introduction", "features", "downloadUrl", "signature", "identification"}) {
                app.addProperty(field, request.param(field, ""));
            }
            app.addProperty("icon", OssRoutes.address(app.get("icon").getAsString()));
            app.add("appScreenshots", screenshots(request, new JsonArray()));
            store.add("sharedApps", app);
            app.addProperty("appId", app.get("id").getAsInt());
            JsonObject answer = new JsonObject();
            answer.addProperty("appId", app.get("appId").getAsInt());
            return Backend.json(backend.ok(answer));
        });
        backend.post("api/platform/v1/app-share/update", request -> update(backend, request, false));
        backend.post("api/platform/v1/app-share/upgrade/update", request -> update(backend, request, false));
        backend.post("api/platform/v1/app-share/upgrade", request -> update(backend, request, true));
        backend.get("api/platform/v1/app/game-tags", request -> Backend.json(backend.ok(store.table("gameTags"))));
        backend.get("api/platform/v1/app-share/shareable", request -> {
            if (store.find("sharedApps", "packageName", request.param("packageName", "")) != null) {
                return Backend.json(Backend.fail(REFUSED, "该游戏已被分享"));
            }
            return Backend.json(backend.ok("ok"));
        });
        backend.get("api/platform/v1/app-share/reward-info", request -> {
            String targetId = request.param("targetId", "0");
            JsonObject info = new JsonObject();
            JsonArray amounts = new JsonArray();
            for (int amount : PRESETS) {
                JsonObject preset = new JsonObject();
                preset.addProperty("amount", amount);
                amounts.add(preset);
            }
            info.add("rewardAmounts", amounts);
            info.addProperty("userBmdAmount", beans(store, request.param("userId", "0")));
            info.addProperty("maxAmount", MAX_AMOUNT);
            List<JsonObject> rewards = store.findAll("shareRewards", "targetId", targetId);
            info.addProperty("rewardTimes", rewards.size());
            info.addProperty("comment", comment(PRESETS[0]));
            JsonArray records = new JsonArray();
            for (int i = rewards.size() - 1; i >= 0; i--) {
                records.add(rewards.get(i));
            }
            info.add("rewardRecords", records);
            return Backend.json(backend.ok(info));
        });
        backend.get("api/platform/v1/app-share/reward-comment", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("comment", comment(Integer.parseInt(request.param("amount", "0"))));
            return Backend.json(backend.ok(answer));
        });
        backend.post("api/platform/v1/app-share/user-reward", request -> {
            String userId = request.param("userId", "0");
            int amount = Integer.parseInt(request.param("amount", "0"));
            if (amount <= 0 || amount > MAX_AMOUNT) {
                return Backend.json(Backend.fail(REFUSED, "打赏金额不正确"));
            }
            JsonObject shared = store.find("sharedApps", "appId", request.param("targetId", ""));
            String targetUserId = request.param("targetUserId", "");
            if (shared == null || !shared.get("userId").getAsString().equals(targetUserId)) {
                return Backend.json(Backend.fail(REFUSED, "打赏对象不存在"));
            }
            if (targetUserId.equals(userId)) {
                return Backend.json(Backend.fail(REFUSED, "不能打赏您自己！"));
            }
            if (amount > beans(store, userId)) {
                return Backend.json(Backend.fail(REFUSED, "八门豆不足"));
            }
            JsonObject balance = store.find("shareBeans", "userId", userId);
            balance.addProperty("amount", balance.get("amount").getAsInt() - amount);
            JsonObject reward = new JsonObject();
            reward.addProperty("targetId", request.param("targetId", "0"));
            reward.addProperty("userId", userId);
            JsonObject giver = store.find("users", "userId", userId);
            reward.addProperty("nickname", giver == null ? "" : giver.get("nickname").getAsString());
            reward.addProperty("targetUserId", targetUserId);
            reward.addProperty("amount", amount);
            reward.addProperty("comment", request.param("comment", ""));
            reward.addProperty("receiveTime", ForumRoutes.now());
            reward.addProperty("rewardDateStr", reward.get("receiveTime").getAsString());
            store.add("shareRewards", reward);
            return Backend.json(backend.ok("ok"));
        });
        // The games the user shared (My games' 分享 tab), as apps, page by page.
        backend.get("api/platform/v1/app-share/list", request -> {
            List<JsonObject> apps = new java.util.ArrayList<>();
            for (JsonObject shared : store.findAll("sharedApps", "userId", request.param("userId", "0"))) {
                JsonObject app = new JsonObject();
                app.addProperty("id", shared.get("appId").getAsInt());
                app.addProperty("name", shared.get("name").getAsString());
                app.addProperty("icon", shared.has("icon") ? shared.get("icon").getAsString() : "");
                JsonObject apk = new JsonObject();
                apk.addProperty("appId", shared.get("appId").getAsInt());
                apk.addProperty("packageName", shared.get("packageName").getAsString());
                JsonObject info = new JsonObject();
                info.addProperty("id", shared.get("appId").getAsInt());
                info.add("app", app);
                info.add("androidPackage", apk);
                apps.add(info);
            }
            return Backend.json(backend.ok(request.pageOf(apps, 10)));
        });
        backend.get("api/platform/v1/app-share/reward-record", request -> {
            List<JsonObject> rewards = store.findAll("shareRewards", "targetId", request.param("targetId", "0"));
            Collections.reverse(rewards); // the newest first, as the shared game's page lists them
            int size = Integer.parseInt(request.param("pageSize", "10"));
            int from = (Integer.parseInt(request.param("pageNum", "1")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < rewards.size() && page.size() < size; i++) {
                page.add(rewards.get(i));
            }
            return Backend.json(backend.ok(page));
        });
    }

    /** An update (metadata and added screenshots) or upgrade (a new package too) of a game the user shared. */
    private static okhttp3.mockwebserver.MockResponse update(Backend backend, Backend.Request request, boolean withPackage) {
        JsonObject app = backend.store().find("sharedApps", "appId", request.param("appId", ""));
        if (app == null) {
            return Backend.json(Backend.fail(REFUSED, "该游戏不存在"));
        }
        String[] fields = withPackage
                ? new String[] {"name", "icon", "features", "introduction", "updateContent", "version", "versionCode", "size", "packageName", "downloadUrl"}
                : new String[] {"name", "icon", "features", "introduction", "updateContent"};
        for (String field : fields) {
            String value = request.param(field);
            // an empty icon leaves the stored one as it is
            if (value != null && !("icon".equals(field) && value.isEmpty())) {
                app.addProperty(field, "icon".equals(field) ? OssRoutes.address(value) : value);
            }
        }
        // the notes sent (更新游戏) kept as a version record of the share with the game's name and icon, the newest first
        // (app/info passes them on); empty notes keep none
        if (!request.param("updateContent", "").isEmpty()) {
            JsonObject record = new JsonObject();
            record.add("name", app.get("name"));
            record.add("icon", app.get("icon"));
            record.add("version", app.get("version"));
            record.addProperty("publishTime", ForumRoutes.now());
            record.addProperty("content", request.param("updateContent"));
            JsonArray records = new JsonArray();
            records.add(record);
            records.addAll(app.has("appVersionRecords") ? app.getAsJsonArray("appVersionRecords") : new JsonArray());
            app.add("appVersionRecords", records);
        }
        app.add("appScreenshots", screenshots(request, app.has("appScreenshots") ? app.getAsJsonArray("appScreenshots") : new JsonArray()));
        JsonObject answer = new JsonObject();
        answer.addProperty("appId", app.get("appId").getAsInt());
        return Backend.json(backend.ok(answer));
    }

    /** The screenshots sent (screenshots[0], [1], ...), added to shots at their addresses. */
    private static JsonArray screenshots(Backend.Request request, JsonArray shots) {
        for (int i = 0; request.param("screenshots[" + i + "]") != null; i++) {
            JsonObject screenshot = new JsonObject();
            screenshot.addProperty("id", shots.size() + 1);
            screenshot.addProperty("url", OssRoutes.address(request.param("screenshots[" + i + "]")));
            shots.add(screenshot);
        }
        return shots;
    }

    /** A landscape image, as PNG bytes. */
    private static byte[] png() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", bytes);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static int beans(Store store, String userId) {
        JsonObject balance = store.find("shareBeans", "userId", userId);
        if (balance == null) {
            balance = new JsonObject();
            balance.addProperty("userId", userId);
            balance.addProperty("amount", START_BEANS);
            store.add("shareBeans", balance);
        }
        return balance.get("amount").getAsInt();
    }

    private static String comment(int amount) {
        return amount >= 10 ? "大佬出手，必属精品！" : "感谢分享，好游戏！";
    }
}
