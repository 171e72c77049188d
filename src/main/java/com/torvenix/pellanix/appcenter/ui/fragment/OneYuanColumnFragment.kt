/*
 * Shows a paged list of apps with one-yuan VIP gift bags, and builds the recharge/upgrade dialog
 * from the user's VIP privilege data. lazyInit starts observing the privilege data before the base
 * class's initialisation runs, and the observer fills vipAmount, totalRechargeStr and growthValue.
 * Those fields stay null until the observer fires, so a dialog opened earlier formats them as
 * null. Clicking a gift bag either opens the payment screen or opens the dialog. A
 * purchase-success event, or a return after leaving through a dialog button (via needsRefresh and
 * onResume), shows the loading view and reloads the list.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentOneYuanVipListBinding
import com.torvenix.pellanix.appcenter.ui.activity.OneYuanBoughtActivity
import com.torvenix.pellanix.appcenter.ui.adapter.OneYuanColumnAdapter
import com.torvenix.pellanix.appcenter.vm.oneyuan.OneYuanColumnVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipGiftBagEntity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean

import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.UserManager
import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.core.common.jump.JumpRouter
import app.common.util.RouteNavigator
import app.common.util.UpgradeVipDialog

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OneYuanColumnFragment : BasePageLoadFragment<AppInfoEntity, FragmentOneYuanVipListBinding>() {
    /**
     * Created once with no data; createAdapter attaches the gift bag click listener to this same
     * instance and returns it.
     */
    private val columnAdapter = OneYuanColumnAdapter(null)

    private val viewModelLazy = viewModels<OneYuanColumnVM>()

    /**
     * Read from the "data_id" argument in lazyInit and handed to the view model.
     */
    private var dataId: Int = 0
    /**
     * Amount still missing to reach the next level, formatted by the privilege observer; shown in
     * the dialog and passed to the recharge screen.
     */
    private var growthValue: String? = null
    private var vipAmount: String? = null
    private var totalRechargeStr: String? = null
    /**
     * Set when the user leaves through either dialog button. Nothing resets it, so once it is set,
     * every later onResume reloads the list.
     */
    private var needsRefresh: Boolean = false

    /**
     * Used as the dialog's cancel listener and only dismisses the dialog.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        columnAdapter.onGiftBagClickListener = object : OneYuanColumnAdapter.OnGiftBagClickListener {
            override fun onGiftBagClick(vipGiftBagEntity: VipGiftBagEntity?) {
                val giftBag = vipGiftBagEntity ?: return
                // An unreceived bag (receiveStatus not 1) with condition 1 opens payment, passing
                // its price, price text and id. Condition 0 opens the recharge dialog. Any other
                // case, such as condition 1 with receiveStatus 1, does nothing.
                if (giftBag.receiveStatus != 1 && giftBag.condition == 1) {
                    RouteNavigator.instance.navigate(Bundle().apply {
                        putLong("amount", giftBag.price)
                        putString("priceStr", giftBag.priceStr)
                        putInt("giftBagId", giftBag.id)
                    },"/appCenter/SecurePaymentActivity")
                } else if (giftBag.condition == 0) {
                    openRechargeDialog()
                }
            }
        }
        return columnAdapter
    }

    /**
     * Builds the list header with the HTML tip text. It returns null once the activity is
     * destroyed, so setPageData adds no header then.
     */
    fun createLayoutManager(): View? {
        return if (!ActivityUtils.isDestroyed(activity)) {
            val headView = View.inflate(context, R.layout.item_one_yuan_vip_gift_head, null)
            val tvOneYuanHeadContent: TextView = headView.findViewById(R.id.tv_one_yuan_head_content)
            tvOneYuanHeadContent.text = Html.fromHtml(getString(R.string.one_special_tips))
            headView
        } else {
            null
        }
    }

    override fun getLayoutId(): Int? = R.layout.fragment_one_yuan_vip_list

    override fun lazyInit() {
        // If there are no arguments or no key, the id is 0.
        dataId = arguments?.getInt("data_id", 0) ?: 0
        getViewModel().dataId = dataId
        // Falls back to a fresh UserManager when no user is logged in.
        val params = CommonParams.instance.getPublicParams(context, UserManager.instance.getCurrentUser() ?: UserManager())
        getViewModel().allPrivilege(params).observe(this, Observer {
            if (it != null) {
                // "#.##" drops trailing zeros, so 12.50 formats as "12.5" and 12.00 as "12".
                val df = DecimalFormat("#.##")

                val userVipValue = it.userExtend?.let {
                    val vipValue = it.vipValue
                    // vipValue is treated as hundredths and truncated to two decimals, e.g. 12345
                    // becomes 123.45.
                    vipAmount = df.format(BigDecimal.valueOf(vipValue.toLong()).divide(BigDecimal.valueOf(100L), 2, RoundingMode.DOWN))
                    totalRechargeStr = it.totalRechargeStr
                    vipValue
                } ?: 0

                val currentVipLv = findVipLevel(userVipValue, it.userVipLevels)

                it.userVipLevels?.let {
                    // The level number is used as an index, so the entry at that index supplies
                    // the threshold. When the level is at or past the list size, growthValue is
                    // left unchanged. Example: neededAmount 50000 and userVipValue 12345 give
                    // 500.00 − 123.45 = 376.55, formatted as "376.55".
                    if (currentVipLv < it.size) {
                        val neededAmount = it[currentVipLv]?.neededAmount ?: 0
                        val currentTotalRecharge = BigDecimal.valueOf(userVipValue.toLong()).divide(BigDecimal.valueOf(100L), 2, RoundingMode.DOWN)
                        val currentGrowthValue = BigDecimal.valueOf(neededAmount.toLong()).divide(BigDecimal.valueOf(100L), 2, RoundingMode.DOWN).subtract(currentTotalRecharge)
                        growthValue = df.format(currentGrowthValue)
                    }
                }
            }
        })
        // Runs only after the view model has received dataId.
        super.lazyInit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated. Because unregistering waits until destroy,
        // the isRegistered check there stops a recreated view from registering twice, which
        // EventBus rejects.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads after returning from the screens opened by the dialog buttons.
        if (needsRefresh) {
            showLoadingView()
            refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe
    fun successfulPurchase(event: VipGiftBuySuccessEvent?) {
        // Opens the bought screen; the order number extra is added only when an event is present.
        val intent = Intent(activity, OneYuanBoughtActivity::class.java)
        if (event != null) {
            intent.putExtra("bmbOrderNo", event.bmbOrderNo)
        }
        startActivity(intent)
        // Reloads so the list reflects the new purchase.
        showLoadingView()
        refresh()
    }

    override fun setPageData(isRefresh: Boolean, data: List<AppInfoEntity>?) {
        if (!ActivityUtils.isDestroyed(context)) {
            // The header is removed and re-added on every page delivery, so the list never holds
            // more than one header.
            columnAdapter.removeAllHeaderView()
            createLayoutManager()?.let {
                columnAdapter.addHeaderView(it)
            }
        }
        super.setPageData(isRefresh, data)
        // When isRefresh is false, the base class still receives the data, but the tip is left as it was.
        if (data == null || !isRefresh) {
            return
        }
        // The first entity with a non-empty gift bag list decides the tip, using that list's first
        // bag's condition and text. If no entity has one, the tip is not touched.
        if (AppCheckHelpers.instance.isNotEmpty(data)) {
            var condition: Int = 0
            var text: String? = null
            for (appInfoEntity in data) {
                if (AppCheckHelpers.instance.isNotEmpty(appInfoEntity.vipGiftBags)) {
                    condition = appInfoEntity.vipGiftBags?.get(0)?.condition ?: 0
                    text = appInfoEntity.vipGiftBags?.get(0)?.text
                    updateTipView(condition, text)
                    break
                }
            }
        }
    }

    /**
     * The text is always set. Type 0 shows the tip on the theme background, 1 hides it, and 2
     * shows it on the grey background. Any other type keeps the current visibility and background.
     */
    fun updateTipView(tipTypeP: Int, tipTextP: String?) {
        val tipType = tipTypeP
        val baseBinding = getBaseBinding()
        if (baseBinding != null) {
            val btnOpenTeenager: TextView? = baseBinding.tvRechargeTip
            if (btnOpenTeenager != null) {
                btnOpenTeenager.text = tipTextP
                when (tipType) {
                    0 -> {
                        btnOpenTeenager.visibility = View.VISIBLE
                        btnOpenTeenager.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                    }
                    1 -> {
                        btnOpenTeenager.visibility = View.GONE
                    }
                    2 -> {
                        btnOpenTeenager.visibility = View.VISIBLE
                        btnOpenTeenager.setBackgroundResource(R.drawable.bm_shape_bg_color_dddddd_r22)
                    }
                }
                // A listener is attached for every type, but only type 0 reacts, by opening the
                // recharge dialog.
                btnOpenTeenager.setOnClickListener(View.OnClickListener {
                    if (tipType == 0) {
                        openRechargeDialog()
                    }
                })
            }
        }
    }

    private fun openRechargeDialog() {
        context?.let {
            val user = UserManager.instance.getCurrentUser()
            // With no logged-in user, the avatar and name are null. The cumulative text and
            // instructions use the fields filled by the privilege observer.
            UpgradeVipDialog.Builder(it)
                    .setAvatarUrl(user?.getAvatarUrl())
                    .setUserName(user?.getNickname())
                    .setCumulativeText(Html.fromHtml(String.format(getString(R.string.cumulative_recharge), totalRechargeStr, vipAmount)))
                    .setInstructions(String.format(getString(R.string.upgrade_vip_gift), growthValue))
                    .setBuyCardListener(DialogInterface.OnClickListener { dialog, i ->
                        needsRefresh = true
                        // needsRefresh was set just above, so coming back from the VIP card screen
                        // reloads the list.
                        JumpRouter.jump(context, AppConstants.BUY_VIP_CARD, null)
                        dialog.dismiss()
                    })
                    .setRechargeListener(DialogInterface.OnClickListener { dialog, i ->
                        needsRefresh = true
                        dialog.dismiss()
                        // The recharge screen receives the same missing amount shown in the
                        // dialog.
                        val bundle = Bundle().apply {
                            putString("growthValue", growthValue)
                        }
                        RouteNavigator.instance.navigate(bundle,"/userCenter/BmRechargeActivity")
                    })
                    .setCancelListener(DismissListener)
                    .build()
                    .show()
        }
    }

    // Highest level whose needed amount has been reached
    private fun findVipLevel(vipLevel: Int, vipLevelList: List<VipPricilegeBean.UserVipLevelsEntity>?): Int {
        // List order does not matter, since the largest qualifying level wins. Example: levels (1,
        // 1000), (2, 5000), (3, 20000) and a value of 6000 give 2. A null list, or one where no
        // level is reached, gives 0.
        var level = 0
        vipLevelList?.run {
            for (entity in this) {
                if (vipLevel >= entity.neededAmount && level < entity.level) {
                    level = entity.level
                }
            }
        }
        return level
    }

    override fun getViewModel(): OneYuanColumnVM {
        // The view model is created on first access.
        return viewModelLazy.value
    }

    companion object {
        /**
         * Stores the id under "data_id", where lazyInit reads it.
         */
        fun createWithDataId(dataId: Int): OneYuanColumnFragment {
            val fragment = OneYuanColumnFragment()
            val bundle = Bundle()
            bundle.putInt("data_id", dataId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
