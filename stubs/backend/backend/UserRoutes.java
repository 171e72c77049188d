package backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.Random;

/**
 * The backend stand-in's endpoints of the user center: sign-in (account and password, token
 * refresh, phone and code), the visitor registration of the login service, codes sent to a phone
 * (kept in table "smsCodes", so a test reads the code it was "sent"), binding a phone, the real-name
 * check, changing a detail, the password, the user name or the phone of the user, binding a
 * QQ, Weibo or WeChat account, the VIP privileges and the result of a recharge. Users are StartRoutes' table "users";
 * v1/api/user/detail/token and the push client id are StartRoutes' endpoints.
 */
final class UserRoutes implements Backend.RouteTable {

    /** The app compares these texts with its own strings (phone_not_exit, user_not_exit). */
    static final String USER_NOT_FOUND = "用户不存在";
    static final String PHONE_NOT_FOUND = "手机号不存在";
    static final int PHONE_TAKEN = 20902002;
    private static final long TOKEN_SECONDS = 7200;

    private final Random random = new Random();

    @Override
    public void seed(Store store) {
        // StartRoutes' player signed up with a password of their own.
        JsonObject player = store.find("users", "userId", "10001");
        if (player != null) {
            player.addProperty("passwordStatus", 1);
            player.addProperty("realNameType", 1);
            player.addProperty("userType", 0);
        }
        JsonObject vip = new JsonObject();
        vip.addProperty("userId", 10001);
        vip.addProperty("vipValue", 12345);
        vip.addProperty("totalRechargeStr", "123.45");
        store.add("vipValues", vip);
        int[] needed = {10000, 50000, 100000};
        for (int i = 0; i < needed.length; i++) {
            JsonObject level = new JsonObject();
            level.addProperty("level", i + 1);
            level.addProperty("neededAmount", needed[i]);
            store.add("vipLevels", level);
        }
        // 专属客服 opens the chat with the customer service's QQ (UserAssetsRoutes' 客服QQ).
        store.add("vipPrivileges", privilege("service", "专属客服", "一对一的客服服务", 1, "bm://qq.customer.open?qq=800000001"));
        store.add("vipPrivileges", privilege("gift", "VIP礼包", "每月领取会员礼包", 2, "bm://vip.privilege.open"));
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        // Account (user name or phone) and password: the session token and the user.
        backend.post("v1/api/user/login", request -> {
            String account = request.param("accountNumber", "");
            JsonObject user = store.find("users", "username", account);
            if (user == null) {
                user = store.find("users", "phone", account);
            }
            if (user == null) {
                return Backend.json(Backend.fail(-1, account.matches("1\\d{10}") ? PHONE_NOT_FOUND : USER_NOT_FOUND));
            }
            if (!user.get("password").getAsString().equals(request.param("password", ""))) {
                return Backend.json(Backend.fail(-1, "密码错误"));
            }
            return Backend.json(backend.ok(session(user)));
        });

        // A visitor account with a generated name and password.
        backend.post("v1/api/user/register/onekey", request -> {
            JsonObject user = newUser(store, "bm" + (100000 + random.nextInt(900000)), "p" + (100000 + random.nextInt(900000)), "");
            JsonObject answer = new JsonObject();
            answer.addProperty("username", user.get("username").getAsString());
            answer.addProperty("password", user.get("password").getAsString());
            answer.addProperty("registerType", "onekey");
            return Backend.json(backend.ok(answer));
        });

        backend.post("v1/api/user/token/refresh", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            return Backend.json(backend.ok(token(user)));
        });

        // The real-name state of the signed-in user.
        backend.get("v1/api/user/check", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            return Backend.json(backend.ok(user.get("realNameAuthentication")));
        });

        // A new code for the phone "mobile".
        backend.post("v1/api/user/sms/send", request -> {
            String mobile = request.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return Backend.json(Backend.fail(-1, "手机号格式错误"));
            }
            newCode(store, random, mobile);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        backend.get("v1/api/user/sms/check", request -> codeAnswer(backend, store, request.param("mobile", ""), request.param("smsCaptcha", "")));

        // Succeeds while no account holds the phone number.
        backend.get("v1/api/user/phone/check", request -> {
            if (store.find("users", "phone", request.param("phone", "")) != null) {
                return Backend.json(Backend.fail(PHONE_TAKEN, "该手机号已被绑定"));
            }
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        backend.post("v1/api/user/phone/bind", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String phone = request.param("phone", "");
            if (!codeMatches(store, phone, request.param("smsCaptcha", ""))) {
                return Backend.json(Backend.fail(-1, "验证码错误"));
            }
            user.addProperty("phone", phone);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // Sign-in with a phone and its code; a phone no account holds gets a new account.
        backend.post("v1/api/user/login/sms", request -> {
            String phone = request.param("phone", "");
            if (!codeMatches(store, phone, request.param("smsCaptcha", ""))) {
                return Backend.json(Backend.fail(-1, "验证码错误"));
            }
            JsonObject user = store.find("users", "phone", phone);
            if (user == null) {
                user = newUser(store, phone, "", phone);
            }
            return Backend.json(backend.ok(session(user)));
        });

        backend.post("v1/api/user/password/set", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            user.addProperty("password", request.param("password", ""));
            user.addProperty("passwordStatus", 1);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // A new account for a phone and its code; the phone is its user name.
        backend.post("v1/api/user/register/phone", request -> {
            String phone = request.param("phone", "");
            if (store.find("users", "phone", phone) != null) {
                return Backend.json(Backend.fail(PHONE_TAKEN, "该手机号已注册"));
            }
            if (!codeMatches(store, phone, request.param("smsCaptcha", ""))) {
                return Backend.json(Backend.fail(-1, "验证码错误"));
            }
            newUser(store, phone, request.param("password", ""), phone);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // A new password for the account of a phone, with the code sent to it.
        backend.post("v1/api/user/password/reset", request -> {
            String phone = request.param("phone", "");
            JsonObject user = store.find("users", "phone", phone);
            if (user == null) {
                return Backend.json(Backend.fail(-1, PHONE_NOT_FOUND));
            }
            if (!codeMatches(store, phone, request.param("smsCaptcha", ""))) {
                return Backend.json(Backend.fail(-1, "验证码错误"));
            }
            user.addProperty("password", request.param("password", ""));
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // The account with that user name or phone ("accountNumber"), for finding a password.
        backend.get("v1/api/user/detail/name-or-phone", request -> {
            String account = request.param("accountNumber", "");
            JsonObject user = store.find("users", "username", account);
            if (user == null) {
                user = store.find("users", "phone", account);
            }
            if (user == null) {
                return Backend.json(Backend.fail(-1, USER_NOT_FOUND));
            }
            JsonObject detail = user.deepCopy();
            detail.remove("password");
            detail.remove("token");
            return Backend.json(backend.ok(detail));
        });

        // A user name and password for the signed-in (visitor or phone) account.
        backend.post("v1/api/user/username-password/modify", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String username = request.param("username", "");
            JsonObject holder = store.find("users", "username", username);
            if (holder != null && holder != user) {
                return Backend.json(Backend.fail(-1, "用户名已存在"));
            }
            user.addProperty("username", username);
            user.addProperty("usernameStatus", 1);
            user.addProperty("password", request.param("password", ""));
            user.addProperty("passwordStatus", 1);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // The signed-in user's password, given the old one.
        backend.post("v1/api/user/password/modify", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            if (!user.get("password").getAsString().equals(request.param("oldPassword", ""))) {
                return Backend.json(Backend.fail(-1, "原密码错误"));
            }
            user.addProperty("password", request.param("password", ""));
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // A user name for the signed-in user: set (a generated name, usernameStatus 0) or changed.
        Backend.Handler username = request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String name = request.param("username", "");
            JsonObject holder = store.find("users", "username", name);
            if (name.isEmpty() || (holder != null && holder != user)) {
                return Backend.json(Backend.fail(-1, "用户名已存在"));
            }
            user.addProperty("username", name);
            user.addProperty("usernameStatus", 1);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        };
        backend.post("v1/api/user/username/modify", username);
        backend.post("v1/api/user/username/set", username);

        // A new phone for the signed-in user, with the code sent to the new phone.
        backend.post("v1/api/user/phone/change", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String phone = request.param("newPhone", "");
            if (!codeMatches(store, phone, request.param("smsCaptcha", ""))) {
                return Backend.json(Backend.fail(-1, "验证码错误"));
            }
            if (store.find("users", "phone", phone) != null) {
                return Backend.json(Backend.fail(PHONE_TAKEN, "该手机号已被绑定"));
            }
            user.addProperty("phone", phone);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // The sign-in platform's settings for a binding: a state that the bind sends back.
        backend.get("v1/api/user/thirdparty/configuration/{identityType}", request -> {
            JsonObject info = new JsonObject();
            info.addProperty("scope", "snsapi_userinfo");
            info.addProperty("state", request.param("identityType") + "-" + (store.table("thirdPartyStates").size() + 1));
            store.add("thirdPartyStates", info);
            return Backend.json(backend.ok(info));
        });

        // Binds a QQ, Weibo (sina) or WeChat account to the signed-in user (wechatStatus, qqStatus, weiboStatus).
        backend.post("v1/api/user/thirdparty/bind/{identityType}", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String type = request.param("identityType");
            String status = "wechat".equals(type) ? "wechatStatus" : "qq".equals(type) ? "qqStatus" : "sina".equals(type) ? "weiboStatus" : null;
            if (status == null) {
                return Backend.json(Backend.fail(-1, "不支持的绑定方式"));
            }
            if ("wechat".equals(type) && (request.param("code", "").isEmpty() || store.find("thirdPartyStates", "state", request.param("state", "")) == null)) {
                return Backend.json(Backend.fail(-1, "授权已失效"));
            }
            user.addProperty(status, 1);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // The real name the user gave, and giving it.
        backend.get("api/user/v2/user-authentication/get-real-name", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            JsonObject info = new JsonObject();
            info.addProperty("name", user.has("realName") ? user.get("realName").getAsString() : "");
            info.addProperty("idCard", user.has("idCard") ? user.get("idCard").getAsString() : "");
            info.add("realNameAuthentication", user.get("realNameAuthentication"));
            return Backend.json(backend.ok(info));
        });
        backend.post("api/user/v2/user-authentication/submit", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String idCard = request.param("iDCardNumber", "");
            if (!idCard.matches("\\d{17}[\\dXx]")) {
                return Backend.json(Backend.fail(-1, "身份证号格式错误"));
            }
            // The user's type asks for the phone and the code sent to it, but type 2.
            if (user.get("realNameType").getAsInt() != 2 && !codeMatches(store, request.param("phone", ""), request.param("smsCaptcha", ""))) {
                return Backend.json(Backend.fail(-1, "验证码错误"));
            }
            user.addProperty("realName", request.param("realName", ""));
            user.addProperty("idCard", idCard);
            user.addProperty("realNameAuthentication", 1);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // One detail of the signed-in user (nickname, sex, birthday or avatar), sent under its own name.
        backend.post("v1/api/user/modify/{detail}", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String detail = request.param("detail");
            String value = request.param(detail, "");
            if ("avatar".equals(detail)) {
                // An uploaded avatar comes as its key on the object store; the answer is the avatar's address.
                value = OssRoutes.address(value);
                user.addProperty(detail, value);
                return Backend.json(backend.ok(value));
            }
            user.addProperty(detail, value);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // The VIP value, the levels and the privileges of the signed-in user (a game's VIP gifts ask under the second name).
        for (String path : new String[] {"taurus/api/vip/allPrivilege", "taurus/api/vip/privilege/all"}) backend.get(path, request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            JsonObject answer = new JsonObject();
            JsonObject extend = store.find("vipValues", "userId", user.get("userId").getAsString());
            answer.add("userExtend", extend == null ? JsonNull.INSTANCE : extend);
            answer.add("userVipLevels", store.table("vipLevels"));
            answer.add("userVipPrivilegeVo", store.table("vipPrivileges"));
            return Backend.json(backend.ok(answer));
        });

        // The outcome of the user's last recharge: coins and VIP level (UserAssetsRoutes' "userAssets") and the card privilege switch.
        backend.get("taurus/api/pay/recharge-succeed", request -> {
            JsonObject user = store.find("users", "userId", request.param("userId", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            JsonObject answer = new JsonObject();
            JsonObject assets = store.find("userAssets", "userId", user.get("userId").getAsString());
            answer.addProperty("points", assets == null || !assets.has("bmbAmount") ? 0 : assets.get("bmbAmount").getAsInt());
            answer.addProperty("vipLevel", assets == null || !assets.has("vipLevel") ? 0 : assets.get("vipLevel").getAsInt());
            JsonObject switchVo = new JsonObject();
            // The coin-card privilege: the user holds a usable coin card.
            boolean holdsCard = store.findAll("bmbCards", "userId", user.get("userId").getAsString()).stream()
                    .anyMatch(card -> card.get("flag").getAsInt() == 1);
            switchVo.addProperty("bmbCardPrivilege", holdsCard ? "1" : "0");
            answer.add("switchVo", switchVo);
            return Backend.json(backend.ok(answer));
        });
    }

    /**
     * A VIP function (functionFlag 1) unlocked at the level, opening its jumpUrl: the privileges dialog
     * (bm://vip.privilege.open) on its name, introduction and picture, or a page of its own.
     */
    private static JsonObject privilege(String code, String name, String introduce, int level, String jumpUrl) {
        JsonObject privilege = new JsonObject();
        privilege.addProperty("code", code);
        privilege.addProperty("name", name);
        privilege.addProperty("privilegeName", name);
        privilege.addProperty("desc", name);
        privilege.addProperty("introduce", introduce);
        privilege.addProperty("detailsImage", "");
        privilege.addProperty("level", level);
        privilege.addProperty("functionFlag", 1);
        privilege.addProperty("icon", "");
        privilege.addProperty("jumpUrl", jumpUrl);
        return privilege;
    }

    private JsonObject newUser(Store store, String username, String password, String phone) {
        JsonObject user = new JsonObject();
        int userId = 30000 + store.table("users").size(); // past the seeded authors (2000n) of videos and posts
        user.addProperty("userId", userId);
        user.addProperty("username", username);
        user.addProperty("password", password);
        user.addProperty("token", "local-token-" + username + "-" + random.nextInt(1000000));
        user.addProperty("nickname", username);
        user.addProperty("avatar", "");
        user.addProperty("sex", -1);
        user.addProperty("birthday", "");
        user.addProperty("phone", phone);
        user.addProperty("usernameStatus", 0);
        user.addProperty("passwordStatus", password.isEmpty() ? 0 : 1);
        user.addProperty("wechatStatus", 0);
        user.addProperty("qqStatus", 0);
        user.addProperty("weiboStatus", 0);
        user.addProperty("realNameAuthentication", 0);
        // Real name with the phone and its code (1), or name and ID card only (2).
        user.addProperty("realNameType", 1);
        user.addProperty("userType", 0);
        user.addProperty("discountPlan", 0);
        return store.add("users", user);
    }

    private static JsonObject token(JsonObject user) {
        JsonObject token = new JsonObject();
        token.addProperty("token", user.get("token").getAsString());
        token.addProperty("expiresIn", TOKEN_SECONDS);
        return token;
    }

    /** BmUserInfo: the token, the details, and the details flat as well. */
    private static JsonObject session(JsonObject user) {
        JsonObject detail = user.deepCopy();
        detail.remove("password");
        detail.remove("token");
        if (!detail.has("passwordStatus")) {
            detail.addProperty("passwordStatus", 1);
        }
        JsonObject session = detail.deepCopy();
        session.add("userToken", token(user));
        session.add("userDetail", detail);
        return session;
    }

    /** Stores a new four-digit code (the length the code dialogs take) for the phone, in place of the last. */
    static void newCode(Store store, Random random, String mobile) {
        JsonObject entry = store.find("smsCodes", "mobile", mobile);
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("mobile", mobile);
            store.add("smsCodes", entry);
        }
        entry.addProperty("code", String.valueOf(1000 + random.nextInt(9000)));
    }

    static boolean codeMatches(Store store, String mobile, String code) {
        JsonObject entry = store.find("smsCodes", "mobile", mobile);
        return entry != null && !code.isEmpty() && entry.get("code").getAsString().equals(code);
    }

    private static okhttp3.mockwebserver.MockResponse codeAnswer(Backend backend, Store store, String mobile, String code) {
        if (!codeMatches(store, mobile, code)) {
            return Backend.json(Backend.fail(-1, "验证码错误"));
        }
        return Backend.json(backend.ok(JsonNull.INSTANCE));
    }
}
