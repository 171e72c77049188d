package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The backend stand-in's endpoints of a game's details screen: the details of an app
 * (AppApiService.getAppInfo; a shared game that no list holds from its share; an id the data
 * doesn't hold answers the off-shelf status 20401010;
 * its package downloads from DownloadRoutes, its counts of gifts and trades, its vouchers' sum,
 * the user's favourite and a shared game's sharer and rewards come from the store),
 * its comments page by page in the order asked (sortType 1 newest, 2 most liked, 3 best score)
 * and their figures (average score, each star's share, count), computed from the "appComments"
 * table.
 */
final class AppdetailRoutes implements Backend.RouteTable {

    /** The status GameInfoEntity carries for an app that is off the shelf. */
    static final String OFF_SHELF = "20401010";

    @Override
    public void seed(Store store) {
        JsonObject discount = new JsonObject();
        discount.addProperty("discount", 8);
        store.add("appDetails", details(101, "游戏1", "com.example.game1")).getAsJsonObject("appInfo").add("discountAndAmountInfo", discount);
        store.add("appDetails", details(102, "游戏2", "com.example.game2"));
        // The product info of 游戏2 offers to ask for its update (详情's 求更新).
        store.find("appDetails", "appId", "102").getAsJsonObject("appInfo").getAsJsonObject("appDetail").addProperty("content", "语言：中文<br>更新版本：1.0 求更新");
        // 游戏2 has an editor's recommend and its features, shown above its details' tabs.
        store.find("appDetails", "appId", "102").getAsJsonObject("appInfo").getAsJsonObject("appDetail").addProperty("recommend", "小编推荐：策略烧脑，百玩不厌");
        store.find("appDetails", "appId", "102").getAsJsonObject("appInfo").getAsJsonObject("appDetail").addProperty("features", "多种兵种自由搭配");
        // Every game of the home, new and free game lists has details (from its list entry but
        // for those above) and a package, which DownloadRoutes serves; the lists download it too.
        // The details hold the entry's own package and counts: one size and download count.
        for (String table : new String[] {"homeApps", "newGames", "columnApps"}) {
            for (JsonElement element : store.table(table)) {
                JsonObject info = element.getAsJsonObject().has("appInfo")
                        ? element.getAsJsonObject().getAsJsonObject("appInfo") : element.getAsJsonObject();
                JsonObject app = info.getAsJsonObject("app");
                JsonObject apk = info.getAsJsonObject("androidPackage");
                String packageName = apk.get("packageName").getAsString();
                apk.addProperty("downloadUrl", DownloadRoutes.url(packageName));
                JsonObject details = store.find("appDetails", "appId", app.get("id").getAsString());
                if (details == null) {
                    details = details(app.get("id").getAsInt(), app.get("name").getAsString(), packageName);
                    if (app.has("startMode")) {
                        details.getAsJsonObject("appInfo").getAsJsonObject("app").add("startMode", app.get("startMode"));
                    }
                    store.add("appDetails", details);
                }
                details.getAsJsonObject("appInfo").add("androidPackage", apk);
                if (info.has("appCount")) {
                    details.getAsJsonObject("appInfo").add("appCount", info.get("appCount"));
                }
                JsonObject record = new JsonObject();
                record.addProperty("id", 3000 + app.get("id").getAsInt());
                record.addProperty("name", packageName + ".apk");
                record.addProperty("appName", app.get("name").getAsString());
                record.addProperty("packageName", packageName);
                record.addProperty("size", 64 * 1024);
                store.add("packages", record);
            }
        }
        // The cloud phone that the sandbox home offers (SandboxRoutes), whose page shows its official appointment.
        store.add("appDetails", details(503, "云手机", "com.pkfun.boxcloud"));
        // Forest Quest, whose players share archives (SandboxRoutes), is a MOD game of the MOD tab's hot row.
        JsonObject forest = store.add("appDetails", details(5, "Forest Quest", "com.game.one")).getAsJsonObject("appInfo");
        store.find("homeTemplates", "dataId", "15").getAsJsonArray("data").add(forest);
        // 新游2 has 转游福利 (transfers out and in both open, its plan), 充值返利 applied for by hand
        // (申请返利, WelfareRoutes' rebate applications) and a 双倍返利 activity.
        JsonObject welfareGame = store.find("appDetails", "appId", "202");
        JsonObject appDetail = welfareGame.getAsJsonObject("appInfo").getAsJsonObject("appDetail");
        appDetail.addProperty("rechargeRebate", "单日充值满6元可申请返利\n返利以礼包码发放");
        appDetail.addProperty("existRechargeRebated", 1);
        JsonObject plan = new JsonObject();
        plan.addProperty("returnIncomeStr", "<font color='#FF5252'>50%</font>");
        plan.addProperty("endTime", java.time.LocalDate.now().plusDays(7).toString());
        plan.addProperty("endTimeStr", "23:59");
        JsonObject transference = new JsonObject();
        transference.addProperty("isOutTransference", true);
        transference.addProperty("isInTransference", true);
        transference.add("transferencePlanWelfare", new JsonArray());
        transference.getAsJsonArray("transferencePlanWelfare").add(plan);
        JsonObject doubleRebate = new JsonObject();
        doubleRebate.addProperty("title", "双倍返利");
        doubleRebate.addProperty("startingTime", java.time.LocalDate.now().minusDays(1).toString());
        doubleRebate.addProperty("endTime", java.time.LocalDate.now().plusDays(6).toString());
        doubleRebate.addProperty("rechargeRebate", "活动期间单日充值满100元\n返利翻倍\n以礼包码发放\n申请后三日内到账");
        doubleRebate.addProperty("rebateMultiples", "2");
        welfareGame.getAsJsonObject("peripheralInfo").add("transferenceWelfare", transference);
        welfareGame.getAsJsonObject("peripheralInfo").add("activityRebate", doubleRebate);
        store.add("appComments", comment(1, 101, "好玩", 5, 1_700_000_000_000L, 3));
        store.add("appComments", comment(2, 101, "一般", 3, 1_700_000_100_000L, 1));
        store.add("appComments", comment(3, 101, "不错", 4, 1_700_000_200_000L, 7));
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        backend.get("api/platform/v1/app/info", request -> {
            JsonObject details = store.find("appDetails", "appId", request.param("appId", ""));
            JsonObject shared = store.find("sharedApps", "appId", request.param("appId", ""));
            if (details == null && shared != null) {
                // a game that a player shared and no list holds: its details as last published or updated
                details = details(shared.get("appId").getAsInt(), shared.get("name").getAsString(), shared.get("packageName").getAsString());
                JsonObject shareInfo = details.getAsJsonObject("appInfo");
                for (String[] field : new String[][] {{"app", "icon"}, {"appDetail", "introduction"}, {"appDetail", "features"}, {"androidPackage", "version"}, {"androidPackage", "versionCode"}}) {
                    if (shared.has(field[1])) {
                        shareInfo.getAsJsonObject(field[0]).add(field[1], shared.get(field[1]));
                    }
                }
                shareInfo.add("appScreenshots", shared.has("appScreenshots") ? shared.get("appScreenshots") : new JsonArray());
                if (shared.has("appVersionRecords")) {
                    shareInfo.add("appVersionRecords", shared.get("appVersionRecords"));
                }
                // the size of its package as uploaded (the store's object at its downloadUrl), and its downloads:
                // none, as nothing downloads a shared package here
                JsonObject uploaded = store.find("ossObjects", "key", shared.has("downloadUrl") ? shared.get("downloadUrl").getAsString() : "");
                shareInfo.getAsJsonObject("androidPackage").addProperty("sizeStr", StartRoutes.sizeText(uploaded == null ? 0 : uploaded.get("size").getAsLong()));
                shareInfo.getAsJsonObject("appCount").addProperty("downloadNum", 0);
            }
            if (details == null) {
                JsonObject offShelf = new JsonObject();
                offShelf.addProperty("status", OFF_SHELF);
                return Backend.json(backend.ok(offShelf));
            }
            JsonObject info = details.deepCopy();
            info.remove("appId");
            String appId = request.param("appId", "");
            // The game's community tab is on while the forum has a board of the game.
            info.getAsJsonObject("appInfo").getAsJsonObject("app")
                    .addProperty("forumSwitch", store.find("forums", "app_id", appId) == null ? "off" : "on");
            // What is around the game, from the store: its comments with their replies, its gifts,
            // its treasures and listings, whether the user collected it, and a shared game's sharer.
            JsonObject peripheral = info.getAsJsonObject("peripheralInfo");
            int comments = 0;
            for (JsonObject comment : comments(store, appId)) {
                comments += 1 + store.findAll("commentReplies", "commentId", comment.get("id").getAsString()).size();
            }
            peripheral.addProperty("commentReplyCount", comments);
            peripheral.addProperty("giftBagNum", store.findAll("gifts", "appId", appId).size());
            String name = info.getAsJsonObject("appInfo").getAsJsonObject("app").get("name").getAsString();
            int trades = store.findAll("treasures", "gameId", appId).size();
            for (JsonObject goods : store.findAll("goods", "gameName", name)) {
                trades += "2".equals(goods.get("status").getAsString()) ? 1 : 0;
            }
            peripheral.addProperty("transactionNum", trades);
            // The sum of the game's vouchers (AppgiftsRoutes' "vouchers", amounts such as "10元"),
            // beside the discount that the game's details hold.
            int faceAmountSum = 0;
            for (JsonObject voucher : store.findAll("vouchers", "appId", appId)) {
                faceAmountSum += Integer.parseInt(voucher.get("amount").getAsString().replaceAll("\\D", ""));
            }
            JsonObject appInfo = info.getAsJsonObject("appInfo");
            if (!appInfo.has("discountAndAmountInfo")) {
                appInfo.add("discountAndAmountInfo", new JsonObject());
            }
            appInfo.getAsJsonObject("discountAndAmountInfo").addProperty("faceAmountSum", faceAmountSum);
            boolean favorite = false;
            for (JsonObject collect : store.findAll("collects", "appId", appId)) {
                favorite |= collect.get("userId").getAsString().equals(request.param("userId", "0"));
            }
            peripheral.addProperty("favorite", favorite);
            peripheral.addProperty("appId", Integer.parseInt(appId));
            // 开服 of a new game (AppcenterNewGameRoutes), its column's notices as 公告, 猜你喜欢 (the other
            // games of its tag) and 玩家存档 (the listed shares of its archives, the latest first).
            JsonObject newGame = store.find("newGames", "id", appId);
            if (newGame != null) {
                JsonObject server = newGame.getAsJsonObject("kaifu").deepCopy();
                server.addProperty("startTime", newGame.get("openServiceDate").getAsString() + " " + server.get("openTime").getAsString() + ":00");
                JsonObject kaiFu = new JsonObject();
                kaiFu.add("kaiFuList", new JsonArray());
                kaiFu.getAsJsonArray("kaiFuList").add(server);
                peripheral.add("surroundKaiFuVo", kaiFu);
                JsonArray notices = new JsonArray();
                store.findAll("notices", "dataId", newGame.get("columnId").getAsString()).forEach(notices::add);
                peripheral.add("announcementVos", notices);
            }
            JsonArray interest = new JsonArray();
            String tag = appInfo.getAsJsonArray("tags").get(0).getAsJsonObject().get("id").getAsString();
            for (JsonElement other : store.table("homeApps")) {
                JsonObject game = other.getAsJsonObject();
                if (interest.size() < 4 && !game.get("id").getAsString().equals(appId)
                        && game.getAsJsonArray("tags").get(0).getAsJsonObject().get("id").getAsString().equals(tag)) {
                    interest.add(game);
                }
            }
            peripheral.add("interestAppList", interest);
            List<JsonObject> shares = store.findAll("archiveShares", "appId", appId);
            shares.removeIf(share -> share.get("status").getAsInt() != 1);
            if (!shares.isEmpty()) {
                JsonObject latest = shares.get(shares.size() - 1);
                JsonObject archives = new JsonObject();
                archives.addProperty("shareExist", 1);
                archives.addProperty("shareNum", shares.size());
                archives.addProperty("userName", latest.get("nickname").getAsString());
                archives.addProperty("title", latest.get("title").getAsString());
                peripheral.add("userArchiveShareVo", archives);
            }
            if (shared != null) {
                JsonObject biuApp = new JsonObject();
                biuApp.addProperty("userId", shared.get("userId").getAsLong());
                biuApp.addProperty("state", 2);
                // the share's identification, which an edit of the share (编辑) sends back
                biuApp.addProperty("identification", shared.has("identification") ? shared.get("identification").getAsString() : "");
                // the game listed (app.state 2) beside the share's listed state
                info.getAsJsonObject("appInfo").getAsJsonObject("app").addProperty("state", 2);
                info.getAsJsonObject("appInfo").add("biuApp", biuApp);
                JsonObject sharer = store.find("users", "userId", shared.get("userId").getAsString());
                JsonObject user = new JsonObject();
                user.addProperty("userId", shared.get("userId").getAsLong());
                user.addProperty("nickname", sharer != null ? sharer.get("nickname").getAsString()
                        : shared.has("nickname") ? shared.get("nickname").getAsString() : "");
                user.addProperty("avatar", "");
                info.getAsJsonObject("appInfo").add("userDetail", user);
                // the rewards given for it (AppshareRoutes' "shareRewards"), the newest first
                List<JsonObject> given = store.findAll("shareRewards", "targetId", appId);
                JsonArray rewards = new JsonArray();
                for (int i = given.size() - 1; i >= 0; i--) {
                    rewards.add(given.get(i));
                }
                peripheral.add("rewardRecordVos", rewards);
            }
            return Backend.json(backend.ok(info));
        });
        // 转游福利's page (BAMEN_H5_DOMAIN peripheral?appId=): the game's transfer plans.
        backend.get("peripheral", request -> {
            JsonObject details = store.find("appDetails", "appId", request.param("appId", ""));
            JsonObject transference = details == null ? null : details.getAsJsonObject("peripheralInfo").getAsJsonObject("transferenceWelfare");
            if (transference == null) {
                return new okhttp3.mockwebserver.MockResponse().setResponseCode(404);
            }
            StringBuilder body = new StringBuilder();
            for (JsonElement plan : transference.getAsJsonArray("transferencePlanWelfare")) {
                body.append("<p>转出返还 ").append(plan.getAsJsonObject().get("returnIncomeStr").getAsString())
                        .append("，转入截止 ").append(plan.getAsJsonObject().get("endTime").getAsString()).append("</p>");
            }
            return Backend.page(details.getAsJsonObject("appInfo").getAsJsonObject("app").get("name").getAsString() + " 转游福利", body.toString());
        });
        backend.get("api/platform/v1/comment/app/list", request -> {
            List<JsonObject> comments = comments(store, request.param("id", ""));
            Comparator<JsonObject> order;
            switch (request.param("sortType", "1")) {
                case "2":
                    order = Comparator.comparingInt(c -> c.getAsJsonObject("commentCount").get("praiseCount").getAsInt());
                    break;
                case "3":
                    order = Comparator.comparingInt(c -> c.get("score").getAsInt());
                    break;
                default:
                    order = Comparator.comparingLong(c -> c.get("createTime").getAsLong());
            }
            comments.sort(order.reversed());
            int size = Integer.parseInt(request.param("pageSize", "10"));
            int from = (Integer.parseInt(request.param("pageNum", "1")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < comments.size() && i < from + size; i++) {
                page.add(comments.get(i));
            }
            return Backend.json(backend.ok(page));
        });
        backend.get("api/platform/v1/comment/app/statistics", request -> {
            List<JsonObject> comments = comments(store, request.param("id", ""));
            int[] stars = new int[6];
            int total = 0;
            for (JsonObject comment : comments) {
                int score = Math.max(1, Math.min(5, comment.get("score").getAsInt()));
                stars[score]++;
                total += score;
            }
            JsonObject figures = new JsonObject();
            int count = comments.size();
            figures.addProperty("commentCount", count);
            figures.addProperty("averageScore", count == 0 ? "0" : String.format(Locale.ROOT, "%.1f", (double) total / count));
            String[] names = {null, "one", "two", "three", "four", "five"};
            for (int star = 1; star <= 5; star++) {
                figures.addProperty(names[star] + "StarRatio", (count == 0 ? 0 : stars[star] * 100 / count) + "%");
            }
            return Backend.json(backend.ok(figures));
        });
    }

    private static List<JsonObject> comments(Store store, String appId) {
        return new ArrayList<>(store.findAll("appComments", "targetId", appId));
    }

    private static JsonObject details(int id, String name, String packageName) {
        JsonObject app = new JsonObject();
        app.addProperty("id", id);
        app.addProperty("name", name);
        app.addProperty("icon", "");
        app.addProperty("summary", name + "的简介");
        app.addProperty("taurusGameId", id);
        JsonObject apk = new JsonObject();
        apk.addProperty("appId", id);
        apk.addProperty("packageName", packageName);
        apk.addProperty("downloadUrl", DownloadRoutes.url(packageName));
        apk.addProperty("sizeStr", "10MB");
        apk.addProperty("version", "1.0");
        apk.addProperty("versionCode", "1");
        JsonObject detail = new JsonObject();
        detail.addProperty("introduction", name + "的介绍");
        JsonObject count = new JsonObject();
        count.addProperty("downloadNum", 12000);
        JsonObject appInfo = new JsonObject();
        appInfo.addProperty("id", id);
        appInfo.add("app", app);
        appInfo.add("androidPackage", apk);
        appInfo.add("appDetail", detail);
        appInfo.add("appCount", count);
        JsonArray tags = new JsonArray();
        JsonObject tag = new JsonObject();
        tag.addProperty("id", id % 2 == 1 ? 5 : 6);
        tag.addProperty("name", id % 2 == 1 ? "角色扮演" : "策略");
        tags.add(tag);
        appInfo.add("tags", tags);
        JsonObject peripheral = new JsonObject();
        peripheral.addProperty("giftBagNum", 0);
        peripheral.addProperty("transactionNum", 0);
        peripheral.addProperty("favorite", false);
        JsonObject details = new JsonObject();
        details.addProperty("appId", String.valueOf(id));
        details.add("appInfo", appInfo);
        details.add("peripheralInfo", peripheral);
        return details;
    }

    private static JsonObject comment(int id, int appId, String content, int score, long createTime, int praiseCount) {
        JsonObject count = new JsonObject();
        count.addProperty("praiseCount", praiseCount);
        count.addProperty("replyCount", 0);
        JsonObject user = new JsonObject();
        user.addProperty("userName", "玩家" + id);
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("targetId", String.valueOf(appId));
        comment.addProperty("content", content);
        comment.addProperty("score", score);
        comment.addProperty("createTime", createTime);
        comment.add("commentCount", count);
        comment.add("userInfo", user);
        return comment;
    }
}
