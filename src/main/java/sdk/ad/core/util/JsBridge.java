/*
 * Exposes itself to a WebView's JavaScript under the name AdJsBridge and relays three page calls
 * to one Callback. The page's calls arrive on a WebView background thread, so each method posts to
 * a main-looper Handler and reads the callback only when the post runs. The constructor enables
 * JavaScript on the given WebView and registers the bridge; the Context argument is not used.
 */
package sdk.ad.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The script side of an ad's web page: the page calls AdJsBridge.onLoad(), onPageReady() and
 * onClose(), and the callback hears them on the main thread.
 */
public class JsBridge {
    public interface Callback {
        void onLoad();

        void onPageReady();

        void onClose();
    }

    public static final String NAME = "AdJsBridge";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public JsBridge(Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, NAME);
    }

    /**
     * May be set or cleared at any time. A call already posted uses whichever callback is set when
     * it runs, and a null callback drops the call.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onLoad() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoad();
                }
            }
        });
    }

    @JavascriptInterface
    public void onPageReady() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPageReady();
                }
            }
        });
    }

    @JavascriptInterface
    public void onClose() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
    }
}
