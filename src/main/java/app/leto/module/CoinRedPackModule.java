/*
 * Exposes three script-callable operations: adding coins, reading the user's coin balance and
 * showing a red-pack reward dialog. Each one answers through an IApiCallback with status 0 for
 * success or 1 for failure. The coin calls go straight to MGCApiUtil requests and copy selected
 * response fields into a JSON result. showRedPack parses the caller's JSON into a RedPackRequest
 * and fills in its coin amount and video multiplier from a source chosen by mode: pass-level
 * settings loaded in onCreate, level-task state, local tier tables cached in fields, or a server
 * pre-request. It then attaches an exit listener for some modes and posts the dialog through the
 * shared AbsModule handler, and onDestroy dismisses the dialog that was shown last.
 */
package app.leto.module;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mgc.leto.game.base.api.AbsModule;
import com.mgc.leto.game.base.api.LetoApi;
import com.mgc.leto.game.base.api.mgc.RedPackRequest;
import com.mgc.leto.game.base.http.HttpCallbackDecode;
import com.mgc.leto.game.base.interfaces.IApiCallback;
import com.mgc.leto.game.base.interfaces.ILetoContainer;
import com.mgc.leto.game.base.interfaces.ILetoContainerProvider;
import com.mgc.leto.game.base.interfaces.ILetoGameContainer;
import com.mgc.leto.game.base.mgc.GameLevelTaskManager;
import com.mgc.leto.game.base.mgc.bean.AddCoinResultBean;
import com.mgc.leto.game.base.mgc.bean.CoinDialogScene;
import com.mgc.leto.game.base.mgc.bean.GameLevelResultBean;
import com.mgc.leto.game.base.mgc.bean.GetUserCoinResultBean;
import com.mgc.leto.game.base.mgc.bean.PassLevelGift;
import com.mgc.leto.game.base.mgc.bean.PreAddCoinResultBean;
import com.mgc.leto.game.base.mgc.dialog.IMGCCoinDialogListener;
import com.mgc.leto.game.base.mgc.model.MGCSharedModel;
import com.mgc.leto.game.base.mgc.util.MGCApiUtil;
import com.mgc.leto.game.base.mgc.util.MGCDialogUtil;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.DialogUtil;
import com.mgc.leto.game.base.utils.MResource;
import com.mgc.leto.game.base.utils.SharePreferencesUtil;

import app.leto.dialog.RedPackWorkflow1Dialog;
import app.leto.dialog.RedPackWorkflow2Dialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the method names listed here are registered as callable APIs, so a public method missing
 * from this list is not reachable by name.
 */
@LetoApi(names = {"addCoin", "getUserCoin", "showRedPack"})
public class CoinRedPackModule extends AbsModule {

    // Stays null until the request started in onCreate succeeds; until then every PASS_REMOTE red
    // pack is rejected.
    public List<PassLevelGift> passLevelGifts;
    // Holds only the most recently shown red-pack dialog, because each showRedPackDialog call
    // overwrites it, so onDestroy can dismiss only that one.
    public Dialog dialog;
    // 本地档位配置缓存
    public List<RedPackRequest.LocalLimit> sceneLocalLimits = new ArrayList<>();
    // Kept apart from sceneLocalLimits so that the rookie and scene tier tables never mix, even
    // though both are parsed from the same "local_limits" key.
    public List<RedPackRequest.LocalLimit> rookieLocalLimits = new ArrayList<>();

    public CoinRedPackModule(Context context) {
        super(context);
    }

    // Copies the container's app config, whose app id every network call and GameLevelTaskManager
    // lookup in this module relies on.
    public CoinRedPackModule(ILetoGameContainer container) {
        super(container);
        this._appConfig = container.getAppConfig();
    }

    // Credits coins from the "coin" parameter and reports the added amount plus the total returned
    // by the server; result is final so the async callback can fill the same object.
    public void addCoin(final String callbackId, String params, final IApiCallback callback) {
        final JSONObject result = new JSONObject();
        try {
            int coin = 0;
            JSONObject paramJson = new JSONObject(params);
            coin = paramJson.optInt("coin", 0);
            int reason = paramJson.optInt("reason", 0);

            // A missing, non-numeric or negative coin value falls back to 0 through optInt, so all
            // of these cases fail here before any request is sent.
            if (coin <= 0) {
                callback.onResult(packageResultData("要添加的金币数为0", 1, result));
                return;
            }

            if (IsNotValidateContext()) {
                try {
                    result.put("errMsg", "context is null or destroy");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResult(packageResultData(callbackId, 1, result));
                return;
            }
            final Context context = getContext();
            // Passes a fixed empty string and the constant 18 as the remaining arguments; the
            // parsed reason value is not forwarded.
            MGCApiUtil.addCoin(context, _appConfig.getAppId(), coin, "", 18,
                    new HttpCallbackDecode<AddCoinResultBean>(context, null) {
                        @Override
                        public void onDataSuccess(AddCoinResultBean data) {
                            try {
                                result.put("coin", data.getAdd_coins());
                                result.put("today_received_coin", data.getTotal_coins());
                                callback.onResult(packageResultData(callbackId, 0, result));
                            } catch (JSONException e) {
                                callback.onResult(packageResultData(e.getLocalizedMessage(), 1, result));
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                            callback.onResult(packageResultData(msg, 1, result));
                        }
                    });
        } catch (Throwable e) {
            callback.onResult(packageResultData(e.getLocalizedMessage(), 1, result));
        }
    }

    // Reads the balance from the server and reports coins, today's received and receivable coins,
    // and the shared coin-to-RMB ratio.
    public void getUserCoin(final String callbackId, String params, final IApiCallback callback) {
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
        final Context context = getContext();
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode<GetUserCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                JSONObject result = new JSONObject();
                try {
                    result.put("coin", data.getCoins());
                    result.put("today_received_coin", data.getToday_coins());
                    result.put("coin_rmb_ratio", MGCSharedModel.coinRmbRatio);
                    result.put("today_receivable_coin", data.getToday_receivable_coin());
                } catch (Throwable e) {
                }
                callback.onResult(packageResultData(callbackId, 0, result));
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Failure returns a null result object, unlike the context check above, which
                // sends an errMsg.
                callback.onResult(packageResultData(callbackId, 1, null));
            }
        });
    }

    // Starts loading pass-level gift settings as soon as the module is created, so they are
    // usually ready before a PASS_REMOTE red pack is requested.
    @Override
    public void onCreate() {
        super.onCreate();

        if (IsNotValidateContext())
            return;

        // 初始化可以查询过关规则设置
        MGCApiUtil.getPassLevelSettings(getContext(), _appConfig.getAppId(), new HttpCallbackDecode<List<PassLevelGift>>(getContext(), null, new TypeToken<List<PassLevelGift>>() {
        }.getType()) {
            @Override
            public void onDataSuccess(List<PassLevelGift> data) {
                // Only success assigns the list; a failed request leaves passLevelGifts null, and
                // it is not retried in this class.
                passLevelGifts = data;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog only while it is still showing, then drops the reference so the
        // destroyed module holds no dialog.
        super.onDestroy();

        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }

    // Control runs through three switches on request.mode in order: compute the reward, attach an
    // exit listener, then show the dialog or fetch the reward first; any early return skips the
    // later switches.
    public void showRedPack(final String callbackId, String params, final IApiCallback callback) {
        if (IsNotValidateContext()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("errMsg", "context is null or destroy");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onResult(packageResultData(callbackId, 1, jsonObject));
            return;
        }
        final RedPackRequest request = new RedPackRequest();
        try {
            JSONObject jsonObject = new JSONObject(params);
            request.redPackId = jsonObject.optInt("redPackId", 0);
            // workflow defaults to 1; every value other than 1 selects the workflow-2 dialog and
            // enables close notifications further down.
            request.workflow = jsonObject.optInt("workflow", 1);
            try {
                // optString gives "" for a missing key, and valueOf("") or an unknown name throws
                // IllegalArgumentException, which is turned into null so a single check rejects
                // both cases.
                request.mode = RedPackRequest.Mode.valueOf(jsonObject.optString("mode", ""));
            } catch (IllegalArgumentException e) {
                request.mode = null;
            }
            if (request.mode == null) {
                callback.onResult(packageResultData("获取红包参数失败", 1, null));
                return;
            }
            switch (request.mode) {
                case PASS_REMOTE:
                    request.scene = CoinDialogScene.PASS_LEVEL;
                    request.level = jsonObject.optInt("level", 0);

                    if (passLevelGifts == null) {
                        callback.onResult(packageResultData("没有过关奖励配置", 1, null));
                        return;
                    }
                    PassLevelGift passGift = null;
                    // 过关查找奖励
                    for (PassLevelGift gift : passLevelGifts) {
                        if (gift.getPass_value() == request.level) {
                            passGift = gift;
                            break;
                        }
                    }
                    if (passGift == null) {
                        callback.onResult(packageResultData("通过本关没有奖励", 1, null));
                        return;
                    } else {
                        request.passGift = passGift;
                        request.coin = request.passGift.getCoins();
                        request.videoRatio = request.passGift.getCoins_multiple();
                    }
                    break;
                case UPGRADE_REMOTE:
                    request.scene = CoinDialogScene.GAME_UPGRADE;
                    request.levelId = jsonObject.optString("id", "");
                    request.level = jsonObject.optInt("level", 0);
                    if (TextUtils.isEmpty(request.levelId)) {
                        callback.onResult(packageResultData("获取红包参数失败", 1, null));
                        return;
                    }
                    if (!MGCSharedModel.isBenefitSettingsInited() || !GameLevelTaskManager.isInited(_appConfig.getAppId())) {
                        callback.onResult(packageResultData("未能获取到升级奖励配置", 1, null));
                        return;
                    }

                    // Builds a one-entry map from the level id to the level, and both the reward
                    // lookup here and the exit listener later query with this same map.
                    request.gameLevels.put(request.levelId, request.level);
                    List<GameLevelResultBean> levelGifts = GameLevelTaskManager.getGameRewardLevel(_appConfig.getAppId(), request.gameLevels);
                    if (levelGifts == null || levelGifts.size() == 0) {
                        callback.onResult(packageResultData("本次升级没有奖励", 1, null));
                        return;
                    }
                    // Takes only the first rewarding entry and looks up its level by that entry's
                    // level_id in gameLevels, so the result depends on the entry's id being a key
                    // in the map.
                    request.levelReward = GameLevelTaskManager.getRewardLevel(levelGifts.get(0), request.gameLevels.get(levelGifts.get(0).level_id));
                    if (MGCSharedModel.benefitSettings != null && request.levelReward != null) {
                        request.upgrade = MGCSharedModel.benefitSettings.getLevelhb();
                        request.coin = request.levelReward.getCoins();
                        // The coin amount comes from the matched level reward, while the video
                        // multiplier comes from the shared benefit settings rather than from that
                        // reward.
                        request.videoRatio = request.upgrade.getCoins_multiple();
                    } else {
                        callback.onResult(packageResultData("本次升级没有奖励", 1, null));
                        return;
                    }
                    break;
                case SCENE_LOCAL_LIMIT:
                    request.scene = CoinDialogScene.SCENE_LOCAL_LIMIT;
                    List<RedPackRequest.LocalLimit> localLimits = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("local_limits");
                    // When the cache is already filled, the table in this call's params is ignored
                    // entirely, so the first successful parse fixes the tiers for the module's
                    // lifetime.
                    if (!sceneLocalLimits.isEmpty()) {
                        localLimits.addAll(sceneLocalLimits);
                    } else {
                        if (jsonArray == null) {
                            callback.onResult(packageResultData("获取红包参数失败", 1, null));
                            return;
                        }
                        for (int i = 0, len = jsonArray.length(); i < len; i++) {
                            JSONObject json = jsonArray.optJSONObject(i);
                            if (json != null) {
                                RedPackRequest.LocalLimit limit = new RedPackRequest.LocalLimit();
                                limit.limit = json.optInt("limit", 0);
                                limit.maxAward = json.optInt("max_award", 0);
                                limit.minAward = json.optInt("min_award", 0);
                                limit.videoRatio = json.optInt("video_ratio", 0);
                                localLimits.add(limit);
                            }
                        }
                        // If parsing produced no tiers, the cache is cleared and stays empty, so
                        // the next call parses its params again.
                        sceneLocalLimits.clear();
                        sceneLocalLimits.addAll(localLimits);
                    }
                    if (localLimits.isEmpty()) {
                        callback.onResult(packageResultData("获取红包参数失败", 1, null));
                        return;
                    }

                    // 金币本地查表
                    boolean find = false;
                    // Picks the first tier whose limit is at least the current balance, so tiers
                    // must be in ascending limit order; with limits 100, 500 and 1000 and a
                    // balance of 300, the second tier is chosen.
                    for (RedPackRequest.LocalLimit limit : localLimits) {
                        if (MGCSharedModel.myCoin <= limit.limit) {
                            // Math.random is in [0, 1) and the cast truncates, so min 10 and max
                            // 20 yield 10 to 19; when min equals max, the result is always min.
                            request.coin = limit.minAward + (int) ((limit.maxAward - limit.minAward) * Math.random());
                            request.videoRatio = limit.videoRatio;
                            find = true;
                            break;
                        }
                    }
                    // 没有匹配的档位时，取最后一个
                    if (!find) {
                        // A balance above every limit uses the last tier; with limits 100, 500 and
                        // 1000 and a balance of 2000, the 1000 tier applies.
                        RedPackRequest.LocalLimit limit = localLimits.get(localLimits.size() - 1);
                        request.coin = limit.minAward + (int) ((limit.maxAward - limit.minAward) * Math.random());
                        request.videoRatio = limit.videoRatio;
                    }
                    break;
                case ROOKIE_LOCAL_LIMIT:
                    request.scene = CoinDialogScene.ROOKIE_LOCAL_LIMIT;
                    // The flag defaults to true, so a user counts as a rookie until the rookie
                    // exit listener below saves false; after that, every rookie request fails
                    // here.
                    if (!SharePreferencesUtil.loadBoolean(getContext(), "is_rookie", true)) {
                        callback.onResult(packageResultData("非新手", 1, null));
                        return;
                    }
                    // Reuses the scene branch's local variables, which are still in scope within
                    // the same switch block.
                    localLimits = new ArrayList<>();
                    jsonArray = jsonObject.optJSONArray("local_limits");
                    if (!rookieLocalLimits.isEmpty()) {
                        localLimits.addAll(rookieLocalLimits);
                    } else {
                        if (jsonArray == null) {
                            callback.onResult(packageResultData("获取红包参数失败", 1, null));
                            return;
                        }
                        for (int i = 0, len = jsonArray.length(); i < len; i++) {
                            JSONObject json = jsonArray.optJSONObject(i);
                            if (json != null) {
                                RedPackRequest.LocalLimit limit = new RedPackRequest.LocalLimit();
                                limit.limit = json.optInt("limit", 0);
                                limit.maxAward = json.optInt("max_award", 0);
                                limit.minAward = json.optInt("min_award", 0);
                                limit.videoRatio = json.optInt("video_ratio", 0);
                                localLimits.add(limit);
                            }
                        }
                        rookieLocalLimits.clear();
                        rookieLocalLimits.addAll(localLimits);
                    }
                    if (localLimits.isEmpty()) {
                        callback.onResult(packageResultData("获取红包参数失败", 1, null));
                        return;
                    }

                    // 金币本地查表
                    find = false;
                    for (RedPackRequest.LocalLimit limit : localLimits) {
                        if (MGCSharedModel.myCoin <= limit.limit) {
                            request.coin = limit.minAward + (int) ((limit.maxAward - limit.minAward) * Math.random());
                            request.videoRatio = limit.videoRatio;
                            find = true;
                            break;
                        }
                    }
                    // 没有匹配的档位时，取最后一个
                    if (!find) {
                        RedPackRequest.LocalLimit limit = localLimits.get(localLimits.size() - 1);
                        request.coin = limit.minAward + (int) ((limit.maxAward - limit.minAward) * Math.random());
                        request.videoRatio = limit.videoRatio;
                    }
                    break;
                case SCENE_REMOTE:
                    request.scene = CoinDialogScene.SCENE_EVENT;
                    // Only the credit is read here; coin and videoRatio stay unset until the
                    // pre-request in the third switch answers.
                    request.credit = jsonObject.optInt("credit", 0);
                    break;
            }
        } catch (JSONException e) {
            callback.onResult(packageResultData("获取红包参数失败", 1, null));
            return;
        }
        switch (request.mode) {
            case ROOKIE_LOCAL_LIMIT:
            case SCENE_LOCAL_LIMIT:
            case SCENE_REMOTE:
            case PASS_REMOTE:
                // With workflow 1 these modes get no listener, so the rookie flag is never cleared
                // on that workflow.
                if (request.workflow != 1) {
                    request.listener = new IMGCCoinDialogListener() {
                        @Override
                        public void onExit(boolean clickGetCoin, int adType) {
                            // The rookie flag is cleared on any exit, whether or not the user
                            // collected the coins.
                            if (request.mode == RedPackRequest.Mode.ROOKIE_LOCAL_LIMIT) {
                                SharePreferencesUtil.saveBoolean(getContext(), "is_rookie", false);
                            }
                        }
                    };
                }
                break;
            case UPGRADE_REMOTE:
                // The upgrade listener is attached on both workflows, because marking the level
                // rewarded and refreshing the tasks must happen regardless of the dialog type.
                request.listener = new IMGCCoinDialogListener() {
                    @Override
                    public void onExit(boolean clickGetCoin, int adType) {
                        // Nothing happens unless adType is positive, so an exit with adType 0
                        // leaves the level unrewarded and sends no close event.
                        if (adType > 0) {
                            // Queries the task manager again at exit time with the same gameLevels
                            // map rather than reusing the list found before showing the dialog.
                            List<GameLevelResultBean> levelGifts = GameLevelTaskManager.getGameRewardLevel(_appConfig.getAppId(), request.gameLevels);
                            if (levelGifts != null && levelGifts.size() != 0) {
                                // Marks the reward with the level_list_id taken from the reward
                                // chosen in the first switch.
                                GameLevelTaskManager.setGameLevelRewarded(_appConfig.getAppId(), levelGifts.get(0), request.levelReward.level_list_id);
                                // 完成一次刷新任务
                                MGCApiUtil.getGameUpgradeSettings(getContext(), _appConfig.getAppId(),
                                        new HttpCallbackDecode<List<GameLevelResultBean>>(getContext(), null,
                                                new TypeToken<List<GameLevelResultBean>>() {
                                                }.getType()) {
                                            @Override
                                            public void onDataSuccess(List<GameLevelResultBean> data) {
                                                try {
                                                    if (data != null) {
                                                        // 仅添加任务
                                                        GameLevelTaskManager.addGameTask(_appConfig.getAppId(), data);
                                                    } else {
                                                        LetoTrace.w("JsApi", "获取升级奖励配置失败");
                                                    }
                                                } catch (Throwable e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                if (request.workflow != 1) {
                                    // Reports success as adType > 0 and also passes adType as the
                                    // add_coin value, with abort fixed to false.
                                    sendRedPackClose(request.redPackId, adType > 0, false, adType);
                                }
                            }
                        }
                    }
                };
                break;
        }
        switch (request.mode) {
            case ROOKIE_LOCAL_LIMIT:
            case SCENE_LOCAL_LIMIT:
            case PASS_REMOTE:
            case UPGRADE_REMOTE:
                // showRedPackDialog only posts work, so the success result below is sent before
                // the dialog actually appears.
                showRedPackDialog(request);
                callback.onResult(packageResultData(callbackId, 0, null));
                break;
            case SCENE_REMOTE:
                // 预请求奖励
                DialogUtil.showDialog(getContext(), getContext().getString(MResource.getIdByName(getContext(), "R.string.leto_loading")));
                // Uses the credit read from params together with the fixed argument 36.
                MGCApiUtil.preAddCoin(getContext(), _appConfig.getAppId(), request.credit, 36, new HttpCallbackDecode<PreAddCoinResultBean>(getContext(), null) {

                    @Override
                    public void onDataSuccess(PreAddCoinResultBean data) {
                        DialogUtil.dismissDialog();
                        if (data == null) {
                            callback.onResult(packageResultData("获取奖励配置失败", 1, null));
                        } else {
                            int coin = data.getAdd_coins();
                            int videoRatio = data.getCoins_multiple();
                            // The server amount already includes the multiplier, so it is divided
                            // back to a base amount with integer division; 300 with multiplier 3
                            // gives 100, and 301 gives 100 as well.
                            request.coin = coin / videoRatio;
                            request.videoRatio = videoRatio;
                            showRedPackDialog(request);
                            callback.onResult(packageResultData(callbackId, 0, null));
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        DialogUtil.dismissDialog();
                        callback.onResult(packageResultData("获取奖励配置失败", 1, null));
                    }
                });
                break;
        }
    }

    // Silently does nothing without a container; the JSON payload is sent to the script side as an
    // "onAppRedPackClose" event, and a JSONException is swallowed.
    private void sendRedPackClose(int redPackId, boolean success, boolean abort, int add_coin) {
        if (getLetoContainer() != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("success", success);
                data.put("abort", abort);
                data.put("add_coin", add_coin);
                data.put("redPackId", redPackId);
                getLetoContainer().notifyServiceSubscribeHandler("onAppRedPackClose", data.toString(), 0);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 显示红包弹窗
     */
    public void showRedPackDialog(final RedPackRequest request) {
        // With a null HANDLER no dialog is shown, but the callers have already reported or will
        // still report success.
        if (AbsModule.HANDLER != null) {
            AbsModule.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // Workflow 1 and every other value pick different dialog builders, and the
                    // result is cast to the matching dialog class.
                    if (request.workflow == 1) {
                        dialog = MGCDialogUtil.showRedPackDialogForWorkflow1(getContext(), request);
                        // Only when the context itself neither is a container nor provides one is
                        // the container handed to the dialog, so the dialog can still reach it
                        // through this module's reference.
                        if (!(getContext() instanceof ILetoContainer) && !(getContext() instanceof ILetoContainerProvider)) {
                            ((RedPackWorkflow1Dialog) dialog).setLetoContainer(getLetoContainer());
                        }
                    } else {
                        dialog = MGCDialogUtil.showRedPackDialogForWorkflow2(getContext(), request);
                        if (!(getContext() instanceof ILetoContainer) && !(getContext() instanceof ILetoContainerProvider)) {
                            ((RedPackWorkflow2Dialog) dialog).setLetoContainer(getLetoContainer());
                        }
                    }
                }
            });
        }
    }
}
