package com.torvenix.braroria.mvp.view.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.eventbus.braroria.VideoFragmentBus;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;

import app.braroria.client.BraroRiaClient;
import app.common.util.AppInfoUtils2;
import app.config3.EnvManager;
import app.modules.common.net.rx.RxObserver;
import app.prefs.Prefs;
import app.prefs.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The video module's web page, the release exam that a first release opens: shows the page of the
 * "url" extra, else the exam. The page calls back through "obj" under the names of the app's web
 * bridge: examPass (the exam is passed: the server hears of it, and the user's "is_exam" flag is
 * kept), correctAnswer (on to the release form) and giveUp.
 */
public class GVWebViewActivity extends BaseBraroRiaActivity {
    /** The exam page (path chosen here: the code names none). */
    public static final String EXAM_URL = EnvManager.getValue("BAMEN_H5_DOMAIN") + "video-exam";
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gv_web_view;
    }

    @Override
    public String getClassName() {
        return getString(R.string.gv_web_view_page);
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.gv_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new ExamBridge(), "obj");
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url != null ? url : EXAM_URL);
    }

    /** What the exam page calls. */
    public class ExamBridge {
        @JavascriptInterface
        public void examPass() {
            Map<String, Object> params = new HashMap<>();
            params.put("token", UserManager.getInstance().token);
            params.put("platform_id", "1");
            params.put("statistics_no", AppInfoUtils2.getStatisticsNo(GVWebViewActivity.this));
            BraroRiaClient.getInstance().passExam(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<GVDataObject>() {
                @Override
                public void onNext(GVDataObject result) {
                    if (result != null && "1".equals(result.getState())) {
                        Prefs.Companion.getInstance(GVWebViewActivity.this).putString("is_exam" + UserManager.getInstance().userId, "1");
                    }
                }
            });
        }

        @JavascriptInterface
        public void correctAnswer() {
            runOnUiThread(() -> {
                EventBus.getDefault().post(new VideoFragmentBus(2, null, null, 0));
                startActivity(new Intent(GVWebViewActivity.this, VideoReleaseActivity.class));
                finish();
            });
        }

        @JavascriptInterface
        public void giveUp() {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
