/*
 * Requests the bidding ad policy with one GET and delivers it as an MgcBiddingAdNewPolicy through
 * BiddingConfigCallback, using string error codes. After a connectivity check, the query is built
 * from the channel ID, package name, SDK and framework versions and the caller's dataVersion. The
 * asynchronous response must carry JSON "code" 200 and a non-empty "data" object, which Gson maps
 * onto the policy. Failures use "-1" for network, transport, empty-data and setup errors, "-2" for
 * any other server code, and "-4" for exceptions raised while parsing.
 */
package ad.fetch;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mgc.leto.game.base.LetoCore;
import com.mgc.leto.game.base.be.bean.MgcBiddingAdNewPolicy;
import com.mgc.leto.game.base.http.SdkApi;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.BaseAppUtil;
import com.mgc.leto.game.base.utils.NetUtil;
import com.mgc.leto.game.base.utils.OkHttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class BiddingConfigFetcher {
    public static void fetchBiddingConfig(Context context, long dataVersion, BiddingConfigCallback callback) {
        try {
            if (!NetUtil.isConnected(context)) {
                LetoTrace.w("MGC_AD_CONFIG", "Unable to connect to the network");

                if (callback != null)
                    callback.onFail("-1", "Unable to connect to the network");

                return;
            }

            // The channel ID goes in as channel_id and no user ID is sent, unlike the aggregate
            // fetcher's app_id and mobile parameters; dataVersion is passed through as
            // data_version.
            String url = SdkApi.getBiddingAdSettingNew() + "?open_token=YOUR_OPEN_TOKEN&channel_id="
                    + BaseAppUtil.getChannelID(context) + "&packagename=" + context.getPackageName()
                    + "&leto_version=" + LetoCore.getVersion() + "&framework_version=" + LetoCore.getFrameworkVersion()
                    + "&data_version=" + dataVersion;

            OkHttpUtil.get(url, new Callback() {
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();

                    if (callback != null)
                        callback.onFail("-1", "获取竞价配置错误：" + e.getMessage());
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
                        // A missing or non-integer "code" throws and ends as "-4"; any other
                        // integer gives "-2", for example {"code":403}.
                        if (jsonObject.getInt("code") == 200) {
                            // optJSONObject yields null for a missing or non-object "data", and an
                            // empty {} is rejected too, so all three report "-1" "no data".
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data == null || data.length() == 0) {
                                if (callback != null)
                                    callback.onFail("-1", "no data");

                                return;
                            }

                            Gson gson = new Gson();
                            MgcBiddingAdNewPolicy mgcBiddingNewPolicy = (MgcBiddingAdNewPolicy) gson.fromJson(data.toString(), new TypeToken<MgcBiddingAdNewPolicy>() {
                            }.getType());
                            if (mgcBiddingNewPolicy != null) {
                                // The policy is logged back as JSON before delivery, showing which
                                // fields Gson actually filled.
                                LetoTrace.d("AdConfig", "获取竞价配置: " + gson.toJson(mgcBiddingNewPolicy));

                                if (callback != null)
                                    callback.onSuccess(mgcBiddingNewPolicy);
                            } else if (callback != null) {
                                callback.onFail("-1", "no data");
                            }
                        } else if (callback != null) {
                            callback.onFail("-2", "获取竞价配置失败！");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();

                        if (callback != null)
                            callback.onFail("-4", "未知异常");
                    }
                }
            });
        } catch (Exception e) {
            // A setup exception is printed and also reported as "-1" with the exception's message,
            // so the caller gets an answer on this path as well.
            e.printStackTrace();

            if (callback != null)
                callback.onFail("-1", e.getMessage());
        }
    }

    /**
     * Receives either the parsed bidding policy or a string error code with a message.
     */
    public interface BiddingConfigCallback {
        void onSuccess(MgcBiddingAdNewPolicy mgcBiddingNewPolicy);

        void onFail(String errorCode, String errorMsg);
    }
}
