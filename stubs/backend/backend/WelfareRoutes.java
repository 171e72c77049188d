package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

/**
 * The backend stand-in's endpoints of the welfare center and the web module: the earn-beans
 * center (sign-in, tasks, bean balance), rebate applications and their gift codes, the invite
 * income statement, its summary and the invitation's share, and the web pages' activity (with its page), share and h5 address. Paths are those of
 * EarnBeanApiService, RebateApiService, WelfareApiService and WebViewApiService. Every welfare
 * request names its user by userId; none gives status 40100.
 */
final class WelfareRoutes implements Backend.RouteTable {

    /** The status a second sign-in of the same day gets (the app still shows it as signed). */
    static final int ALREADY_SIGNED = 21401003;
    /** A request that the data refuses (nothing to claim, no such recharge...). */
    static final int REFUSED = 400;
    static final int PAGE_SIZE = 10;
    static final int[] SIGN_POINTS = {5, 10, 15, 20, 25, 30, 35};

    /** The step that the day-th day of a streak gives, again from the first after the seventh. */
    static int signPoints(int day) {
        return SIGN_POINTS[Math.floorMod(day - 1, SIGN_POINTS.length)];
    }

    @Override
    public void seed(Store store) {
        JsonObject wallet = new JsonObject();
        wallet.addProperty("userId", 10001);
        wallet.addProperty("amount", 100);
        wallet.addProperty("continueSignDay", 1);
        wallet.addProperty("lastSignDate", LocalDate.now().minusDays(1).toString());
        store.add("beanWallets", wallet);

        store.add("tasks", task(1, "new", "task_bind_phone", "绑定手机", "绑定手机号即可领取", 20, 1, "bm://page.user.phone.bind"));
        store.add("tasks", task(2, "new", "task_real_name", "实名认证", "完成实名认证", 30, 1, "bm://page.user.realName"));
        store.add("tasks", task(3, "daily", "task_watch_video", "观看视频", "看完一个视频", 10, 5, ""));
        store.add("tasks", task(4, "daily", "task_share_app", "分享应用", "分享给好友", 15, 1, ""));
        store.add("tasks", task(5, "daily", "task_daily_login_game", "登录游戏", "登录任意游戏", 20, 1, "bm://page.tab"));
        // What the user did of each task today: done times, and rewards still to claim.
        store.add("taskProgress", progress(10001, 1, 1, 1));
        store.add("taskProgress", progress(10001, 4, 1, 1));

        store.add("rebateGames", rebateGame(501, "天刀GM版", 1, true, 7));
        store.add("rebateGames", rebateGame(502, "仙侠传奇", 0, false, 3));
        store.add("childUsers", childUser(7001, 10001, 501, "小号1"));
        store.add("childUsers", childUser(7002, 10001, 501, "小号2"));
        store.add("childUsers", childUser(7003, 10001, 502, "小号1"));
        LocalDate today = LocalDate.now();
        store.add("rebateRecharges", recharge(7001, today.minusDays(1), 1800, "起舞001", "116区"));
        store.add("rebateRecharges", recharge(7001, today.minusDays(2), 600, "起舞001", "116区"));
        store.add("rebateRecharges", recharge(7002, today.minusDays(1), 3000, "", ""));
        store.add("rebateRecharges", recharge(7003, today.minusDays(1), 1200, "剑客", "1区"));

        JsonObject rejected = application(10001, 501, 7001, today.minusDays(5).toString(), 1000, 4);
        rejected.addProperty("gameRoleName", "起舞001");
        rejected.addProperty("gameServiceName", "116区");
        store.add("rebateApplications", rejected);
        JsonObject granted = application(10001, 502, 7003, today.minusDays(6).toString(), 2000, 2);
        JsonArray cdks = new JsonArray();
        cdks.add("GIFT-502-0001");
        granted.add("cdks", cdks);
        store.add("rebateApplications", granted);
        for (int i = 1; i <= 12; i++) {
            JsonObject code = new JsonObject();
            code.addProperty("userId", 10001);
            code.addProperty("icon", "");
            code.addProperty("actTitle", "返利礼包" + i);
            code.addProperty("cardNo", String.format("RB%06d", i));
            code.addProperty("orderTime", today.minusDays(i).toString());
            store.add("rebateGiftCodes", code);
        }

        for (int i = 1; i <= 3; i++) {
            JsonObject income = new JsonObject();
            income.addProperty("userId", 10001);
            income.addProperty("nickname", "好友" + i);
            income.addProperty("amount", 100 * i);
            income.addProperty("createTime", today.minusDays(i) + " 10:00:00");
            store.add("inviteIncomes", income);
        }

        // The activities (the activity center lists them, by name = activityCode), each with its page here.
        String[][] activities = {{"301", "spring", "春节活动", "2", "已结束"}, {"302", "lottery", "幸运大抽奖", "1", "进行中"}, {"303", "signIn", "签到有礼", "1", "进行中"}};
        for (String[] a : activities) {
            JsonObject activity = new JsonObject();
            String page = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "activity/" + a[1];
            activity.addProperty("id", Integer.parseInt(a[0]));
            activity.addProperty("activityCode", a[1]);
            activity.addProperty("name", a[1]);
            activity.addProperty("title", a[2]);
            activity.addProperty("linkUrl", page);
            activity.addProperty("jumpUrl", page);
            activity.addProperty("shareTitle", a[2]);
            activity.addProperty("shareContent", "一起来玩");
            activity.addProperty("shareLinkUrl", page);
            activity.addProperty("content", "一起来玩");
            activity.addProperty("icon", "");
            activity.addProperty("startTime", "2026-12-01");
            activity.addProperty("endTime", "2026-12-31");
            activity.addProperty("status", Integer.parseInt(a[3]));
            activity.addProperty("statusStr", a[4]);
            store.add("webActivities", activity);
        }
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        // --- earn-beans center
        backend.get("api/task/v2/task-info/list", request -> {
            JsonObject wallet = wallet(store, request);
            if (wallet == null) {
                return refuse("用户不存在");
            }
            JsonObject info = new JsonObject();
            info.add("taskSign", signInfo(wallet));
            info.add("taskNewUserList", taskList(store, wallet, "new"));
            info.add("taskDailyList", taskList(store, wallet, "daily"));
            return Backend.json(backend.ok(info));
        });
        backend.get("api/bmd-mall/v1/user-bmd/get", request -> {
            JsonObject wallet = wallet(store, request);
            if (wallet == null) {
                return UserAssetsRoutes.signedOut(request) ? Backend.json(backend.ok(JsonNull.INSTANCE)) : refuse("用户不存在");
            }
            JsonObject peas = new JsonObject();
            peas.addProperty("amount", wallet.get("amount").getAsInt());
            return Backend.json(backend.ok(peas));
        });
        backend.post("api/task/v1/sign-task/sign", request -> {
            JsonObject wallet = wallet(store, request);
            if (wallet == null) {
                return refuse("用户不存在");
            }
            if (signedToday(wallet)) {
                return Backend.json(Backend.fail(ALREADY_SIGNED, "今日已签到"));
            }
            boolean streak = LocalDate.now().minusDays(1).toString().equals(wallet.get("lastSignDate").getAsString());
            int days = streak ? wallet.get("continueSignDay").getAsInt() + 1 : 1;
            wallet.addProperty("continueSignDay", days);
            wallet.addProperty("lastSignDate", LocalDate.now().toString());
            addBeans(wallet, signPoints(days));
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
        // Claims one waiting reward of a task (id = taskId): its beans go to the balance.
        backend.post("api/task/v1/task-info/receive-task-point", request -> {
            JsonObject wallet = wallet(store, request);
            JsonObject task = store.find("tasks", "id", request.param("id", ""));
            JsonObject progress = wallet == null || task == null ? null : progress(store, wallet, task);
            if (progress == null || progress.get("unclaimedTimes").getAsInt() <= 0) {
                return refuse("没有可领取的奖励");
            }
            progress.addProperty("unclaimedTimes", progress.get("unclaimedTimes").getAsInt() - 1);
            int amount = task.get("reward").getAsInt();
            addBeans(wallet, amount);
            JsonObject received = new JsonObject();
            received.addProperty("amount", amount);
            return Backend.json(backend.ok(received));
        });
        // The video bonus of a task (id = taskId): one more reward of it, once a day.
        backend.post("api/task/v1/task-info/receive-task-more-point", request -> {
            JsonObject wallet = wallet(store, request);
            JsonObject task = store.find("tasks", "id", request.param("id", ""));
            if (wallet == null || task == null) {
                return refuse("任务不存在");
            }
            JsonObject progress = progress(store, wallet, task);
            if (progress != null && progress.has("bonusDate")
                    && LocalDate.now().toString().equals(progress.get("bonusDate").getAsString())) {
                return refuse("今日已领取");
            }
            if (progress == null) {
                progress = store.add("taskProgress", progress(wallet.get("userId").getAsInt(), task.get("id").getAsInt(), 0, 0));
            }
            progress.addProperty("bonusDate", LocalDate.now().toString());
            if ("task_watch_video".equals(task.get("code").getAsString())) {
                progress.addProperty("completeTimes", progress.get("completeTimes").getAsInt() + 1);
            }
            addBeans(wallet, task.get("reward").getAsInt());
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
        backend.post("api/activity-new/v1/card/receive", request -> {
            JsonObject card = store.find("userGoods", "id", request.param("userGoodsId", ""));
            if (card == null || !request.param("userId", "").equals(card.get("userId").getAsString())) {
                return refuse("卡券不存在");
            }
            card.addProperty("isReceive", 1);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // --- rebates
        backend.get("api/platform/v1/rebate-application/list", request -> {
            JsonArray games = new JsonArray();
            for (JsonElement game : store.table("rebateGames")) {
                JsonObject own = game.getAsJsonObject();
                if (!store.findAll("childUsers", "appId", own.get("id").getAsString()).isEmpty()) {
                    JsonObject bean = new JsonObject();
                    bean.add("app", app(own));
                    bean.add("appCornerMarks", new JsonArray());
                    bean.addProperty("rebateHint", own.get("rebateHint").getAsString());
                    games.add(bean);
                }
            }
            return Backend.json(backend.ok(games));
        });
        backend.get("api/platform/v1/rebate-application/application-info", request -> {
            JsonObject game = store.find("rebateGames", "id", request.param("appId", ""));
            if (game == null) {
                return refuse("游戏不存在");
            }
            JsonArray infos = new JsonArray();
            for (JsonObject child : store.findAll("childUsers", "appId", game.get("id").getAsString())) {
                if (!request.param("userId", "").equals(child.get("userId").getAsString())) {
                    continue;
                }
                JsonArray applications = new JsonArray();
                for (JsonObject recharge : store.findAll("rebateRecharges", "childUserId", child.get("id").getAsString())) {
                    if (!recharge.get("applied").getAsBoolean() && withinDays(recharge, game)) {
                        applications.add(recharge.deepCopy());
                    }
                }
                JsonObject info = new JsonObject();
                info.add("childUserInfo", childInfo(child));
                info.add("rebateApplications", applications);
                infos.add(info);
            }
            JsonObject bean = new JsonObject();
            bean.add("rebateInfos", infos);
            bean.addProperty("rebateDays", game.get("rebateDays").getAsInt());
            bean.add("appDetail", appDetail(game));
            bean.addProperty("isContactRequired", game.get("contactRequired").getAsBoolean());
            return Backend.json(backend.ok(bean));
        });
        backend.get("api/platform/v1/rebate-props/list-info", request ->
                Backend.json(backend.ok(page(store.findAll("rebateGiftCodes", "userId", request.param("userId", "")), request))));
        backend.get("api/platform/v1/rebate-application/record/list", request -> {
            JsonArray records = new JsonArray();
            for (JsonObject application : store.findAll("rebateApplications", "userId", request.param("userId", ""))) {
                JsonObject record = new JsonObject();
                record.add("app", app(store.find("rebateGames", "id", application.get("appId").getAsString())));
                record.add("appCornerMarks", new JsonArray());
                JsonObject state = new JsonObject();
                state.addProperty("id", application.get("id").getAsInt());
                state.addProperty("status", application.get("status").getAsInt());
                state.addProperty("statusStr", statusText(application.get("status").getAsInt()));
                state.addProperty("rebateApplicationStr", "充值日期：" + application.get("rebateDate").getAsString());
                state.add("cdks", application.has("cdks") ? application.get("cdks") : new JsonArray());
                record.add("rebateApplication", state);
                records.add(record);
            }
            return Backend.json(backend.ok(records));
        });
        backend.get("api/platform/v1/rebate-application/get", request -> {
            JsonObject application = ownApplication(store, request, "id");
            if (application == null) {
                return refuse("申请不存在");
            }
            JsonObject game = store.find("rebateGames", "id", application.get("appId").getAsString());
            JsonObject bean = new JsonObject();
            bean.add("app", app(game));
            bean.add("childUserInfo", childInfo(store.find("childUsers", "id", application.get("childUserId").getAsString())));
            bean.add("appDetail", appDetail(game));
            JsonObject state = application.deepCopy();
            state.addProperty("isContactRequired", game.get("contactRequired").getAsBoolean());
            bean.add("rebateApplication", state);
            return Backend.json(backend.ok(bean));
        });
        // A new application: the sub-account's recharge of that day, not applied for yet.
        backend.post("api/platform/v1/rebate-application/save", request -> {
            JsonObject game = store.find("rebateGames", "id", request.param("appId", ""));
            JsonObject child = store.find("childUsers", "id", request.param("childUserId", ""));
            if (game == null || child == null || !request.param("userId", "").equals(child.get("userId").getAsString())) {
                return refuse("游戏或小号不存在");
            }
            JsonObject recharge = null;
            for (JsonObject own : store.findAll("rebateRecharges", "childUserId", child.get("id").getAsString())) {
                if (own.get("rebateDate").getAsString().equals(request.param("rebateDate", "")) && !own.get("applied").getAsBoolean()) {
                    recharge = own;
                }
            }
            String refused = recharge == null ? "该日期无可申请的充值" : checkForm(request, game);
            if (refused != null) {
                return refuse(refused);
            }
            recharge.addProperty("applied", true);
            JsonObject application = application(child.get("userId").getAsInt(), game.get("id").getAsInt(),
                    child.get("id").getAsInt(), recharge.get("rebateDate").getAsString(), recharge.get("rebateAmount").getAsInt(), 0);
            fill(application, request);
            store.add("rebateApplications", application);
            return Backend.json(backend.ok(application.get("id")));
        });
        // A rejected application (status 4) sent again with new details.
        backend.post("api/platform/v1/rebate-application/reapply", request -> {
            JsonObject application = ownApplication(store, request, "rebateApplicationId");
            if (application == null || application.get("status").getAsInt() != 4) {
                return refuse("只有被驳回的申请可以重新申请");
            }
            String refused = checkForm(request, store.find("rebateGames", "id", application.get("appId").getAsString()));
            if (refused != null) {
                return refuse(refused);
            }
            fill(application, request);
            application.addProperty("status", 0);
            return Backend.json(backend.ok(application.get("id")));
        });

        // --- invite income: the friends who brought income, and its total (cents)
        backend.get("api/platform/v1/invite-friends/info", request -> {
            List<JsonObject> incomes = store.findAll("inviteIncomes", "userId", request.param("userId", ""));
            JsonObject info = new JsonObject();
            info.addProperty("invitationUsers", incomes.stream().map(income -> income.get("nickname").getAsString()).distinct().count());
            info.addProperty("totalAmount", incomes.stream().mapToInt(income -> income.get("amount").getAsInt()).sum());
            info.addProperty("explain", "邀请好友注册并充值，即可获得收益");
            info.addProperty("headPageImgUrl", "");
            return Backend.json(backend.ok(info));
        });
        // The invitation that the user shares: their name and a link that names them.
        backend.get("api/platform/v1/invite-friends/share", request -> {
            JsonObject user = store.find("users", "userId", request.param("userId", ""));
            if (user == null) {
                return refuse("用户不存在");
            }
            JsonObject share = new JsonObject();
            share.addProperty("title", user.get("nickname").getAsString() + "邀请你一起玩");
            share.addProperty("content", "邀请好友注册并充值，即可获得收益");
            share.addProperty("linkUrl", backend.url() + "share/invite?inviter=" + user.get("userId").getAsString());
            share.addProperty("icon", "");
            return Backend.json(backend.ok(share));
        });
        backend.get("api/platform/v1/invite-friends/income-statement", request ->
                Backend.json(backend.ok(page(store.findAll("inviteIncomes", "userId", request.param("userId", "")), request))));

        // --- web module
        backend.get("api/activity/getActivity", request -> {
            JsonObject activity = store.find("webActivities", "id", request.param("id", ""));
            return activity == null ? refuse("活动不存在") : Backend.json(backend.ok(activity));
        });
        backend.get("api/activity-new/v1/activity/getContent", request -> {
            JsonObject activity = store.find("webActivities", "activityCode", request.param("activityCode", ""));
            return activity == null ? refuse("活动不存在") : Backend.json(backend.ok(activity));
        });
        backend.get("activity/{code}", request -> {
            JsonObject activity = store.find("webActivities", "activityCode", request.param("code"));
            return activity == null ? new MockResponse().setResponseCode(404)
                    : Backend.page(activity.get("title").getAsString(), "<p>" + activity.get("startTime").getAsString() + " ~ "
                            + activity.get("endTime").getAsString() + " " + activity.get("statusStr").getAsString() + "</p>");
        });
        backend.post("api/activity-new/v1/activity/share-report", request -> {
            JsonObject share = new JsonObject();
            share.addProperty("userId", request.param("userId", ""));
            share.addProperty("type", request.param("type", ""));
            store.add("shareReports", share);
            return Backend.json(backend.ok("ok"));
        });
        // The address of an h5 game for this user: the prefix it is sent, with the user on it.
        backend.get("api/platform/v1/h5-game/url", request -> {
            String prefix = request.param("urlPrefix", "");
            JsonObject info = new JsonObject();
            info.addProperty("isRequestSuccess", !prefix.isEmpty());
            info.addProperty("url", prefix + (prefix.contains("?") ? "&" : "?") + "outId=" + request.param("outId", "")
                    + "&username=" + request.param("username", ""));
            return Backend.json(backend.ok(info));
        });
    }

    private static MockResponse refuse(String msg) {
        return Backend.json(Backend.fail(REFUSED, msg));
    }

    private static JsonObject task(int id, String kind, String code, String name, String description, int reward, int times, String jumpUrl) {
        JsonObject task = new JsonObject();
        task.addProperty("id", id);
        task.addProperty("kind", kind);
        task.addProperty("code", code);
        task.addProperty("name", name);
        task.addProperty("description", description);
        task.addProperty("reward", reward);
        task.addProperty("times", times);
        task.addProperty("jumpUrl", jumpUrl);
        return task;
    }

    private static JsonObject progress(int userId, int taskId, int completeTimes, int unclaimedTimes) {
        JsonObject progress = new JsonObject();
        progress.addProperty("userId", userId);
        progress.addProperty("taskId", taskId);
        progress.addProperty("completeTimes", completeTimes);
        progress.addProperty("unclaimedTimes", unclaimedTimes);
        return progress;
    }

    /**
     * The progress of the user (or wallet) in a task; a novice task that the user's data fulfils
     * (a bound phone, a real name) is done, its reward waiting.
     */
    static JsonObject progress(Store store, JsonObject wallet, JsonObject task) {
        for (JsonObject own : store.findAll("taskProgress", "userId", wallet.get("userId").getAsString())) {
            if (own.get("taskId").getAsInt() == task.get("id").getAsInt()) {
                return own;
            }
        }
        JsonObject user = store.find("users", "userId", wallet.get("userId").getAsString());
        String code = task.get("code").getAsString();
        boolean done = user != null && ("task_bind_phone".equals(code) && user.has("phone") && !user.get("phone").getAsString().isEmpty()
                || "task_real_name".equals(code) && user.has("realNameAuthentication") && user.get("realNameAuthentication").getAsInt() == 1);
        return done ? store.add("taskProgress", progress(user.get("userId").getAsInt(), task.get("id").getAsInt(), 1, 1)) : null;
    }

    /** The user's wallet; a user who has none yet (a new account) gets one with 0 beans. */
    private static JsonObject wallet(Store store, Backend.Request request) {
        String userId = request.param("userId", "");
        JsonObject wallet = store.find("beanWallets", "userId", userId);
        if (wallet == null && store.find("users", "userId", userId) != null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", Long.parseLong(userId));
            wallet.addProperty("amount", 0);
            wallet.addProperty("continueSignDay", 0);
            wallet.addProperty("lastSignDate", "");
            store.add("beanWallets", wallet);
        }
        return wallet;
    }

    private static boolean signedToday(JsonObject wallet) {
        return LocalDate.now().toString().equals(wallet.get("lastSignDate").getAsString());
    }

    private static void addBeans(JsonObject wallet, int amount) {
        wallet.addProperty("amount", wallet.get("amount").getAsInt() + amount);
    }

    /**
     * Seven days from yesterday (or the wallet's signRowDays of them), today second; the streak
     * counts today once signed.
     */
    private static JsonObject signInfo(JsonObject wallet) {
        JsonObject sign = new JsonObject();
        boolean signed = signedToday(wallet);
        boolean streak = signed || LocalDate.now().minusDays(1).toString().equals(wallet.get("lastSignDate").getAsString());
        sign.addProperty("taskId", 100);
        sign.addProperty("taskStatus", signed ? 1 : 0);
        sign.addProperty("continueSignDay", streak ? wallet.get("continueSignDay").getAsInt() : 0);
        // Each day shows the step it gives while the streak holds: today's is that of its day.
        int today = signed ? wallet.get("continueSignDay").getAsInt() : streak ? wallet.get("continueSignDay").getAsInt() + 1 : 1;
        JsonArray nodes = new JsonArray();
        int days = wallet.has("signRowDays") ? wallet.get("signRowDays").getAsInt() : SIGN_POINTS.length;
        for (int i = 0; i < days; i++) {
            JsonObject node = new JsonObject();
            node.addProperty("date", LocalDate.now().plusDays(i - 1).toString());
            node.addProperty("point", signPoints(today + i - 1));
            nodes.add(node);
        }
        sign.add("dateNodeList", nodes);
        sign.add("taskRefIncentiveVideo", video("add", 10));
        return sign;
    }

    /** The tasks of a kind with the user's progress: status 0 to claim, 1 done, 2 to do; a done novice task is left out. */
    private static JsonArray taskList(Store store, JsonObject wallet, String kind) {
        JsonArray list = new JsonArray();
        for (JsonObject task : store.findAll("tasks", "kind", kind)) {
            JsonObject progress = progress(store, wallet, task);
            int complete = progress == null ? 0 : progress.get("completeTimes").getAsInt();
            int unclaimed = progress == null ? 0 : progress.get("unclaimedTimes").getAsInt();
            int status = unclaimed > 0 ? 0 : complete >= task.get("times").getAsInt() ? 1 : 2;
            if (status == 1 && "new".equals(kind)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("taskId", task.get("id").getAsInt());
            for (String field : new String[] {"code", "name", "description", "jumpUrl", "times"}) {
                item.add(field, task.get(field));
            }
            item.addProperty("icon", "");
            item.addProperty("completeTimes", complete);
            item.addProperty("unclaimedTimes", unclaimed);
            item.addProperty("taskStatus", status);
            JsonObject reward = new JsonObject();
            reward.addProperty("amount", task.get("reward").getAsInt());
            item.add("taskReward", reward);
            item.add("taskRefIncentiveVideo", "daily".equals(kind) ? video("multiply", 2) : JsonNull.INSTANCE);
            list.add(item);
        }
        return list;
    }

    private static JsonObject video(String rule, double number) {
        JsonObject video = new JsonObject();
        video.addProperty("videoReward", 1);
        video.addProperty("videoRewardRule", rule);
        video.addProperty("ruleCardinalNumber", number);
        return video;
    }

    private static JsonObject rebateGame(int id, String name, int needRoleId, boolean contactRequired, int rebateDays) {
        JsonObject game = new JsonObject();
        game.addProperty("id", id);
        game.addProperty("name", name);
        game.addProperty("icon", "");
        game.addProperty("needRoleId", needRoleId);
        game.addProperty("contactRequired", contactRequired);
        game.addProperty("rebateDays", rebateDays);
        game.addProperty("rebateHint", "充值满6元可申请返利");
        return game;
    }

    private static JsonObject childUser(int id, int userId, int appId, String nickname) {
        JsonObject child = new JsonObject();
        child.addProperty("id", id);
        child.addProperty("userId", userId);
        child.addProperty("appId", appId);
        child.addProperty("nickname", nickname);
        return child;
    }

    private static JsonObject recharge(int childUserId, LocalDate date, int amount, String roleName, String serviceName) {
        JsonObject recharge = new JsonObject();
        recharge.addProperty("childUserId", childUserId);
        recharge.addProperty("rebateDate", date.toString());
        recharge.addProperty("rebateAmount", amount);
        recharge.addProperty("gameRoleName", roleName);
        recharge.addProperty("gameServiceName", serviceName);
        recharge.addProperty("applied", false);
        return recharge;
    }

    private static JsonObject application(int userId, int appId, int childUserId, String date, int amount, int status) {
        JsonObject application = new JsonObject();
        application.addProperty("userId", userId);
        application.addProperty("appId", appId);
        application.addProperty("childUserId", childUserId);
        application.addProperty("rebateDate", date);
        application.addProperty("rebateAmount", amount);
        application.addProperty("status", status);
        return application;
    }

    private static JsonObject ownApplication(Store store, Backend.Request request, String idParam) {
        JsonObject application = store.find("rebateApplications", "id", request.param(idParam, ""));
        return application != null && request.param("userId", "").equals(application.get("userId").getAsString()) ? application : null;
    }

    private static boolean withinDays(JsonObject recharge, JsonObject game) {
        LocalDate first = LocalDate.now().minusDays(game.get("rebateDays").getAsInt());
        return !LocalDate.parse(recharge.get("rebateDate").getAsString()).isBefore(first);
    }

    /** What the form must hold for this game, or null when it does. */
    private static String checkForm(Backend.Request request, JsonObject game) {
        if (request.param("gameRoleName", "").isEmpty()) {
            return "请填写角色名";
        }
        if (game.get("needRoleId").getAsInt() == 1 && request.param("gameRoleId", "").isEmpty()) {
            return "请填写角色ID";
        }
        if (request.param("gameServiceName", "").isEmpty()) {
            return "请填写区服";
        }
        if (game.get("contactRequired").getAsBoolean() && request.param("contact", "").isEmpty()) {
            return "请填写QQ号码";
        }
        return null;
    }

    private static void fill(JsonObject application, Backend.Request request) {
        for (String field : new String[] {"gameRoleName", "gameRoleId", "gameServiceName", "contact", "propReward"}) {
            application.addProperty(field, request.param(field, ""));
        }
    }

    private static String statusText(int status) {
        switch (status) {
            case 0: return "审核中";
            case 2: return "已发放";
            case 4: return "已驳回";
            default: return "处理中";
        }
    }

    private static JsonObject app(JsonObject game) {
        JsonObject app = new JsonObject();
        app.addProperty("id", game.get("id").getAsInt());
        app.addProperty("name", game.get("name").getAsString());
        app.addProperty("icon", game.get("icon").getAsString());
        return app;
    }

    private static JsonObject appDetail(JsonObject game) {
        JsonObject detail = new JsonObject();
        detail.addProperty("needRoleId", game.get("needRoleId").getAsInt());
        return detail;
    }

    private static JsonObject childInfo(JsonObject child) {
        JsonObject info = new JsonObject();
        info.addProperty("childUserId", child.get("id").getAsInt());
        info.addProperty("nickname", child.get("nickname").getAsString());
        return info;
    }

    /** Page pageNum (from 1) of pageSize records (10 when not sent). */
    private static JsonArray page(List<JsonObject> records, Backend.Request request) {
        return request.pageOf(records, PAGE_SIZE);
    }
}
