package backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.Random;

/**
 * The backend stand-in's endpoints of the user center's trade verification switch (an SMS check
 * before a recycled or sold account leaves the user): its state and turning it on or off, kept per
 * user in table "tradeVerifications", and the check's code, "sent" to the user's bound phone and kept in
 * UserRoutes' table "smsCodes". Users are StartRoutes' table "users", named by their token.
 */
final class UserVerificationRoutes implements Backend.RouteTable {

    private final Random random = new Random();

    @Override
    public void seed(Store store) {
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        backend.get("api/account-trans/v1/user-verification/get-recycle-switch", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            JsonObject state = store.find("tradeVerifications", "userId", user.get("userId").getAsString());
            JsonObject answer = new JsonObject();
            answer.addProperty("recycleSwitch", state == null ? 0 : state.get("recycleSwitch").getAsInt());
            return Backend.json(backend.ok(answer));
        });

        // recycleSwitch 1 turns the check on, 0 off.
        backend.post("api/account-trans/v1/user-verification/modify-verification", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String value = request.param("recycleSwitch", "");
            if (!value.equals("0") && !value.equals("1")) {
                return Backend.json(Backend.fail(-1, "参数错误"));
            }
            String userId = user.get("userId").getAsString();
            JsonObject state = store.find("tradeVerifications", "userId", userId);
            if (state == null) {
                state = new JsonObject();
                state.addProperty("userId", userId);
                store.add("tradeVerifications", state);
            }
            state.addProperty("recycleSwitch", Integer.parseInt(value));
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // A four-digit code for the signed-in user's bound phone; a new one replaces the last.
        backend.post("api/account-trans/v1/goods/send-to-mobile", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String mobile = user.get("phone").getAsString();
            if (mobile.isEmpty()) {
                return Backend.json(Backend.fail(-1, "请先绑定手机号"));
            }
            UserRoutes.newCode(store, random, mobile);
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });

        // Passes the code sent to the phone telOrEmail only when that is the phone of the user whose token signed the request.
        backend.post("api/account-trans/v1/user-verification/check-code", request -> {
            JsonObject user = store.find("users", "token", String.valueOf(request.recorded.getHeader("AccessToken")));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String mobile = user.get("phone").getAsString();
            if (!mobile.equals(request.param("telOrEmail", "")) || !UserRoutes.codeMatches(store, mobile, request.param("identifyingCode", ""))) {
                return Backend.json(Backend.fail(-1, "验证码错误"));
            }
            return Backend.json(backend.ok(JsonNull.INSTANCE));
        });
    }
}
