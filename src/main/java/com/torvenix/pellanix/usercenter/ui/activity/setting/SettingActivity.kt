/*
 * Builds the settings screen. The action bar is styled and its back button finishes the activity.
 * Each of the two rows opens its screen through RouteNavigator by route path. The screen fetches
 * no data of its own.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting

import app.common.util.RouteNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivitySettingBinding

/**
 * 设置: the Mine header's settings, with a row for 账号与安全 and one for the trade verification switch.
 */
@Route(path = "/userCenter/SettingActivity")
class SettingActivity : BmBaseActivity<ActivitySettingBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun getClassName(): String = getString(R.string.mine_setting)

    override fun initView() {
        binding?.actionBar?.run {
            setActionBarBackgroundColor("#ffffff")
            setMiddleTitle(R.string.mine_setting, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
        // These paths must match the @Route paths of the target activities, or navigation finds no
        // screen.
        binding?.tvAccountAndSafe?.setClickNoRepeat { RouteNavigator.navigate("/userCenter/AccountAndSafeActivity") }
        binding?.tvTradeVerify?.setClickNoRepeat { RouteNavigator.navigate("/userCenter/AtEnableVerifyActivity") }
    }

    /**
     * Left empty: nothing is fetched for this screen.
     */
    override fun loadData() {
    }
}
