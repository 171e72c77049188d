package backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's real-name check of a module (UserCommonService): table "realNameModules"
 * holds each module code and whether it asks for real-name verification ("on" or "off"); the
 * answer gives that switch for the module sent, status 1 when the user of the token is verified
 * (realNameAuthentication 1), else 0, and the user's realNameType as type; a token of no user
 * answers "请先登录". A module that the table lacks asks for nothing.
 */
final class ForumSharedRoutes implements Backend.RouteTable {

    @Override
    public void seed(Store store) {
        store.add("realNameModules", module("community_real_name_type", "on"));
        store.add("realNameModules", module("reward_real_name_type", "on"));
        store.add("realNameModules", module("exchange_real_name_type", "off"));
    }

    private static JsonObject module(String code, String realNameSwitch) {
        JsonObject module = new JsonObject();
        module.addProperty("moduleCode", code);
        module.addProperty("realNameSwitch", realNameSwitch);
        return module;
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        backend.get("api/user/v1/user-authentication/module/check-user", request -> {
            JsonObject module = store.find("realNameModules", "moduleCode", request.param("moduleCode", ""));
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(UserAssetsRoutes.signedOut(request) ? backend.ok(JsonNull.INSTANCE) : Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("realNameSwitch", module == null ? "off" : module.get("realNameSwitch").getAsString());
            boolean verified = user.has("realNameAuthentication")
                    && user.get("realNameAuthentication").getAsInt() == 1;
            answer.addProperty("status", verified ? 1 : 0);
            answer.add("type", user.get("realNameType"));
            return Backend.json(backend.ok(answer));
        });
    }
}
