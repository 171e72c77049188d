/*
 * Manages one floating withdraw icon view and opens the withdraw flow. The icon handlers share the
 * withdrawIconView field: create inflates it by style, show attaches it to the activity's decor
 * view and positions it, and hide hands it to g(), all inside runnables posted through
 * MainHandler. show and hide leave the view alone until create has built one. showWithdraw picks
 * one of three entry screens from MGCSharedModel values, and the withdrawBusy flag drops repeat
 * calls for one second. onCreate requests the withdraw list when the module starts.
 */
package app.leto.module;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mgc.leto.game.base.LetoEvents;
import com.mgc.leto.game.base.api.AbsModule;
import com.mgc.leto.game.base.api.LetoApi;
import com.mgc.leto.game.base.api.mgc.BaseWithdrawIconView;
import com.mgc.leto.game.base.http.HttpCallbackDecode;
import com.mgc.leto.game.base.interfaces.IApiCallback;
import com.mgc.leto.game.base.interfaces.ILetoGameContainer;
import com.mgc.leto.game.base.mgc.ExchangeActivity;
import com.mgc.leto.game.base.mgc.WithdrawActivity;
import com.mgc.leto.game.base.mgc.bean.WithdrawListResultBean;
import com.mgc.leto.game.base.mgc.model.MGCSharedModel;
import com.mgc.leto.game.base.mgc.thirdparty.IWithdraw;
import com.mgc.leto.game.base.mgc.thirdparty.WithdrawRequest;
import com.mgc.leto.game.base.mgc.util.MGCApiUtil;
import com.mgc.leto.game.base.utils.MResource;
import com.mgc.leto.game.base.utils.MainHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现入口icon
 */
@LetoApi(names = {
        "showWithdraw",

        "WithdrawIcon_create",
        "WithdrawIcon_show",
        "WithdrawIcon_hide",
})
public class WithdrawIconModule extends AbsModule {

    public WithdrawIconModule(ILetoGameContainer container) {
        super(container);
    }

    public WithdrawIconModule(Context context) {
        super(context);
    }

    // Shared by create, show, hide and the delayed task in show, and read or replaced only inside
    // runnables posted through MainHandler.
    public BaseWithdrawIconView withdrawIconView;

    public void create(final String callbackId, final String params, final IApiCallback callback) {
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
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // styleId defaults to 1 and stays 1 when params fail to parse.
                int styleId = 1;
                try {
                    JSONObject obj = new JSONObject(params);
                    styleId = obj.optInt("styleId", 1);
                } catch (Throwable t) {

                }
                // A view of a different style is passed to g() and dropped so a fresh one is
                // inflated below; a view of the same style is reused, so repeated create calls
                // with one style give back the same instance.
                if (withdrawIconView != null && withdrawIconView.getStyleId() != styleId) {
                    withdrawIconView.g();
                    withdrawIconView = null;
                }
                LayoutInflater inflater = LayoutInflater.from(getContext());
                if (withdrawIconView == null) {
                    // The layout is looked up by name, so styleId 3 asks for
                    // R.layout.leto_withdraw_icon_view_style_3. An id of 0 means no such layout,
                    // so style 1 is used instead, and that fallback style is the one stored on the
                    // view.
                    int id = MResource.getIdByName(getContext(), "R.layout.leto_withdraw_icon_view_style_" + styleId);
                    if (id == 0) {//找不到该样式时使用默认样式1
                        styleId = 1;
                        id = MResource.getIdByName(getContext(), "R.layout.leto_withdraw_icon_view_style_" + styleId);
                    }
                    // Inflated with no parent; the view is attached to a window only later, in
                    // show.
                    withdrawIconView = (BaseWithdrawIconView) inflater.inflate(id, null);
                    withdrawIconView.setStyleId(styleId);
                }
                try {
                    JSONObject result = new JSONObject();
                    // The view's pixel height is the only field sent back.
                    result.put("height", withdrawIconView.getPixelHeight());
                    callback.onResult(packageResultData(0, result));
                } catch (JSONException e) {
                }
            }
        });
    }

    public void show(String callbackId, final String params, final IApiCallback callback) {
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
        MainHandler.getInstance();
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Without a prior create there is no view and nothing happens; the success result
                // below has already been sent, because it is issued right after posting and does
                // not wait for this runnable.
                if (withdrawIconView == null) {
                    return;
                }
                // Defaults are position (10, 10), draggable and not dockable; unparseable params
                // keep all four defaults.
                int left = 10;
                int top = 10;
                boolean pinned = false;
                boolean dock = false;
                try {
                    JSONObject obj = new JSONObject(params);
                    left = obj.optInt("left", 10);
                    top = obj.optInt("top", 10);
                    pinned = obj.optBoolean("pinned", false);
                    dock = obj.optBoolean("dock", false);
                } catch (Throwable e) {
                }
                // The view is added to the decor view only on the first show, and later calls just
                // move it; getContext() must be an Activity here for the cast to work.
                if (withdrawIconView.getParent() == null) {
                    final ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
                    decorView.addView(withdrawIconView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // left and top are applied directly as the view's X and Y, in pixels.
                withdrawIconView.setX(left);
                withdrawIconView.setY(top);
                // pinned is inverted, so pinned true makes the view not draggable.
                withdrawIconView.setDraggable(!pinned);
                withdrawIconView.setDockable(dock);


                // When both c() and d() return true, b() is called 100 ms later on MainHandler,
                // and the task checks the field for null again before doing so.
                if(withdrawIconView.c() && withdrawIconView.d()) {
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (withdrawIconView == null) {
                                return;
                            }
                            withdrawIconView.b();
                        }
                    }, 100);
                }
            }
        });
        callback.onResult(packageResultData(0, null));
    }

    public void hide(String callbackId, final String params, final IApiCallback callback) {
        // Unlike create and show, no context check is made; the callback fires on the UI thread
        // after g(), whether or not a view exists.
        MainHandler.getInstance();
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (withdrawIconView != null) {
                    withdrawIconView.g();
                }
                callback.onResult(packageResultData(0, null));
            }
        });
    }

    public void showWithdraw(final String callbackId, String params, IApiCallback callback) {
        // A second call within one second of an accepted one returns with no callback at all; a
        // 1000 ms task on HANDLER clears the flag.
        if (withdrawBusy) {
            return;
        }
        withdrawBusy = true;
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                withdrawBusy = false;
            }
        }, 1000);
        // The busy flag is already set at this point, so a call that fails the context check also
        // blocks calls for the next second.
        if (IsNotValidateContext()) {
            callback.onResult(packageResultData(callbackId, 1, null));
            return;
        }
        final Context context = getContext();
        // A coinExchageType of 2 opens ExchangeActivity. Otherwise a registered IWithdraw handles
        // the request when MGCSharedModel.thirdpartyWithdraw is set, and WithdrawActivity is the
        // fallback when either condition fails.
        if (MGCSharedModel.coinExchageType == 2) {
            ExchangeActivity.start(context);
        } else {
            IWithdraw thirdWithdraw = LetoEvents.getThirdpartyWithdraw();
            if (MGCSharedModel.thirdpartyWithdraw && thirdWithdraw != null) {
                thirdWithdraw.requestWithdraw(context, new WithdrawRequest(context));
            } else {
                WithdrawActivity.start(context);
            }
        }
        // Success is sent as soon as the screen or request has been started, not when the user
        // finishes it.
        callback.onResult(packageResultData(callbackId, 0, null));
    }

    // Becomes true for one second each time showWithdraw accepts a call.
    public boolean withdrawBusy;

    @Override
    public void onCreate() {
        super.onCreate();
        // The withdraw list is requested when the module is created; the success handler ignores
        // the returned data.
        MGCApiUtil.getWithdrawList(getContext(), new HttpCallbackDecode<WithdrawListResultBean>(getContext(), null) {
            @Override
            public void onDataSuccess(WithdrawListResultBean data) {
            }
        });
    }
}
