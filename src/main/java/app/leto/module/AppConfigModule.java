/*
 * Exposes four calls to the game runtime, named in the @LetoApi list: two write settings into the
 * shared _appConfig, one reports version strings and one fetches a game's details. Each handler
 * takes a callbackId, a JSON params string and an IApiCallback, and answers through
 * packageResultData(callbackId, code, data), with code 0 for success and 1 for failure.
 * getGameInfo is the one asynchronous path, answering later from a listener.
 */
package app.leto.module;

import android.content.Context;

import com.google.gson.Gson;
import com.mgc.leto.game.base.LetoCore;
import com.mgc.leto.game.base.api.AbsModule;
import com.mgc.leto.game.base.api.LetoApi;
import com.mgc.leto.game.base.bean.GameModel;
import com.mgc.leto.game.base.interact.GetGameInfoInteract;
import com.mgc.leto.game.base.interfaces.IApiCallback;
import com.mgc.leto.game.base.utils.BaseAppUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each listed name matches a public method of this class with the (callbackId, params, callback)
 * signature.
 */
@LetoApi(names = {
        "setAppBaseUrl",
        "setAppId",
        "getLetoVersions",
        "getGameInfo",
})
public class AppConfigModule extends AbsModule {
    public AppConfigModule(Context context) {
        super(context);
    }

    public void getGameInfo(final String callbackId, String params, final IApiCallback callback){
        try{
            // The guard comes before params are parsed, so a dead context gets code 1 with an
            // errMsg payload and no lookup is started.
            if (IsNotValidateContext()) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errMsg", "context is null or destroy");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResult(packageResultData(callbackId, 1, result));
                return;
            }
            // A missing gameId becomes the empty string and is still passed on; params that are
            // not valid JSON throw here and reach the outer catch, which sends code 1 with null
            // data.
            String gameId = new JSONObject(params).optString("gameId", "");

            GetGameInfoInteract.getGameInfo(getContext(), gameId, new GetGameInfoInteract.GetGameInfoListener() {
                @Override
                public void onSuccess(GameModel gameModel) {
                    try {
                        // The model is serialised with Gson and then reparsed into a JSONObject so
                        // its fields reach the caller as a JSON object; a failed reparse sends
                        // code 1 with null data.
                        String json = new Gson().toJson(gameModel);
                        JSONObject result = new JSONObject(json);
                        callback.onResult(packageResultData(callbackId, 0, result));
                    } catch (JSONException e) {
                        callback.onResult(packageResultData(callbackId, 1, null));
                    }
                }

                @Override
                public void onFail(String errorNo, String errorMsg) {
                    // The error number and message are dropped, so the caller only sees code 1
                    // with null data.
                    callback.onResult(packageResultData(callbackId, 1, null));
                }
            });
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
        }
    }

    public void getLetoVersions(String callbackId, String params, IApiCallback callback) {
        JSONObject result = new JSONObject();
        // Three version fields are filled: a fixed framework string, the core library version from
        // LetoCore, and the host app's version name.
        try {
            //Leto Framewor版本
            result.put("framework_version", "3.3.5");
            //模块版本
            result.put("leto_version", LetoCore.getVersion());
            //平台版本
            result.put("app_version", BaseAppUtil.getAppVersionName(getContext()));
            callback.onResult(packageResultData(callbackId, 0, result));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
        }
    }

    public void setAppBaseUrl(String callbackId, String params, IApiCallback callback) {
        try {
            JSONObject obj = new JSONObject(params);
            String baseUrl = obj.optString("url", "");
            // A parsed object with no url key sets the base URL to the empty string.
            _appConfig.setBaseUrl(baseUrl);
        } catch (JSONException e) {
        }
        // Code 0 is sent even when params fail to parse, and in that case _appConfig is left
        // unchanged.
        callback.onResult(packageResultData(callbackId, 0, null));
    }

    public void setAppId(String callbackId, String params, IApiCallback callback) {
        try {
            JSONObject obj = new JSONObject(params);
            String appId = obj.optString("appId", "");
            // A parsed object with no appId key stores the empty string; unparseable params leave
            // the stored appId as it was, yet still get code 0 below.
            _appConfig.setAppId(appId);
        } catch (JSONException e) {
        }
        callback.onResult(packageResultData(callbackId, 0, null));
    }
}
