/*
 * Answers runtime calls about the host app, the signed-in user and the device. The read-only
 * handlers gather values from _appConfig, BaseAppUtil, GameUtil, LoginManager,
 * SystemPropertyLookup and DeviceBrandDetector, and return them in a JSONObject through
 * packageResultData. Each brand check wraps exactly one detector query. Two handlers push data
 * outward instead: postMessage forwards a message to LetoEvents on HANDLER, and setSDKSettings
 * passes an ad flag to LetoAd.
 */
package app.leto.module;

import android.content.Context;
import android.text.TextUtils;

import app.leto.system.DeviceBrandDetector;
import app.leto.system.SystemPropertyLookup;

import com.mgc.leto.game.base.LetoEvents;
import com.mgc.leto.game.base.api.AbsModule;
import com.mgc.leto.game.base.api.LetoApi;
import com.mgc.leto.game.base.be.LetoAd;
import com.mgc.leto.game.base.bean.LoginResultBean;
import com.mgc.leto.game.base.bean.ThirdUser;
import com.mgc.leto.game.base.interfaces.IApiCallback;
import com.mgc.leto.game.base.login.LoginManager;
import com.mgc.leto.game.base.utils.BaseAppUtil;
import com.mgc.leto.game.base.utils.GameUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every listed name maps to a public method of this class that takes (callbackId, params,
 * callback).
 */
@LetoApi(names = {
        "getAppInfo",
        "getThirdUserInfo",
        "isHuawei",
        "isXiaomi",
        "isOppo",
        "isVivo",
        "isSamsung",
        "isMeizu",
        "setSDKSettings",
        "getSystemProperty",
        "postMessage",
})
public class DeviceInfoModule extends AbsModule {

    public DeviceInfoModule(Context context) {
        super(context);
    }

    //获取AppId、渠道ID、用户UID、包名、版本。
    public void getAppInfo(String callbackId, String params, IApiCallback callback) {
        JSONObject result = new JSONObject();
        try {
            // Keys are added one at a time, so a JSONException partway through still sends the
            // partly filled result, this time with code 1.
            result.put("appId", _appConfig.getAppId());
            result.put("channelId", BaseAppUtil.getChannelID(getContext()));
            result.put("userId", _appConfig.getUserId());
            result.put("packageName", getContext().getPackageName());
            result.put("appVersion", BaseAppUtil.getAppVersionName(getContext()));
            callback.onResult(packageResultData(callbackId, 0, result));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, result));
        }
    }

    public void getSystemProperty(String callbackId, String params, IApiCallback callback) {
        JSONObject result = new JSONObject();
        try {
            JSONObject obj = new JSONObject(params);
            // An absent key is looked up as the empty string.
            String key = obj.optString("key", "");
            String value = SystemPropertyLookup.getInstance().get(key);
            // A null or empty lookup result is stored as the empty string, so the value key is
            // present whenever params parse.
            result.put("value", !TextUtils.isEmpty(value) ? value : "");
        } catch (JSONException e) {
        }
        // Code 0 is sent even for unparseable params; result is then an empty object with no value
        // key.
        callback.onResult(packageResultData(callbackId, 0, result));
    }

    //获取用户唯一标识
    public void getThirdUserInfo(String callbackId, String params, IApiCallback callback) {
        // With no usable context, the user lookups below are skipped and the caller gets code 1
        // with an errMsg payload.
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

        ThirdUser model = GameUtil.getThirdUserInfo(getContext());
        LoginResultBean mgcUser = LoginManager.getUserLoginInfo(getContext());

        JSONObject result = new JSONObject();
        try {
            // Either user source may be null, and its keys are then left out; with both missing,
            // the caller gets code 0 and an empty object.
            if (model != null) {
                result.put("userId", model.getGuid());
                result.put("userToken", model.getToken());
            }
            if (mgcUser != null) {
                // Fields from the LoginManager login record sit beside the third-party guid and
                // token under separate keys, for example leto_mem_id next to userId.
                result.put("leto_mem_id", mgcUser.getMem_id());
                result.put("gender", mgcUser.getGender());
                result.put("nickName", mgcUser.getNickname());
                result.put("avatarUrl", mgcUser.getPortrait());
            }
            callback.onResult(packageResultData(callbackId, 0, result));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            // The stack trace is printed after the failure has already been reported with code 1
            // and null data.
            e.printStackTrace();
        }
    }

    //判断当前设备是否是华为系统
    public void isHuawei(String callbackId, String params, IApiCallback callback) {
        JSONObject result = new JSONObject();
        try {
            // Any Throwable from the detector or from put is swallowed, and the caller still gets
            // code 0, only without a result key; each brand check below has this same shape.
            result.put("result", DeviceBrandDetector.getInstance().isHuawei());
        } catch (Throwable e) {
        }
        callback.onResult(packageResultData(callbackId, 0, result));
    }

    //判断当前设备是否是魅族系统
    public void isMeizu(String callbackId, String params, IApiCallback callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", DeviceBrandDetector.getInstance().isMeizu());
        } catch (Throwable e) {
        }
        callback.onResult(packageResultData(callbackId, 0, result));
    }

    //判断当前设备是否是OPPO系统
    public void isOppo(String callbackId, String params, IApiCallback callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", DeviceBrandDetector.getInstance().isOppo());
        } catch (Throwable e) {
        }
        callback.onResult(packageResultData(callbackId, 0, result));
    }

    //判断当前设备是否是三星系统
    public void isSamsung(String callbackId, String params, IApiCallback callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", DeviceBrandDetector.getInstance().isSamsung());
        } catch (Throwable e) {
        }
        callback.onResult(packageResultData(callbackId, 0, result));
    }

    //判断当前设备是否是VIVO系统
    public void isVivo(String callbackId, String params, IApiCallback callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", DeviceBrandDetector.getInstance().isVivo());
        } catch (Throwable e) {
        }
        callback.onResult(packageResultData(callbackId, 0, result));
    }

    //判断当前设备是否是小米系统
    public void isXiaomi(String callbackId, String params, IApiCallback callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", DeviceBrandDetector.getInstance().isXiaomi());
        } catch (Throwable e) {
        }
        callback.onResult(packageResultData(callbackId, 0, result));
    }

    public void postMessage(String callbackId, String params, IApiCallback callback) {
        try {
            JSONObject obj = new JSONObject(params);
            // optString without a default gives the empty string when msg is absent, and opt gives
            // null for a missing data, which may otherwise be any JSON value.
            final String msg = obj.optString("msg");
            final Object data = obj.opt("data");
            // An empty or missing msg ends the call with nothing dispatched; no branch of this
            // method calls the callback.
            if(TextUtils.isEmpty(msg)){
                return;
            }
            // Dispatch runs on HANDLER rather than the calling thread, and msg and data are final
            // so the Runnable can capture them.
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    LetoEvents.dispatchMGCMessage(msg, data);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setSDKSettings(String callbackId, String params, IApiCallback callback) {
        try {
            JSONObject obj = new JSONObject(params);
            // A missing flag counts as false, so params of {} pass false to
            // LetoAd.setDisableLandingPage.
            final boolean disableLandingPage = obj.optBoolean("disableLandingPage", false);
            LetoAd.setDisableLandingPage(disableLandingPage);
        } catch (JSONException e) {
        }
        // Code 0 is returned even when params fail to parse, in which case the LetoAd setting is
        // left as it was.
        callback.onResult(packageResultData(callbackId, 0, null));
    }
}
