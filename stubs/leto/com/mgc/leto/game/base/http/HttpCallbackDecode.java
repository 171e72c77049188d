// Stand-in for the mini-game SDK (not served): the answer path of a call to the SDK's server.
package com.mgc.leto.game.base.http;

import android.content.Context;

import java.lang.reflect.Type;

public abstract class HttpCallbackDecode<T> {
    protected final Context context;
    protected final String loadingText;
    protected final Type type;

    public HttpCallbackDecode(Context context, String loadingText) {
        this(context, loadingText, null);
    }

    public HttpCallbackDecode(Context context, String loadingText, Type type) {
        this.context = context;
        this.loadingText = loadingText;
        this.type = type;
    }

    public abstract void onDataSuccess(T data);

    public void onFailure(String code, String msg) {
    }
}
