/*
 * Shows an app's gift section as up to three tabs: ordinary gifts, recharge gifts and VIP gifts.
 * Each tab is a child fragment in R.id.frame_layout. onViewCreated reads the arguments and
 * requests the gift counts. The observer on bagCountLiveData then decides which tab bars to show,
 * creates their fragments and picks the first tab. After that, the click listeners restyle the
 * bars and switch fragments through showTab, which hides every tab it knows and shows one. A red
 * dot on llGift follows GiftCountEvent and redPointLiveData, and tapping llGift opens
 * MyGiftActivity.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import com.torvenix.pellanix.BR
import app.core.common.base.config.DataBindingConfig
import app.common.util.ActivityUtils
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.constants.AppConstants
import app.prefs.UserManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.GiftCountEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsGiftTabBinding
import com.torvenix.pellanix.appcenter.ui.activity.MyGiftActivity
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailsGiftTabVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @Description 游戏详情-游戏礼包tab页
 */
class AppDetailsGiftTabFragment : BaseVmFragment<FragmentAppDetailsGiftTabBinding>() {

    /**
     * Filled from the arguments in onViewCreated. Its id is sent as appId in both count requests
     * and passed to the tab fragments.
     */
    private var app: AppEntity? = null //app
    private var mH5GameFlag: Boolean = false
    private var appPackage: AppPackageEntity? = null //app包名信息

    /**
     * Each tab fragment stays null until the counts show its tab is needed. After that, the same
     * instance is reused, so repeated emissions never create a second copy.
     */
    private var giftFragment: AppGiftFragment? = null //礼包tab页
    private var rechargeGiftFragment: AppRechargeGiftFragment? = null //充值礼包tab页
    private var vipGiftFragment: AppVipGiftFragment? = null //vip礼包tab页

    /**
     * Set by getGiftCount. A tap on llGift re-requests the counts only when this is true.
     */
    private var showRedDot = false
    private var newGame: Boolean = false
    /**
     * Updated only when an event shows the red dot. A later event without the dot leaves the last
     * code in place.
     */
    private var giftCode: String? = null

    val viewModel: AppDetailsGiftTabVM by viewModels()

    override fun getDataBindingConfig(): DataBindingConfig? {
        // Binds the fragment's view model to the layout's viewModel variable.
        return DataBindingConfig(getLayoutId(), viewModel).apply {
            addBindingParam(BR.viewModel, viewModel)
        }
    }

    // 接收礼包个数
    @Subscribe
    fun getGiftCount(event: GiftCountEvent) {
        // The dot is shown or hidden to match the event, and the flag is kept in step with it.
        if (event.isShowRedDot) {
            giftCode = event.code
            baseBinding?.ivRed?.visibility = View.VISIBLE
        } else {
            baseBinding?.ivRed?.visibility = View.GONE
        }
        showRedDot = event.isShowRedDot
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_details_gift_tab
    }

    override fun observe() {
        // Runs on every count response, including the one triggered again by requestData. Both the
        // bars and the existing fragments are kept rather than rebuilt.
        viewModel.bagCountLiveData.observe(this) {
            context?.let { context ->
                if (newGame) {
                    baseBinding?.run {
                        tvGiftCount.text = it?.generalCount?.toString() ?: AppConstants.DEFAULT_VALUE.toString()
                        gameLlGift.visibility = View.VISIBLE
                    }
                    giftFragment = giftFragment ?: AppGiftFragment.newInstance(
                        app, appPackage,
                        newGame, mH5GameFlag
                    )
                    showTab(giftFragment, "gift")
                } else {
                    // Each bar appears only when its count is above DEFAULT_VALUE. The first tab
                    // in the order gift, recharge, VIP that has gifts is shown. The gift bar needs
                    // no restyling because onViewCreated already styled it as selected.
                    if (it != null) {
                        //游戏礼包数大于默认值时显示游戏礼包，否则不显示
                        if (it.generalCount > AppConstants.DEFAULT_VALUE) {
                            baseBinding?.run {
                                tvGiftCount.text = it.generalCount.toString()
                                gameLlGift.visibility = View.VISIBLE
                            }
                            giftFragment = giftFragment ?: AppGiftFragment.newInstance(
                                app, appPackage,
                                newGame, mH5GameFlag
                            )
                            showTab(giftFragment, "gift")
                        }
                        //充值礼包数大于默认值时显示充值礼包，否则不显示
                        if (it.rechargeCount > AppConstants.DEFAULT_VALUE) {
                            baseBinding?.run {
                                tvRechargeGiftCount.text = it.rechargeCount.toString()
                                gameLlRechargeGift.visibility = View.VISIBLE
                            }
                            rechargeGiftFragment = rechargeGiftFragment ?: AppRechargeGiftFragment.createFragment(
                                app, appPackage, mH5GameFlag
                            )
                            // The recharge tab becomes the opening tab only when there are no
                            // ordinary gifts, so it is restyled here as the selected bar.
                            if (it.generalCount == AppConstants.DEFAULT_VALUE) {
                                showTab(rechargeGiftFragment, "rechargeGift")
                                baseBinding?.run {
                                    tvRecharge.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
                                    tvRechargeGiftCount.setTextColor(ContextCompat.getColor(context, R.color.color_CBE6FF))
                                    gameLlRechargeGift.setBackgroundColor(
                                        ContextCompat.getColor(
                                            context, R.color.main_color
                                        )
                                    )
                                }
                            }
                        }
                        //VIP礼包数大于默认值时显示VIP礼包，否则不显示
                        if (it.vipCount > AppConstants.DEFAULT_VALUE) {
                            baseBinding?.run {
                                tvVipGiftCount.text = it.vipCount.toString()
                                // line1 is shown only when both the recharge and VIP bars are
                                // visible.
                                if (it.rechargeCount > AppConstants.DEFAULT_VALUE) {
                                    line1.visibility = View.VISIBLE
                                }
                                gameLlVipGift.visibility = View.VISIBLE
                            }
                            vipGiftFragment = vipGiftFragment ?: AppVipGiftFragment.newInstance(app?.id ?: AppConstants.DEFAULT_VALUE)
                            // VIP opens first only when both other counts equal DEFAULT_VALUE. For
                            // example, counts 0/0/5 with a DEFAULT_VALUE of 0 select VIP.
                            if (it.generalCount == AppConstants.DEFAULT_VALUE && it.rechargeCount == AppConstants.DEFAULT_VALUE) {
                                showTab(vipGiftFragment, "vipGift")
                                baseBinding?.run {
                                    tvVip.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
                                    tvVipGiftCount.setTextColor(ContextCompat.getColor(context, R.color.color_CBE6FF))
                                    gameLlVipGift.setBackgroundColor(
                                        ContextCompat.getColor(
                                            context, R.color.main_color
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        //默认显示游戏礼包
                        baseBinding?.run {
                            gameLlGift.visibility = View.VISIBLE
                        }
                        giftFragment = giftFragment ?: AppGiftFragment.newInstance(
                            app, appPackage,
                            newGame, mH5GameFlag
                        )
                        showTab(giftFragment, "gift")
                    }
                }
            }
        }
        viewModel.redPointLiveData.observe(this) {
            it?.apply {
                // The emitted value is used directly as a View visibility constant.
                baseBinding?.ivRed?.visibility = this
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered here rather than when the view is destroyed, so events still arrive between
        // a view being destroyed and recreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same instance when its view is recreated. The check
        // stops a second registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The keys must match those written by newInstance. The arguments must be read before the
        // request below so that the app id is set.
        arguments?.let {
            app = it.getSerializable("app") as AppEntity?
            appPackage = it.getSerializable("appPackage") as AppPackageEntity?
            mH5GameFlag = it.getBoolean("mH5GameFlag", false)
            newGame = it.getBoolean("newGame", false)
        }
        // The gift bar starts styled as selected. The count request is sent once per view
        // creation. When the app is null, appId is sent as the string "null".
        context?.let {
            //初始三个TAB页点击事件
            baseBinding?.tvGift?.setTextColor(ContextCompat.getColor(it, R.color.color_ffffff))
            baseBinding?.gameLlGift?.setBackgroundColor(ContextCompat.getColor(it, R.color.main_color))
            baseBinding?.tvGiftCount?.setTextColor(ContextCompat.getColor(it, R.color.color_CBE6FF))
            viewModel.bagCount(CommonParams.commonParams(it).apply {
                put("appId", app?.id.toString())
                put("versionCode", AppInfoUtils2.getVersionCode(it))
            })
            setupClickListeners(it)
        }
    }

    /**
     * Each bar click restyles all three bars, sets the two divider lines and shows that bar's
     * fragment. The gift and VIP clicks only show a divider when the fragments it separates exist.
     */
    private fun setupClickListeners(context: Context) {
        baseBinding?.gameLlGift?.setClickNoRepeat(1000L) {
            applyColors(
                context,
                R.color.color_ffffff, R.color.color_CBE6FF, R.color.main_color,
                R.color.color_505050, R.color.color_909090, R.color.color_ffffff,
                R.color.color_505050, R.color.color_909090, R.color.color_ffffff
            )
            baseBinding?.line2?.visibility = View.GONE
            // With gift selected, line1 appears only if both the recharge and VIP fragments were
            // created.
            if (rechargeGiftFragment != null && vipGiftFragment != null) {
                baseBinding?.line1?.visibility = View.VISIBLE
            }
            showTab(giftFragment, "gift")
        }
        baseBinding?.gameLlRechargeGift?.setClickNoRepeat(1000L) {
            applyColors(
                context,
                R.color.color_505050, R.color.color_909090, R.color.color_ffffff,
                R.color.color_ffffff, R.color.color_CBE6FF, R.color.main_color,
                R.color.color_505050, R.color.color_909090, R.color.color_ffffff
            )
            baseBinding?.line2?.visibility = View.GONE
            baseBinding?.line1?.visibility = View.GONE
            // If the tab was never created, showTab returns early and no fragment switch happens.
            showTab(rechargeGiftFragment, "rechargeGift")
        }
        baseBinding?.gameLlVipGift?.setClickNoRepeat(1000L) {
            applyColors(
                context,
                R.color.color_505050, R.color.color_909090, R.color.color_ffffff,
                R.color.color_505050, R.color.color_909090, R.color.color_ffffff,
                R.color.color_ffffff, R.color.color_CBE6FF, R.color.main_color
            )
            baseBinding?.line1?.visibility = View.GONE
            if (giftFragment != null && rechargeGiftFragment != null) {
                baseBinding?.line2?.visibility = View.VISIBLE
            }
            showTab(vipGiftFragment, "vipGift")
        }
        baseBinding?.llGift?.setClickNoRepeat(1000L) {
            // Visitors get no response from this tap: no request and no navigation.
            if (UserManager.isVisitor) {
                return@setClickNoRepeat
            }
            // A showing red dot means there is an unseen code, so the counts are re-requested with
            // that code before MyGiftActivity opens.
            if (showRedDot) {
                requestData()
            }
            startActivity(Intent(activity, MyGiftActivity::class.java))
        }

    }

    /**
     * The nine colours are three triples of label text, count text and background, in the order
     * gift, recharge, VIP. A click passes white, CBE6FF and main_color for its own bar. The other
     * two bars get 505050, 909090 and white.
     */
    private fun applyColors(
        context: Context,
        color1: Int, color2: Int, color3: Int,
        color4: Int, color5: Int, color6: Int,
        color7: Int, color8: Int, color9: Int
    ) {
        baseBinding?.apply {
            tvGift.setTextColor(ContextCompat.getColor(context, color1))
            tvGiftCount.setTextColor(ContextCompat.getColor(context, color2))
            gameLlGift.setBackgroundColor(ContextCompat.getColor(context, color3))
            tvRecharge.setTextColor(ContextCompat.getColor(context, color4))
            tvRechargeGiftCount.setTextColor(ContextCompat.getColor(context, color5))
            gameLlRechargeGift.setBackgroundColor(ContextCompat.getColor(context, color6))
            tvVip.setTextColor(ContextCompat.getColor(context, color7))
            tvVipGiftCount.setTextColor(ContextCompat.getColor(context, color8))
            gameLlVipGift.setBackgroundColor(ContextCompat.getColor(context, color9))
        }
    }


    /**
     * Returns without doing anything if this fragment is detached, its activity is destroyed or
     * the tab was never created.
     */
    private fun showTab(fragment: Fragment?, name: String) {
        if (!this.isAdded || ActivityUtils.isDestroyed(activity) || fragment == null) {
            return
        }
        val ft = childFragmentManager.beginTransaction()
        // The fragment is added only once. If a fragment with this tag is already in the manager,
        // no add is made.
        if (!fragment.isAdded && childFragmentManager.findFragmentByTag(name) == null) {
            ft.add(R.id.frame_layout, fragment, name)
        }
        // All known tabs are hidden and then the chosen one is shown in the same transaction.
        // Because show comes after hide, the chosen tab ends up visible even though it was hidden
        // first.
        hideAllTabs(ft)
        ft.show(fragment)
        // This commits even after the state has been saved, so the tab switch may be lost on
        // restore instead of throwing.
        ft.commitAllowingStateLoss()
    }

    private fun hideAllTabs(ft: FragmentTransaction) {
        // Only tabs that have been created are hidden. Ones still null are skipped.
        if (giftFragment != null) {
            ft.hide(giftFragment!!)
        }
        if (rechargeGiftFragment != null) {
            ft.hide(rechargeGiftFragment!!)
        }
        if (vipGiftFragment != null) {
            ft.hide(vipGiftFragment!!)
        }
    }

    // 带上礼包code请求，由红点状态触发
    private fun requestData() {
        // Builds the same parameters as the first request in onViewCreated, plus code. When no
        // code has arrived yet, code is sent as an empty string.
        val params = CommonParams.commonParams(context)
        params["appId"] = app?.id.toString()
        context?.let { params.put("versionCode", AppInfoUtils2.getVersionCode(it)) }
        params["code"] = giftCode ?: ""
        viewModel.bagCount(params)

    }

    companion object {
        private const val TAB_GIFT = 1
        private const val TAB_RECHARGE = 2
        const val TAB_VIP = 3
        private const val TAB_GIFT_ID = 1
        private const val RECHARGE_VALUE = 2
        private const val VIP_VALUE = 3
        private const val VIP_LIMIT = 6

        /** A gift's type (giftBag.type): the level and custom gifts are recharge gifts; 3 is applied for. */
        const val levelGiftType = 2
        const val customGiftType = 4

        /** A gift's form (giftBag.bagForm): a code to copy, or a gift sent to the account. */
        const val cdkBagForm = 1
        const val accountBagForm = 2
        const val GIFT_CDK = cdkBagForm

        /**
         * Packs the arguments under the keys that onViewCreated reads back. AppEntity and
         * AppPackageEntity go in as Serializable.
         */
        fun newInstance(
            app: AppEntity?,
            appPackage: AppPackageEntity?,
            newGame: Boolean,
            mH5GameFlag: Boolean
        ): AppDetailsGiftTabFragment {
            val args = Bundle()
            val fragment = AppDetailsGiftTabFragment()
            args.putSerializable("app", app)
            args.putSerializable("appPackage", appPackage)
            args.putBoolean("mH5GameFlag", mH5GameFlag)
            args.putBoolean("newGame", newGame)
            fragment.arguments = args
            return fragment
        }

        /**
         * Each getter returns one of the private constants above.
         */
        fun getTabGift(): Int {
            return TAB_GIFT
        }

        fun getTabRecharge(): Int {
            return TAB_RECHARGE
        }

        fun getVipValue(): Int {
            return VIP_VALUE
        }

        fun getVipLimit(): Int {
            return VIP_LIMIT
        }

        fun getGiftTabId(): Int {
            return TAB_GIFT_ID
        }

        fun getRechargeValue(): Int {
            return RECHARGE_VALUE
        }
    }


}
