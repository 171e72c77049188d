/*
 * A full-screen new-user welfare dialog that neither back nor outside taps can close. Construction
 * sets the content, wires the buttons, and records the new-user state at once: a marker file, a
 * preference flag and a tracking event. onCreate then asks MainVM for reward info under the
 * "newUser-Welfare" activity code. showUserWelfare takes a BmNewUserWelfare and fills in the
 * coupon title, both reward lists, and either the gift-bag section or its empty variant.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.common.data.check.AppCheckHelpers
import app.common.event.RefreshEvent
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.common.util.RouteNavigator
import app.dialog2.BaseBindingDialog
import app.login.view.StoragePaths
import app.prefs.NumberUtils
import app.prefs.PrefsUtils
import com.torvenix.pellanix.R
import com.torvenix.pellanix.bean.BmNewUserWelfare
import com.torvenix.pellanix.databinding.DialogNewerWelfareBinding
import com.torvenix.pellanix.ui.adapter.NewerWelfareAdapter
import com.torvenix.pellanix.vm.MainVM
import org.greenrobot.eventbus.EventBus

class NewerWelfareDialog(private val context: Context, var mainVM: MainVM?) :
    BaseBindingDialog<DialogNewerWelfareBinding>(context) {
    /**
     * One adapter instance serves both rvRewards and rvRewardsSecondary, so one setNewInstance
     * call in showUserWelfare changes both lists.
     */
    private var welfareAdapter: NewerWelfareAdapter? = null

    init {
        // This runs in init, before onCreate. If binding is null, no content is set.
        binding?.root?.let { setContentView(it) }
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        window?.setLayout(-1, -1)
        setCanceledOnTouchOutside(false)
        // With both turned off, only btnGameFree, btnCancel and ivClose can close the dialog.
        setCancelable(false)
        initViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_newer_welfare
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reward request goes out only after init has built the views that showUserWelfare
        // later fills.
        requestWelfare()
    }

    @SuppressLint("CheckResult")
    private fun initViews() {
        // The adapter starts with no items; its data arrives only through setNewInstance in
        // showUserWelfare.
        welfareAdapter = NewerWelfareAdapter(null)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding?.rvRewards?.layoutManager = layoutManager

        binding?.rvRewards?.adapter = welfareAdapter

        val secondaryLayoutManager = LinearLayoutManager(context)
        secondaryLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding?.rvRewardsSecondary?.layoutManager = secondaryLayoutManager

        binding?.rvRewardsSecondary?.adapter = welfareAdapter

        binding?.btnGameFree?.setOnClickListener { v: View? ->
            RouteNavigator.navigate("/app/GameFreeActivity")
            dismiss()
        }

        binding?.btnCancel?.setOnClickListener { v: View? ->
            dismiss()
        }

        // Only the close icon posts RefreshEvent before dismissing; the cancel button just
        // dismisses.
        binding?.ivClose?.setOnClickListener { v: View? ->
            EventBus.getDefault().post(RefreshEvent())
            dismiss()
        }

        // These steps run from init, so the marker, the preference and the event are recorded when
        // the dialog is constructed, whether or not it is ever shown.
        StoragePaths.createMarkerFile()
        PrefsUtils.putValue(context, "exclusiv_for_new_users", true)
        EventReporter.tracker.trackEvent(
            context,
            "新人专享弹窗",
            "领取成功"
        )
    }

    private fun requestWelfare() {
        // The cast requires getPublicParams to return a mutable String map at runtime; any other
        // type throws ClassCastException here.
        val param = CommonParams.getPublicParams(context) as MutableMap<String, String>
        param["activityCode"] = "newUser-Welfare"
        mainVM?.requestRewardInfo(param)
    }

    fun showUserWelfare(userWelfare: BmNewUserWelfare) {
        // When AppCheckHelpers reports the object as empty, every view keeps its current content.
        if (!AppCheckHelpers.isEmpty(userWelfare)) {
            binding?.tvCouponTitle?.text = NumberUtils.formatText(
                String.format(
                    context.getString(R.string.coupon_title),
                    userWelfare.commonContent
                )
            )
            // A null or empty reward list leaves the adapter's existing items in place.
            if (userWelfare.reward != null && (userWelfare.reward?.size ?: 0) > 0) {
                welfareAdapter?.setNewInstance(userWelfare.reward)
            }

            // Non-empty gift goods show the gift layout with the content wrapped as "· text ·"
            // plus the goods icon and name. Otherwise only layoutNoGiftBag is visible.
            if (AppCheckHelpers.isNotEmpty(userWelfare.giftBagGoods)) {
                binding?.layoutGiftBag?.visibility = View.VISIBLE
                binding?.layoutNoGiftBag?.visibility = View.GONE
                binding?.tvGiftBagContent?.text =
                    String.format("· %1\$s ·", userWelfare.giftBagContent)
                val giftBag = userWelfare.giftBagGoods
                ImageHelper.loadImageAlt(context, giftBag?.icon, binding?.ivGiftIcon)
                binding?.tvGiftName?.text = userWelfare.giftBagGoods?.name
            } else {
                binding?.layoutGiftBag?.visibility = View.GONE
                binding?.layoutNoGiftBag?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Repeats the recording steps from initViews. Each call writes the marker and preference again
     * and sends one more tracking event.
     */
    fun claimReward() {
        StoragePaths.createMarkerFile()
        PrefsUtils.putValue(context, "exclusiv_for_new_users", true)
        EventReporter.tracker.trackEvent(
            context,
            "新人专享弹窗",
            "领取成功"
        )
    }
}
