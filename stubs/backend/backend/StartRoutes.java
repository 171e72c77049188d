package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The backend stand-in's endpoints of the program's start (splash screen, main screen, login
 * service): config entries and switches, the splash and exit adverts, the version check, the
 * new-user welfare and the signed-in user. Paths are those of ConfigApiService and
 * UserCommonService; the others are those of MainRepo's calls. Answers are the app's ApiResponse
 * ({status, msg, content}, status 200 for success) unless a comment says otherwise.
 */
final class StartRoutes implements Backend.RouteTable {

    static final String PACKAGE = "com.torvenix.pellanix";

    @Override
    public void seed(Store store) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", 10001);
        user.addProperty("username", "player01");
        user.addProperty("password", "secret01");
        user.addProperty("token", "local-token-player01-0000000000");
        user.addProperty("nickname", "Player One");
        user.addProperty("avatar", "");
        user.addProperty("sex", 1);
        user.addProperty("birthday", "2000-01-01");
        user.addProperty("phone", "13800000001");
        user.addProperty("usernameStatus", 1);
        user.addProperty("wechatStatus", 0);
        user.addProperty("qqStatus", 0);
        user.addProperty("weiboStatus", 0);
        user.addProperty("realNameAuthentication", 0);
        user.addProperty("discountPlan", 0);
        store.add("users", user);

        // Config entries: value is URL-encoded text (mostly JSON), switch "on" or "off".
        JsonObject switches = new JsonObject();
        switches.add("anniversary_icon_switch", entry("anniversary_icon_switch", "on", "{\"switch\":\"off\"}"));
        switches.add("wish", entry("wish", "on", "{\"icon\":\"wish.png\"}"));
        switches.add("biu_tag_num", entry("biu_tag_num", "on", "{\"biuTagNum\":\"3\"}"));
        switches.add("bbs_config", entry("bbs_config", "on", "{\"videoSizeLimit\":\"80\"}"));
        switches.add("modify_price_time_limit", entry("modify_price_time_limit", "on", "{\"timeLimit\":\"24\"}"));
        switches.add("reward_switch", entry("reward_switch", "on", "{\"rewardSwitch\":\"on\"}"));
        switches.add("user_praise_jump_appstore_list", entry("user_praise_jump_appstore_list", "on", "[{\"storePackageName\":\"com.xiaomi.market\",\"bamenPackageName\":\"" + PACKAGE + "\"},{\"storePackageName\":\"com.huawei.appmarket\",\"bamenPackageName\":\"" + PACKAGE + "\"}]"));
        switches.add("experience_task_switch", entry("experience_task_switch", "on", "{\"switch\":\"on\"}"));
        // 注销账号 opens the stand-in's page of the account's cancellation (UserRoutes).
        switches.add("account_written_off_config", entry("account_written_off_config", "on",
                "{\"switch\":\"on\",\"url\":\"" + app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "account/written-off\"}"));
        store.putConfig("switch_content", switches);
        for (String key : switches.keySet()) {
            store.putConfig(key, switches.get(key));
        }
        store.putConfig("mod_switch", entry("mod_switch", "on", "{\"baidu\":\"off\"}"));
        // The trade's coin-return activity (TransactionRoutes serves it by its activity code too).
        store.putConfig("account_transaction_return_bmd", entry("account_transaction_return_bmd", "on",
                "{\"popup_content\":\"购买小号返八门币\",\"buy_page_content\":\"购买成功后返还八门币\",\"wechat_content\":\"微信返币\",\"alipay_content\":\"支付宝返币\",\"multiple\":\"2\"}"));

        store.add("adverts", advert(1, "peacock", "欢迎", 3));
        store.add("adverts", advert(2, "exit", "下次再见", 0));

        JsonObject version = new JsonObject();
        version.addProperty("packageName", PACKAGE);
        version.addProperty("versionCode", 1);
        version.addProperty("versionName", "1.0");
        version.addProperty("updateLog", "首个版本。");
        version.addProperty("forceUpdateState", 0);
        version.addProperty("downloadUrl", "");
        store.add("versions", version);

        JsonObject reward = new JsonObject();
        reward.addProperty("icon", "");
        reward.addProperty("name", "代金券");
        reward.addProperty("grantNum", "10");
        reward.addProperty("num", "1");
        reward.addProperty("validTips", "7天内有效");
        JsonArray rewards = new JsonArray();
        rewards.add(reward);
        JsonObject giftBag = new JsonObject();
        giftBag.addProperty("icon", "");
        giftBag.addProperty("name", "新手礼包");
        JsonObject welfare = new JsonObject();
        welfare.addProperty("activityCode", "newUser-Welfare");
        welfare.addProperty("commonContent", "10");
        welfare.addProperty("giftBagContent", "新手礼包");
        welfare.add("giftBagGoods", giftBag);
        welfare.add("reward", rewards);
        store.add("activities", welfare);
    }

    /** The size of the package that url serves (DownloadRoutes' download/apk/{name}): 1.5M, 256.3K, or 0B when it serves none. */
    private static String packageSize(Store store, String url) {
        JsonObject record = url.contains("download/apk/") ? store.find("packages", "name", url.substring(url.lastIndexOf('/') + 1)) : null;
        return sizeText(record == null ? 0 : DownloadRoutes.apk(record).length);
    }

    /** A size as the lists show it: 1.5M, 256.3K or 12B. */
    static String sizeText(long bytes) {
        return bytes >= 1024 * 1024 ? String.format(Locale.ROOT, "%.1fM", bytes / 1048576.0)
                : bytes >= 1024 ? String.format(Locale.ROOT, "%.1fK", bytes / 1024.0) : bytes + "B";
    }

    private static JsonObject entry(String key, String state, String value) {
        JsonObject entry = new JsonObject();
        entry.addProperty("key", key);
        entry.addProperty("switch", state);
        entry.addProperty("value", URLEncoder.encode(value, StandardCharsets.UTF_8));
        return entry;
    }

    private static JsonObject advert(int id, String position, String name, int overTime) {
        JsonObject advert = new JsonObject();
        advert.addProperty("id", id);
        advert.addProperty("position", position);
        advert.addProperty("name", name);
        advert.addProperty("imgUrl", "");
        advert.addProperty("jumpUrl", "");
        advert.addProperty("jumpType", 0);
        advert.addProperty("source", 1);
        advert.addProperty("overTime", overTime);
        return advert;
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        // {key: entry} for each of the comma-separated keys that the store holds.
        backend.get("api/public/v1/config/list-by-keys", request -> {
            JsonObject found = new JsonObject();
            for (String key : request.param("keys", "").split(",")) {
                JsonElement entry = store.config(key.trim());
                if (entry != null) {
                    found.add(key.trim(), entry);
                }
            }
            return Backend.json(backend.ok(found));
        });
        // The entry of one key, or null content.
        backend.get("api/public/v1/config/key", request -> {
            JsonElement entry = store.config(request.param("key", ""));
            return Backend.json(backend.ok(entry == null ? JsonNull.INSTANCE : entry));
        });

        // Page layouts: templates, of which the one coded "adv" holds the adverts of the page.
        backend.get("api/layout/pages/peacock", request -> Backend.json(backend.ok(page(store, "peacock"))));
        backend.get("api/layout/pages/exit", request -> Backend.json(backend.ok(page(store, "exit"))));

        // Not wrapped: {status, msg, content}, content the newest version of packageName above
        // versionNo, with the size of the package that its downloadUrl serves, or null when
        // versionNo is the newest.
        backend.get("api/platform/v1/package-version/get", request -> {
            int current = Integer.parseInt(request.param("versionNo", "0"));
            JsonObject newest = null;
            for (JsonObject version : store.findAll("versions", "packageName", request.param("packageName", ""))) {
                int code = version.get("versionCode").getAsInt();
                if (code > current && (newest == null || code > newest.get("versionCode").getAsInt())) {
                    newest = version;
                }
            }
            if (newest == null) {
                return Backend.json(backend.ok(JsonNull.INSTANCE));
            }
            JsonObject answer = newest.deepCopy();
            answer.addProperty("size", packageSize(store, newest.get("downloadUrl").getAsString()));
            return Backend.json(backend.ok(answer));
        });

        backend.get("v1/api/user/detail/token", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(UserAssetsRoutes.signedOut(request) ? backend.ok(JsonNull.INSTANCE) : Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            JsonObject detail = user.deepCopy();
            detail.remove("password");
            detail.remove("token");
            return Backend.json(backend.ok(detail));
        });

        // New-user welfare: receiveStatus 1 while the user (or device) has not received it.
        backend.get("api/activity-new/v1/new-user-welfare/receive-status", request -> {
            JsonObject status = new JsonObject();
            boolean received = store.find("welfareReceived", "who", who(request)) != null;
            status.addProperty("receiveStatus", received ? 0 : 1);
            return Backend.json(backend.ok(status));
        });
        backend.post("api/activity-new/v1/new-user-welfare/receive", request -> {
            if (store.find("welfareReceived", "who", who(request)) == null) {
                JsonObject mark = new JsonObject();
                mark.addProperty("who", who(request));
                store.add("welfareReceived", mark);
            }
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
        backend.get("api/activity-new/v1/activity/reward-info", request -> {
            JsonObject activity = store.find("activities", "activityCode", request.param("activityCode", ""));
            if (activity == null) {
                return Backend.json(Backend.fail(-1, "活动不存在"));
            }
            return Backend.json(backend.ok(activity));
        });

        // The notice of a system fault, or null content when there is none.
        backend.get("api/platform/v1/system-abnormality/get", request -> {
            JsonArray notices = store.table("abnormalities");
            return Backend.json(backend.ok(notices.isEmpty() ? JsonNull.INSTANCE : notices.get(0)));
        });

        // The push client id of a user, kept until replaced.
        backend.post("api/platform/v1/push/client-id", request -> {
            JsonObject client = store.find("pushClients", "userId", request.param("userId", ""));
            if (client == null) {
                client = new JsonObject();
                client.addProperty("userId", request.param("userId", ""));
                store.add("pushClients", client);
            }
            client.addProperty("getuiClientId", request.param("getuiClientId", ""));
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
        // 注销账号's page (account_written_off_config's url): the account that the web view's token names. The app
        // loads the url as it is and hands the user over only through its JS bridge (obj.getUserInfo): the page
        // asks it, then loads again with its AccessToken.
        backend.get("account/written-off", request -> {
            if (request.param("AccessToken") == null) {
                return Backend.page("注销账号", "<script>var user = window.obj ? JSON.parse(obj.getUserInfo(location.pathname) || '{}') : {};"
                        + "location.replace(location.pathname + '?AccessToken=' + encodeURIComponent(user.AccessToken || ''));</script>");
            }
            JsonObject user = store.find("users", "token", request.param("AccessToken", ""));
            return Backend.page("注销账号", "<p>" + Backend.escape(user == null ? "请先登录" : user.get("username").getAsString()) + "</p>");
        });
    }

    private static String who(Backend.Request request) {
        return request.param("userId", request.param("deviceId", request.param("imei", "")));
    }

    private static JsonObject page(Store store, String position) {
        JsonArray adverts = new JsonArray();
        for (JsonObject advert : store.findAll("adverts", "position", position)) {
            adverts.add(advert);
        }
        JsonObject template = new JsonObject();
        template.addProperty("code", "adv");
        template.add("data", adverts);
        JsonArray templates = new JsonArray();
        templates.add(template);
        JsonObject page = new JsonObject();
        page.add("templates", templates);
        return page;
    }
}
