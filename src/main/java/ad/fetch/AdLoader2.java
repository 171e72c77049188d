/*
 * Fetches two kinds of ad lists over HTTP, turns them into MgcAdBean lists for an IAdCallback, and
 * offers a helper that picks one ad from such a list. Both loaders follow the same path. They
 * check connectivity and send the request. In the asynchronous response they read the body once,
 * require a JSON "code" of 200, deserialize "data" with Gson, and report success or a numeric
 * failure code. Default ads are cached through AdBeanCache and converted by AdResultConverter,
 * while integral-wall tasks are mapped one by one through convertIntegralTask. Every callback call
 * is behind a null check, so a null callback simply drops the outcome.
 */
package ad.fetch;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mgc.leto.game.base.be.bean.adview.AdViewAdResult;
import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;
import com.mgc.leto.game.base.be.bean.mgc.VideoBean;
import com.mgc.leto.game.base.be.bean.mgc.VideoExt;
import com.mgc.leto.game.base.be.net.IAdCallback;
import com.mgc.leto.game.base.bean.BaseRequestBean;
import com.mgc.leto.game.base.bean.MgcIntegralTaskResultBean;
import com.mgc.leto.game.base.http.SdkApi;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.BaseAppUtil;
import com.mgc.leto.game.base.utils.NetUtil;
import com.mgc.leto.game.base.utils.OkHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.preload.AdBeanCache;
import ad.preload.AdResultConverter;

public class AdLoader2 {
    /**
     * 获取缺省广告
     */
    public static void loadDefaultAds(final Context context, final IAdCallback callback) {
        try {
            // Without a network the request is never sent; the callback gets -1, the same code
            // used below for transport errors and empty bodies.
            if (!NetUtil.isConnected(context)) {
                LetoTrace.e("MGC_AD_DEFAULT", "Unable to connect to the network");

                if (callback != null)
                    callback.onFail(-1, "Unable to connect to the network");

                return;
            }

            String url = SdkApi.getDefaultVideo();

            BaseRequestBean requestBean = new BaseRequestBean();
            // The POST body is only a BaseRequestBean carrying the channel ID as app_id,
            // serialized to JSON by Gson.
            requestBean.setApp_id(BaseAppUtil.getChannelID(context));

            OkHttpUtil.postMgcData(url, new Gson().toJson(requestBean), new Callback() {
                public void onFailure(Call call, IOException e) {
                    if (callback != null)
                        callback.onFail(-1, e.getMessage());
                }

                public void onResponse(Call call, Response response) {
                    try {
                        if (response == null || response.body() == null) {
                            if (callback != null)
                                callback.onFail(-1, "server response is null");

                            return;
                        }

                        // The body is read once into a string, because an OkHttp response body
                        // cannot be read a second time; all later checks use responseText.
                        String responseText = response.body().string();
                        if (TextUtils.isEmpty(responseText)) {
                            if (callback != null)
                                callback.onFail(-1, "response no data");

                            return;
                        }

                        JSONObject jsonObject = new JSONObject(responseText);
                        // A missing or non-integer "code" throws from getInt and ends in the
                        // Throwable handler as -4; any other integer yields -2. For example,
                        // {"code":500} gives onFail(-2, ...).
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) {
                                if (callback != null)
                                    callback.onFail(-1, "no data");

                                return;
                            }

                            Gson gson = new Gson();
                            AdViewAdResult adResult = gson.fromJson(data.toString(),
                                    new TypeToken<AdViewAdResult>() {
                                    }.getType());

                            if (adResult != null) {
                                // The parsed result is cached before conversion, so the cache is
                                // updated even when the conversion below yields no usable ads.
                                AdBeanCache.save(context, adResult);
                                List<MgcAdBean> adList = AdResultConverter.convert(adResult);
                                // A null or empty converted list is reported as 1004 "no ad",
                                // which is told apart from a null Gson result, reported as 1004
                                // "no suit ad".
                                if (adList != null && adList.size() > 0) {
                                    if (callback != null)
                                        callback.onSuccess(adList);
                                } else if (callback != null)
                                    callback.onFail(1004, "no ad");

                            } else if (callback != null)
                                callback.onFail(1004, "no suit ad");
                        } else if (callback != null) {
                            callback.onFail(-2, "获取缺省广告失败！");
                        }
                    } catch (Throwable e) {
                        // Any exception or error raised while parsing, caching or converting is
                        // printed and reported as -4.
                        e.printStackTrace();

                        if (callback != null)
                            callback.onFail(-4, "未知异常");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while setting up the request are only printed, and the callback is
            // not notified on this path.
            e.printStackTrace();
        }
    }

    /**
     * 获取积分墙广告
     */
    public static void loadIntegralWallAds(final Context context, final IAdCallback callback) {
        try {
            if (!NetUtil.isConnected(context)) {
                LetoTrace.e("MGC_AD_DEFAULT", "Unable to connect to the network");

                if (callback != null)
                    callback.onFail(-1, "Unable to connect to the network");

                return;
            }

            // The task list is requested with a GET whose query carries the channel ID and this
            // app's package name; no request body is sent.
            String url = SdkApi.getIntegralWallTaskList() + "?open_token=YOUR_OPEN_TOKEN&channel_id="
                    + BaseAppUtil.getChannelID(context) + "&packagename=" + context.getPackageName();

            OkHttpUtil.get(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (callback != null)
                        callback.onFail(-1, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response == null || response.body() == null) {
                            if (callback != null)
                                callback.onFail(-1, "server response is null");

                            return;
                        }

                        String responseText = response.body().string();
                        if (TextUtils.isEmpty(responseText)) {
                            if (callback != null)
                                callback.onFail(-1, "response no data");

                            return;
                        }

                        JSONObject jsonObject = new JSONObject(responseText);
                        if (jsonObject.getInt("code") == 200) {
                            // "data" may arrive either as an array of tasks or as a single task
                            // object. A lone object is wrapped in a one-element array so that the
                            // list TypeToken below parses both shapes; for example, "data":{...}
                            // becomes [{...}].
                            JSONArray data = jsonObject.optJSONArray("data");
                            if (data == null)
                                data = new JSONArray().put(jsonObject.getJSONObject("data"));
                            if (data == null) {
                                if (callback != null)
                                    callback.onFail(1004, "no data");

                                return;
                            }

                            Gson gson = new Gson();
                            List<MgcIntegralTaskResultBean> adResult = gson.fromJson(data.toString(),
                                    new TypeToken<List<MgcIntegralTaskResultBean>>() {
                                    }.getType());

                            if (adResult != null) {
                                List<MgcAdBean> adList = new ArrayList<>();
                                // Tasks are converted in server order. An empty task array still
                                // reaches onSuccess with an empty list, whereas loadDefaultAds
                                // fails with 1004 in that case.
                                for (MgcIntegralTaskResultBean taskBean : adResult)
                                    adList.add(convertIntegralTask(taskBean));

                                if (callback != null)
                                    callback.onSuccess(adList);
                            } else if (callback != null)
                                callback.onFail(1004, "no suit ad");
                        } else if (callback != null) {
                            callback.onFail(-2, "获取广告失败！");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();

                        if (callback != null)
                            callback.onFail(-4, "未知异常");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an MgcAdBean from one task: it copies the icon, key and titles, chooses click targets
     * by task type, and fills a video block whose end-card fields repeat the task's icon, titles
     * and button text.
     */
    public static MgcAdBean convertIntegralTask(MgcIntegralTaskResultBean taskBean) {
        MgcAdBean ad = new MgcAdBean();
        ad.adIcon = taskBean.mIconUrl;
        ad.adIconUrl = taskBean.mIconUrl;
        ad.adId = taskBean.mUniqueKey;
        ad.adTitle = taskBean.mMainTitle;
        ad.adSubtitle = taskBean.mSubTitle;
        // Every converted task gets adType 5, whatever the task's own type is.
        ad.adType = 5;
        // The match ignores case, so "app" also takes the download branch. Any other type uses the
        // jump URL for both click fields and leaves adActionType as the bean's default.
        if (taskBean.mAdType.equalsIgnoreCase("APP")) {
            // APP广告
            ad.adActionType = 2;
            ad.dappPkgName = taskBean.mPkgName;
            ad.clickUrl = "";
            // For app tasks the primary clickUrl stays empty and the download URL goes into
            // alternateClickUrl. pickSuitableAd relies on the adActionType 2 and dappPkgName set
            // in this branch.
            ad.alternateClickUrl = taskBean.mDownloadUrl;
            ad.dappName = taskBean.mSubTitle;
        } else {
            ad.clickUrl = taskBean.mJumpUrl;
            ad.alternateClickUrl = taskBean.mJumpUrl;
        }

        // 视频广告
        ad.video = new VideoBean();
        ad.video.xmltype = 2;
        ad.video.vastxml = "";
        ad.video.videourl = taskBean.mVideoUrl;
        ad.video.iconurl = taskBean.mIconUrl;

        ad.video.title = "";
        ad.video.desc = "";
        ad.video.duration = 0;
        ad.video.width = 0;
        ad.video.height = 0;

        ad.video.ext = new VideoExt();
        ad.video.ext.preimgurl = "";
        ad.video.ext.endhtml = "";

        ad.video.ext.endimgurl = "";
        ad.video.ext.endiconurl = taskBean.mIconUrl;
        ad.video.ext.endtitle = taskBean.mMainTitle;
        ad.video.ext.enddesc = taskBean.mSubTitle;
        // The end-card button reuses alternateClickUrl, so it points at the download URL for app
        // tasks and at the jump URL otherwise.
        ad.video.ext.endbuttonurl = ad.alternateClickUrl;
        ad.video.ext.endbutton = taskBean.mBtnText;
        // Math.random() lies in [0, 1), so the comment count is a random long from 5000 to 14999;
        // for example, 0.25 gives 2500 + 5000 = 7500.
        ad.video.ext.endcomments = (long) (Math.random() * 10000 + 5000);
        ad.video.ext.endrating = 5L;

        return ad;
    }

    /**
     * 挑选合适的广告
     */
    public static MgcAdBean pickSuitableAd(Context context, List<MgcAdBean> adList) {
        MgcAdBean adBean = null;
        // A null or empty list returns null, so callers must handle a null result here.
        if (adList == null || adList.size() == 0)
            return adBean;

        // The scan runs in list order and stops at the first usable ad. That is any ad whose
        // adActionType is not 2, or an app ad whose package name is set and not yet installed.
        for (MgcAdBean ad : adList) {
            if (ad.adActionType == 2) {
                String packageName = ad.dappPkgName;
                if (TextUtils.isEmpty(packageName) || BaseAppUtil.isInstallApp(context, packageName)) {
                    // 无包名或已安装应用，跳过
                    continue;
                }
                adBean = ad;
                break;
            } else {
                adBean = ad;
                break;
            }
        }

        // If every ad was skipped, the first one is returned anyway, so a non-empty list never
        // yields null. Example: [A installed app, B app without package] returns A; [A installed
        // app, C non-app] returns C.
        if (adBean == null)
            adBean = adList.get(0);

        return adBean;
    }
}
