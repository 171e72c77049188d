/*
 * Shows a landing page in a WebView, opened from VideoActivity.openWebAd with a URL or an HTML
 * string, an is_finish flag and an AdvertModel. Taps on a ready page and closes are reported
 * either straight to the VideoReportEvent inside the AdvertModel, when is_finish is true, or as
 * HtmlEvent posts on AdEventBus otherwise. Downloads started by the page go to handleAdAction when
 * they are APKs and an advert is present, and to an external viewer otherwise. A JsBridge bound to
 * the WebView calls back onPageReady, which gates tap reports, and onClose, which finishes the
 * page.
 */
package com.calsator.libs.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.calsator.libs.R;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.event.HtmlEvent;
import com.calsator.libs.report.ReportEventListener;
import com.calsator.libs.report.VideoReportEvent;
import com.calsator.libs.ui.dialog.DialogActivity;

import sdk.ad.core.download.ApkDownloader;
import ad.sdk.core.event.AdEventBus;
import ad.util.AdvertReporter;
import sdk.ad.core.util.AdLogUtils;
import sdk.ad.core.util.AppLauncher;
import sdk.ad.core.util.AppUtils;
import sdk.ad.core.util.JsBridge;
import sdk.ad.core.util.NetworkUtils;

public class WebAdActivity extends Activity implements View.OnClickListener, JsBridge.Callback {
	private String TAG = WebAdActivity.class.getSimpleName();
	private Context context;
	private String webUrl;
	private WebView webView;
	// 跳转类型
	// 1 代表按 html 内容加载，其他按链接加载
	private int openType;
	/**
	 * Chooses the reporting route: true reports through the advert's VideoReportEvent, false posts
	 * HtmlEvent on AdEventBus.
	 */
	private boolean isFinish;
	private AdvertModel advert;
	private AppLauncher adHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qys_dynamic_webview);
		context = this;
		readIntent();

		this.adHelper = AppLauncher.getInstance(context);

		AdLogUtils.info(TAG, "PluginWebAdActivity onCreate url = " + webUrl);

		initViews();

		loadWebPage();
	}

	private void readIntent() {
		Intent intent = getIntent();
		webUrl = intent.getStringExtra("webUrl");
		advert = (AdvertModel) intent.getSerializableExtra("bean");
		openType = intent.getIntExtra("type", 0);
		isFinish = intent.getBooleanExtra("is_finish", false);
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.web_view);
		findViewById(R.id.back_tv).setOnClickListener(this);
		findViewById(R.id.close_btn).setOnClickListener(this);

		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						touchDownX = event.getX();
						touchDownY = event.getY();
						break;
					case MotionEvent.ACTION_UP:
						float x = event.getX();
						float y = event.getY();
						// This uses the same squared-distance tap test as the video end card, with
						// a 20-pixel radius.
						if (Math.pow(x - touchDownX, 2) + Math.pow((y - touchDownY), 2) <= Math.pow(touchSlop, 2)) {
							reportWebTap();
						}
						break;
				}
				return false;
			}
		});
	}

	private float touchDownX;
	private float touchDownY;
	private int touchSlop = 20;

	private void reportWebTap() {
		if (pageReady) {
			// With is_finish, a report is made only when advert.data is a VideoBean and its
			// listener is a VideoReportEvent; otherwise nothing is sent. Without it, an HtmlEvent
			// marked clicked is posted.
			if (isFinish) {
				if(advert!=null) {
					Object bean = advert.data;
					if (bean instanceof VideoBean) {
						ReportEventListener reportEventListener = advert.reportListener;
						if (reportEventListener instanceof VideoReportEvent) {
							VideoReportEvent videoReportEvent = (VideoReportEvent) reportEventListener;
							videoReportEvent.reportLandingClick((VideoBean) bean);
						}
					}
				}
			} else {
				HtmlEvent htmlEvent = new HtmlEvent();
				htmlEvent.setClicked(true);
				AdEventBus.getInstance().post(htmlEvent);
			}
		}
	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	private void loadWebPage() {
		JsBridge jsBridge = new JsBridge(this, webView);
		jsBridge.setCallback(this);
		webView.setDownloadListener(new MyWebViewDownLoadListener());
		webView.loadUrl(webUrl);
		if (openType == 1) {
			webView.loadDataWithBaseURL(null, webUrl, "text/html", "utf-8", null);
		} else {
			webView.loadUrl(webUrl);
		}
	}

	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
			// An APK is detected by its MIME type or a ".apk" suffix. With an advert, the URL
			// replaces advert.downloadUrl, handleAdAction runs and the page closes; every other
			// download opens through ACTION_VIEW.
			if ("application/vnd.android.package-archive".equals(mimeType) || (url != null && url.endsWith(".apk"))) {
				if (advert != null) {
					advert.downloadUrl = url;
					handleAdAction();
					finish();
				} else {
					// 跳转浏览器
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			} else {
				// 跳转浏览器
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// onKeyDown consumes back while the WebView has history, so this runs, reporting the
		// close, only once no page is left to go back to.
		reportClose();
		super.onBackPressed();
	}

	private void reportClose() {
		if (isFinish) {
			if(advert!=null) {
				Object bean = advert.data;
				if (bean instanceof VideoBean) {
					ReportEventListener reportEventListener = advert.reportListener;
					if (reportEventListener instanceof VideoReportEvent) {
						VideoReportEvent videoReportEvent = (VideoReportEvent) reportEventListener;
						videoReportEvent.reportLandingClose((VideoBean) bean);
					}
				}
			}
		} else {
			HtmlEvent htmlEvent = new HtmlEvent();
			htmlEvent.setClosed(true);
			AdEventBus.getInstance().post(htmlEvent);
		}
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.back_tv) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}

		} else if (i == R.id.close_btn) {
			reportClose();
			finish();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps through WebView history first and leaves the activity only when no
		// history is left.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.removeAllViews();
		webView.clearCache(true);
		webView.destroy();
		AdLogUtils.info(TAG, "PluginWebAdActivity onDestroy");
	}

	@Override
	public void onLowMemory() {
		webView.removeAllViews();
		System.gc();
		super.onLowMemory();
	}

	private boolean pageReady = false;

	@Override
	public void onLoad() {
		
	}

	@Override
	public void onPageReady() {
		// Set by the JsBridge callback; until then, reportWebTap ignores taps.
		pageReady = true;

	}

	@Override
	public void onClose() {
		finish();
	}

	private void handleAdAction() {
		if (advert == null) {
			return;
		}

		// An installed app is launched after the ready report. Without it, off Wi-Fi,
		// DialogActivity opens with the advert in a new task; on Wi-Fi, the APK downloads
		// directly.
		if (AppUtils.isInstalled(context, advert.packageName)) {
			AdvertReporter.reportReady(advert);
			this.adHelper.launch(advert.packageName);
		} else {
			if (!NetworkUtils.isWifi(context)) {
				Intent intent = new Intent(context, DialogActivity.class);
				intent.putExtra("bean", advert);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				ApkDownloader.getInstance().download(advert);
			}
		}
	}
}
