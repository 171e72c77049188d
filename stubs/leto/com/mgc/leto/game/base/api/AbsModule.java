// Stand-in for the mini-game SDK (not served): base of the JS API modules; answers are JSON text.
package com.mgc.leto.game.base.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mgc.leto.game.base.config.AppConfig;
import com.mgc.leto.game.base.interfaces.ILetoContainer;
import com.mgc.leto.game.base.interfaces.ILetoContainerProvider;
import com.mgc.leto.game.base.interfaces.ILetoGameContainer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsModule {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    protected AppConfig _appConfig;
    private final Context context;
    private ILetoContainer container;

    public AbsModule(Context context) {
        this.context = context;
        if (context instanceof ILetoContainer) {
            container = (ILetoContainer) context;
        } else if (context instanceof ILetoContainerProvider) {
            container = ((ILetoContainerProvider) context).getLetoContainer();
        }
        _appConfig = container != null ? container.getAppConfig() : new AppConfig();
    }

    public AbsModule(ILetoGameContainer container) {
        this(container.getLetoContext());
        this.container = container;
    }

    public Context getContext() {
        return context;
    }

    public ILetoContainer getLetoContainer() {
        return container;
    }

    public boolean IsNotValidateContext() {
        return context == null || (context instanceof Activity && ((Activity) context).isFinishing());
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public String packageResultData(int status, JSONObject data) {
        return packageResultData("", status, data);
    }

    public String packageResultData(String callbackId, int status, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            result.put("callbackId", callbackId);
            result.put("errCode", status);
            result.put("data", data != null ? data : new JSONObject());
        } catch (JSONException e) {
            // keys and values are plain
        }
        return result.toString();
    }
}
