/*
 * Shows one web page whose address and action-bar title come from the launching intent's "url" and
 * "title" extras. The back button behaves like the system back action.
 */
package com.torvenix.pellanix.ui.activity

import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.databinding.ActivityNativeWebviewBinding

class NativeWebViewActivity : BmBaseActivity<ActivityNativeWebviewBinding>() {
    private var url: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_native_webview
    }

    override fun initView() {
        url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(title, R.color.black_000000)
        binding?.actionBar?.backBtn?.setOnClickListener { onBackPressed() }
        binding?.webView?.loadUrl(url)
    }

    override fun getClassName(): String {
        return "原生WebView"
    }

    /**
     * Nothing to fetch here; initView already starts loading the page.
     */
    override fun loadData() {

    }
}
