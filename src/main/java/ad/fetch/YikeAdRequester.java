/*
 * Requests ads from the Yike service with a signed JSON POST and turns the reply into MgcAdBean
 * lists for an IAdCallback. loadVideoAd and loadBannerAd take the position ID and token for their
 * ad kind from AdConfig and pass them to requestYikeAd. requestYikeAd adds a request ID and auth
 * signature to the common parameters from YikeUtil, posts them, and converts a zero-code result
 * with YikeUtil.toMgcAdBeanList. Failures use -1 for missing parameters, transport errors and an
 * absent response, 1004 for a non-zero result code, and 1005 for replies that do not parse or hold
 * no ads.
 */
package ad.fetch;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;
import com.mgc.leto.game.base.be.bean.yike.YikeAdResult;
import com.mgc.leto.game.base.be.net.IAdCallback;
import com.mgc.leto.game.base.be.util.YikeUtil;
import com.mgc.leto.game.base.utils.DeviceInfo;
import com.mgc.leto.game.base.utils.MD5;
import com.mgc.leto.game.base.utils.OkHttpUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class YikeAdRequester {
    /**
     * This media type tags the JSON request body; the Content-Type header is also set explicitly
     * when the request is built.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static void requestYikeAd(final Context context, final IAdCallback callback, String url, String token, final String requestType) {
        // A null map means the common parameters could not be built, and this is reported as -1
        // before any network work starts.
        Map postDataParams = YikeUtil.buildCommonParams(context);
        if (postDataParams == null) {
            if (callback != null)
                callback.onFail(-1, "ad params exception");

            return;
        }

        // requestId is requestType, which the loaders pass as the position ID, followed by the
        // current time in milliseconds. auth is the upper-cased MD5.md5 of requestId plus token;
        // for example, "p1" at time 1000 gives requestId "p11000" and auth = MD5.md5("p11000" +
        // token) in upper case.
        String requestId = requestType + System.currentTimeMillis();
        String auth = requestId + token;
        auth = MD5.md5(auth).toUpperCase();

        postDataParams.put("auth", auth);
        postDataParams.put("requestId", requestId);

        String json = new Gson().toJson(postDataParams);
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);

        Request request = new Request.Builder().url(url)
                .header("User-Agent", DeviceInfo.getUserAgent(context))
                .header("Content-Type", "application/json")
                .post(body).build();

        // The call runs asynchronously, so the callback is invoked from the OkHttp callback rather
        // than before this method returns.
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null)
                    callback.onFail(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response != null && response.body() != null) {
                        // The body is read once into a string and logged raw under the "YiKe" tag
                        // before parsing.
                        String responseText = response.body().string();
                        Log.d("YiKe", "recieve yike ad: " + responseText);

                        Gson gson = new Gson();
                        YikeAdResult mgcResult = gson.fromJson(responseText, new TypeToken<YikeAdResult>() {
                        }.getType());

                        // 空响应解析结果为 null
                        if (mgcResult == null) {
                            if (callback != null)
                                callback.onFail(1005, "yike ad invalid repsonse");

                            return;
                        }

                        // A result code of 0 means success. Zero with no convertible ads is
                        // reported as 1005, like an unparseable reply, while any non-zero code
                        // gives 1004.
                        if (mgcResult.code == 0) {
                            List<MgcAdBean> adList = YikeUtil.toMgcAdBeanList(context, mgcResult);
                            if (adList != null && !adList.isEmpty()) {
                                if (callback != null)
                                    callback.onSuccess(adList);

                                return;
                            } else {
                                if (callback != null)
                                    callback.onFail(1005, "yike ad invalid repsonse");

                                return;
                            }
                        } else {
                            if (callback != null)
                                callback.onFail(1004, "no suitable ad");

                            return;
                        }
                    } else if (callback != null)
                        callback.onFail(-1, "服务器无响应");
                } catch (JsonSyntaxException e) {
                    // Malformed JSON maps to the same 1005 code as a null parse result.
                    if (callback != null)
                        callback.onFail(1005, "yike ad invalid repsonse");
                }
            }
        });
    }

    /**
     * 获取视频广告
     */
    public static void loadVideoAd(Context context, AdConfig adConfig, IAdCallback callback) {
        if (adConfig == null) {
            if (callback != null)
                callback.onFail(-1, "dismiss yk ad platform config");

            return;
        }

        // Video requests use the video position ID and videoToken; both ad kinds share
        // adConfig.url.
        String posid = adConfig.getVideo_pos_id();
        requestYikeAd(context, callback, adConfig.url, adConfig.videoToken, posid);
    }

    /**
     * 获取Banner广告
     */
    public static void loadBannerAd(Context context, AdConfig adConfig, IAdCallback callback) {
        if (adConfig == null) {
            if (callback != null)
                callback.onFail(-1, "dismiss yk ad platform config");

            return;
        }

        // Banner requests use the banner position ID and bannerToken against the same
        // adConfig.url.
        String posid = adConfig.getBanner_pos_id();
        requestYikeAd(context, callback, adConfig.url, adConfig.bannerToken, posid);
    }
}
