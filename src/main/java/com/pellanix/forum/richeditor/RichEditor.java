package com.pellanix.forum.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum's post editor: an editable html page (assets/richeditor/editor.html) in a WebView.
 * Commands go to the page's script as "RE.*" calls, queued until the page has loaded; the page
 * hands its html back on every change, which the editor keeps (getHtml) and passes to its
 * OnTextChangeListener. Html inserted from here counts at once, before the page answers.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String html);
    }

    private static final String EDITOR_URL = "file:///android_asset/richeditor/editor.html";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> pending = new ArrayList<>();
    private boolean loaded;
    private String html = "";
    private OnTextChangeListener textChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                for (String script : pending) {
                    evaluateJavascript(script, null);
                }
                pending.clear();
            }
        });
        loadUrl(EDITOR_URL);
    }

    /** The page's script calls this with its html after each change. */
    @JavascriptInterface
    public void onContentChanged(String html) {
        main.post(() -> {
            this.html = html == null ? "" : html;
            if (textChangeListener != null) {
                textChangeListener.onTextChange(this.html);
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        exec("RE.setHtml('" + escape(html) + "');");
    }

    public void insertHtml(String insert) {
        html = html + insert;
        exec("RE.insertHtml('" + escape(insert) + "');");
    }

    public void setBold() {
        exec("RE.setBold();");
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
    }

    public void setEditorFontSize(int px) {
        exec("RE.setFontSize(" + px + ");");
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder('" + escape(placeholder) + "');");
    }

    /** Padding inside the page, in css pixels. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        exec("RE.setPadding(" + left + "," + top + "," + right + "," + bottom + ");");
    }

    private void exec(String script) {
        if (pending == null) {
            return; // called while WebView's own constructor runs
        }
        if (loaded) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "");
    }
}
