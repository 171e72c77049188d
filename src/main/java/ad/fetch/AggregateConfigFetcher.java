/*
 * Requests the aggregate ad policy with one GET and delivers it as an MgcAdNewPolicy through
 * AggregateConfigCallback, whose error codes are strings. After a connectivity check, the query is
 * built from the channel ID, package name, logged-in user ID, SDK and framework versions and the
 * caller's dataVersion. The asynchronous response must carry JSON "code" 200 and a non-empty
 * "data" object, which Gson maps onto the policy. Failures use "-1" for network, transport and
 * empty-data cases, "-2" for any other server code, and "-4" for exceptions raised while parsing.
 */
package ad.fetch;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mgc.leto.game.base.LetoCore;
import com.mgc.leto.game.base.be.bean.MgcAdNewPolicy;
import com.mgc.leto.game.base.http.SdkApi;
import com.mgc.leto.game.base.login.LoginManager;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.BaseAppUtil;
import com.mgc.leto.game.base.utils.NetUtil;
import com.mgc.leto.game.base.utils.OkHttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class AggregateConfigFetcher {
    /**
     * 获取聚合广告配置
     */
    public static void fetchAggregateConfig(Context context, long dataVersion, AggregateConfigCallback callback) {
        try {
            if (!NetUtil.isConnected(context)) {
                LetoTrace.w("MGC_AD_CONFIG", "Unable to connect to the network");

                if (callback != null)
                    callback.onFail("-1", "Unable to connect to the network");

                return;
            }

            // The channel ID is sent as app_id and the user ID from LoginManager as mobile.
            // dataVersion is appended unchanged as data_version, and all values are joined by
            // plain string concatenation.
            String url = SdkApi.getAdSettingInfoByMobile() + "?open_token=YOUR_OPEN_TOKEN&app_id="
                    + BaseAppUtil.getChannelID(context) + "&packagename=" + context.getPackageName()
                    + "&mobile=" + LoginManager.getUserId(context)
                    + "&leto_version=" + LetoCore.getVersion() + "&framework_version=" + LetoCore.getFrameworkVersion()
                    + "&data_version=" + dataVersion;

            OkHttpUtil.get(url, new Callback() {
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();

                    if (callback != null)
                        callback.onFail("-1", "获取聚合广告配置错误：" + e.getMessage());
                }

                public void onResponse(Call call, Response response) {
                    try {
                        if (response == null || response.body() == null) {
                            if (callback != null)
                                callback.onFail("-1", "server response is null");

                            return;
                        }

                        String responseText = response.body().string();
                        if (TextUtils.isEmpty(responseText)) {
                            if (callback != null)
                                callback.onFail("-1", "response no data");

                            return;
                        }

                        JSONObject jsonObject = new JSONObject(responseText);
                        // A missing or non-integer "code" throws and is reported as "-4"; any
                        // other integer is reported as "-2".
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // optJSONObject returns null when "data" is missing or is not an
                            // object. An empty {} is treated the same way, so all three cases give
                            // "-1" "no data".
                            if (data == null || data.length() == 0) {
                                if (callback != null)
                                    callback.onFail("-1", "no data");

                                return;
                            }

                            Gson gson = new Gson();
                            MgcAdNewPolicy mgcNewPolicy = (MgcAdNewPolicy) gson.fromJson(data.toString(), new TypeToken<MgcAdNewPolicy>() {
                            }.getType());

                            if (mgcNewPolicy != null) {
                                // The deserialized policy is logged back as JSON before delivery,
                                // which shows exactly which fields Gson mapped.
                                LetoTrace.d("AdConfig", "获取聚合广告配置: " + gson.toJson(mgcNewPolicy));

                                if (callback != null)
                                    callback.onSuccess(mgcNewPolicy);
                            } else if (callback != null) {
                                callback.onFail("-1", "no data");
                            }
                        } else if (callback != null) {
                            callback.onFail("-2", "获取聚合广告配置失败！");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();

                        if (callback != null)
                            callback.onFail("-4", "未知异常");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building the URL or starting the request are only printed;
            // the callback hears nothing in that case.
            e.printStackTrace();
        }
    }

    /**
     * Receives either the parsed policy or a string error code with a message, unlike the int
     * codes used by IAdCallback.
     */
    public interface AggregateConfigCallback {
        void onSuccess(MgcAdNewPolicy mgcNewPolicy);

        void onFail(String errorCode, String errorMsg);
    }
}
