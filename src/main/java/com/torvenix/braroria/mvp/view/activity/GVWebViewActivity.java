package com.torvenix.braroria.mvp.view.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;

/**
 * The video module's web page (the release exam is opened here before a first release): shows the
 * page of the "url" extra.
 */
public class GVWebViewActivity extends BaseBraroRiaActivity {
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
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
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
