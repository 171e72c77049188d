/*
 * A developer settings screen. It gives the action bar a white background, a black title and a
 * back button that closes the screen. It then wires two taps: one fills a text view with channel,
 * version, package and key details read from the AppInfoUtils helpers, and the other opens the
 * typed address through the web view route.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.common.util.AppInfoUtils
import app.common.util.AppInfoUtils2
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityDeveloperBinding

/**
 * @desc: 开发者功能页
 */
class DeveloperActivity : BmBaseActivity<ActivityDeveloperBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_developer
    }

    override fun initView() {
        initActionBar()
    }

    override fun loadData() {
        onClick()
    }

    override fun getClassName(): String? {
        return null
    }

    private fun initActionBar() {
        // The title colour and the background colour set on the next line are both passed as hex
        // strings.
        binding?.acb?.setMiddleTitle(getString(R.string.developer_title), "#000000")//标题
        binding?.acb?.setActionBarBackgroundColor("#ffffff")//颜色
        binding?.acb?.setBackBtnResource(R.drawable.back_black)//返回键
        binding?.acb?.backBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Both listeners are attached from loadData, so taps do nothing until the base class has
     * called it.
     */
    private fun onClick() {
        binding?.apply {
            tvAppInfo.setClickNoRepeat {
                // Builds six labelled lines joined by "\n", with no newline after the last line,
                // which is the TDKey value.
                val sb = StringBuffer()
                sb.append("渠道号：${AppInfoUtils2.getChannelNumber(this@DeveloperActivity)}")//渠道
                    .append("\n")
                    .append("版本号：${AppInfoUtils.getVersionCode(this@DeveloperActivity)}")//版本号
                    .append("\n")
                    .append("版本名：${AppInfoUtils.getVersionName(this@DeveloperActivity)}")//版本名
                    .append("\n")
                    .append("统计点：${AppInfoUtils2.getStatisticsPoint(this@DeveloperActivity)}")//统计点
                    .append("\n")
                    .append("包名：${AppInfoUtils2.getPackageName(this@DeveloperActivity)}")//包名
                    .append("\n")
                    .append("TDKey：${AppInfoUtils2.getTdKey(this@DeveloperActivity)}")
                // Each tap rebuilds the whole string and replaces the previous text, so the values
                // are read fresh every time.
                tvAppInfo.text = sb.toString()
            }

            btnCommit.setClickNoRepeat {
                val url = etInput.text.toString()
                // isEmpty rejects only a zero-length string. Input made only of spaces passes this
                // check and is forwarded unchanged.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show("请先输入网址~")
                } else {
                    val bundle = Bundle()
                    // The text goes out under the key "url" without any format check, and the
                    // route path chooses the screen that receives it.
                    bundle.putString("url", url)
                    RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
                }
            }
        }
    }
}
