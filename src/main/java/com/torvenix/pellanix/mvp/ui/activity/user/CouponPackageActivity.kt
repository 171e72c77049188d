/*
 * Shows a card-and-coupon page with three fragments in a view pager, under a tab indicator whose
 * titles come from a string array. initView registers the activity with EventBus, which onDestroy
 * undoes, then builds the action bar, pager and indicator in that order. loadData hands
 * CommonParams to the view model, and observe reacts to its pageSwitchData by showing or hiding
 * the exchange text and bottom bar. The BamenPeas subscriber stores the new points and reposts the
 * current user.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.initViewPagerWithManager
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.BamenPeas
import com.torvenix.pellanix.usercenter.databinding.ActivityCouponPackageBinding
import com.torvenix.pellanix.usercenter.ui.fragment.cashflow.BmCanUsedFragment
import com.torvenix.pellanix.usercenter.ui.fragment.cashflow.BmExpiredFragment
import com.torvenix.pellanix.usercenter.ui.fragment.cashflow.BmHaveExhaustedFragment
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM

import app.core.common.base.config.DataBindingConfig
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.RouteNavigator
import app.core.base.config.BmConstants
import app.prefs.UserManager
import app.shared.base.binding.BindingKeys

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *  卡券包
 */

@Route(path = "/userCenter/CouponPackageActivity")
class CouponPackageActivity : BmBaseActivity<ActivityCouponPackageBinding> (){

    val viewModel: CouponPackageVM by viewModels()
    private val fragments = mutableListOf<Fragment>()
    override fun getLayoutId() = R.layout.activity_coupon_package

    override fun initView() {
        // Paired with unregister in onDestroy; EventBus holds on to registered subscribers, so
        // without that the destroyed activity would stay reachable.
        EventBus.getDefault().register(this)
        initActionBar()
        initViewPager()
        initMagicIndicator()
    }

    private fun initViewPager() {
        // The order of these adds sets page order, which must match the tab order in
        // str_array_my_coupon_tab because tab i moves the pager to page i.
        fragments.add(BmCanUsedFragment())//可使用
        fragments.add(BmHaveExhaustedFragment())//已使用
        fragments.add(BmExpiredFragment())//过期
        binding?.viewPager?.initViewPagerWithManager(supportFragmentManager, fragments)
        // With three pages, a limit of 2 keeps every other page alive from any tab, so all three
        // fragments survive once created.
        binding?.viewPager?.offscreenPageLimit = 2
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.card_wrap_title, "#000000")
        binding?.actionBar?.setRightTitle(R.string.explain, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        // Logs a click event, then opens the web view route with the explanation URL and title
        // passed under the url and title bundle keys.
        binding?.actionBar?.rightTitle?.setOnClickListener {
            EventReporter.bmEvent(this, "我的-卡券包", "说明")
            val bundle = Bundle()
            bundle.putString("url", BmConstants.CARD_VOUCHER_EXPLAIN_URL)
            bundle.putString("title", "卡券说明")
            RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
        }
    }



    override fun loadData() {
        val params = CommonParams.getParams(this)
        viewModel.manage(params)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        // Exposes the view model to the layout under BindingKeys.viewModel, besides passing it to
        // the config constructor.
        dataBindingConfig.addBindingParam(BindingKeys.viewModel, viewModel)
        return dataBindingConfig
    }

    private fun initMagicIndicator() {

        val commonNavigator = CommonNavigator(this)
        val tabTitles = resources.getStringArray(R.array.str_array_my_coupon_tab)
        // Set before the navigator is attached below, so the titles share the indicator width
        // evenly.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // MODE_EXACTLY draws the line at this fixed 40dp width; no line height is set, so
                // the library default applies.
                indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                indicator.setColors(ContextCompat.getColor(this@CouponPackageActivity, R.color.main_color))
                return indicator
            }

            override fun getTitleView(
                context: Context,
                i: Int
            ): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = tabTitles[i]
                simplePagerTitleView.normalColor = ContextCompat.getColor(this@CouponPackageActivity, R.color.gray_808080)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(this@CouponPackageActivity, R.color.main_color)
                simplePagerTitleView.setOnClickListener { binding?.viewPager?.currentItem = i }
                return simplePagerTitleView
            }
        }
        binding?.magicIndicator?.navigator = commonNavigator
        // titleContainer is only created when the navigator is attached to the indicator, so this
        // must follow the navigator assignment above.
        val titleContainer = commonNavigator.titleContainer
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        // Dividers go between titles only, inset 15dp at both ends.
        titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)
        ViewPagerHelper.bind(binding?.magicIndicator,binding?.viewPager)
    }


    /**
     * Called for each posted BamenPeas, on the posting thread under EventBus's default thread
     * mode; the reposted current user lets other subscribers pick up the new points.
     */
    @Subscribe
    fun setBmPeas(bamenPeas: BamenPeas) {
        UserManager.updatePoints(bamenPeas.points)
        EventBus.getDefault().post(UserManager.getCurrent())
    }

    override fun getClassName() = getString(R.string.card_wrap_title)

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun observe(){
        // Observation follows this activity's lifecycle; a null value is ignored and leaves
        // visibility as it was.
        viewModel.pageSwitchData.observe(this, Observer {
            // Only users whose sourceType equals TARGET_SOURCE_TYPE depend on the bmbCard switch.
            // An exact match with BMB_CARD_ENABLED stores true in UserManager and shows the
            // exchange text and bottom bar. Any other value, null included, stores false and hides
            // both.
            it?.let { pageSwitchBean ->
                if (UserManager.getCurrent()?.sourceType == BmConstants.TARGET_SOURCE_TYPE) {
                    //根据开关配置控制兑换入口的显示
                    if (TextUtils.equals(BmConstants.BMB_CARD_ENABLED, pageSwitchBean.bmbCard)) {
                        UserManager.setBmbCardEnabled(true)
                        binding?.exchangeText?.visibility = View.VISIBLE
                        binding?.bottomBar?.visibility = View.VISIBLE
                    } else {
                        UserManager.setBmbCardEnabled(false)
                        binding?.exchangeText?.visibility = View.GONE
                        binding?.bottomBar?.visibility = View.GONE
                    }
                } else {
                    // All other users always see both views with the exchange label replaced, and
                    // the stored card flag is left unchanged.
                    binding?.exchangeText?.visibility = View.VISIBLE
                    binding?.bottomBar?.visibility = View.VISIBLE
                    binding?.exchangeText?.text = "去兑卡"

                }
            }
        })
    }
}
