/*
 * Collects and submits a rebate application, with the screen's form state held in
 * RebateApplySubmitViewModel, which the layout binds to. initView reads the caller's game list,
 * the guide flag and an optional application id from the intent, and uses them to preselect a game
 * or load an existing record. Taps go through onClick to tip popups, option pickers, a calendar
 * dialog or viewModel.submit(). observe() turns the loading flag into a progress dialog and a
 * successful submit into RESULT_OK plus finish(). In guide mode, the first window focus fills the
 * form with test data and opens a two-target novice guide, and most controls are blocked.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity.rebate

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateApplySubmitBinding
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyGameInfosBean
import com.torvenix.pellanix.welfarecenter.viewmodel.RebateApplySubmitViewModel
import app.core.common.base.config.DataBindingConfig
import app.core.base.config.BmConstants
import app.lib.common.base.media.MatisseCallback
import app.shared.base.binding.BindingKeys
import app.core.common.jump.JumpRouter
import app.core.common.ui.util.LogUtils
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.core.common.ui.widget.guide.NoviceGuideHelper
import app.core.common.ui.widget.guide.NoviceGuideHelperProvider
import app.core.common.ui.widget.guide.listener.NoviceGuideCallback
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import net.lucode.hackware.magicindicator.buildins.UIUtil

class RebateApplySubmitActivity : BmBaseActivity<ActivityRebateApplySubmitBinding>(), MatisseCallback {
    /**
     * Games supplied by the caller under "rebate_games"; used for the initial preselection and as
     * the game picker's data. It stays null when the extra is absent.
     */
    private var rebateGames: ArrayList<RebateApplyBean>? = null

    /**
     * Read from the "isGuild" extra. When true, onWindowFocusChanged opens the guide and onClick
     * rejects taps on everything except the tip icons and the time field.
     */
    private var isGuide = false

    /**
     * onWindowFocusChanged can run many times, for example after each dialog closes, so this flag
     * keeps the guide to its first run.
     */
    private var guideShown = false

    val viewModel: RebateApplySubmitViewModel by viewModels()

    override fun getClassName(): String {
        return getString(R.string.bm_rebate_apply_resubmit_page)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        // Exposes this activity and the view model's observable to the layout under the shared
        // binding keys.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BindingKeys.ACTIVITY, this)
        config.addBindingParam(BindingKeys.VIEW_MODEL, viewModel.observable)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rebate_apply_submit
    }

    override fun initView() {
        rebateGames = intent?.getParcelableArrayListExtra("rebate_games")
        isGuide = intent?.getBooleanExtra("isGuild", false) ?: false
        initActionBar()
        // Preselection happens only outside guide mode and when the list has entries. The default
        // of -1 means no game is preselected; a position of 2 selects the third game.
        if (!isGuide && !rebateGames.isNullOrEmpty()) {
            val position = intent.getIntExtra("rebate_games_position", -1)
            if (position != -1) {
                rebateGames?.get(position)?.let {
                    viewModel.selectGame(it)
                }
            }
        }
        // -1 means a new application. Any other id loads that record, and onClick then ignores
        // taps on the game, account and time fields.
        viewModel.rebateApplicationId = intent?.getIntExtra("rebate_application_id", -1) ?: -1
        if (viewModel.rebateApplicationId != -1) {
            viewModel.loadRebateRecord()
        }
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            setMiddleTitle("返利申请信息", "#000000")
            setActionBarBackgroundColor("#ffffff")
            setRightTitle(this@RebateApplySubmitActivity.resources.getString(R.string.rebate_guide))
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener {
                finish()
            }
            rightTitle?.setOnClickListener {
                JumpRouter.openWebPage(
                    this@RebateApplySubmitActivity,
                    BmConstants.GUIDE_REBATES_URL,
                    1,
                    "返利指南"
                )
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus is gained after the views are attached, so the guide can anchor to rebateTimeView
        // and rebateSumView. Test data is filled before the guide opens so those views show values
        // under it.
        if (isGuide && !guideShown) {
            viewModel.fillTestData() //填充测试数据
            openNoviceGuide()
            guideShown = true
        }
    }

    /**
     * 新手引导
     */
    private class NoviceGuideListener(private val helper: NoviceGuideHelper) : NoviceGuideCallback {
        override fun onShow() {

        }

        override fun onClick(target: View?) {
            helper.next()
        }

        override fun onDismiss() {

        }
    }

    private fun openNoviceGuide() {
        val helper = NoviceGuideHelperProvider.create(
            this,
            binding?.rebateTimeView,
            binding?.rebateSumView,
            R.drawable.rebate_time_guild,
            R.drawable.rebate_sum_guild,
            3
        )
        // The listener holds the same helper so that its clicks can advance it.
        helper.setCallback(NoviceGuideListener(helper))
        helper.show()
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // 引导模式下只允许点击提示相关的控件
        if (isGuide && v?.id != R.id.iv_rebate_time_question_mark && v?.id != R.id.iv_rebate_amount_question_mark
            && v?.id != R.id.iv_role_name_question_mark && v?.id != R.id.iv_role_tool_reward_mark
            && v?.id != R.id.tv_rebate_time
        ) {
            ToastUtils.showToast(this, "引导页面，无法进行操作")
            return
        }
        // In guide mode, only the tip icons and tv_rebate_time reach this point. Even so, the time
        // field does nothing if an application id is set.
        when (v?.id) {
            R.id.iv_rebate_time_question_mark -> showTip(v, "逾期无法申请返利的可联系客服")
            R.id.iv_rebate_amount_question_mark -> showTip(
                v,
                "可申请返利的充值金额=当日充值金\n额-当日上次申请返利的可申请金额；\n建议隔日申请，避免申请后再次充\n值，错过更高返利比例！"
            )
            R.id.iv_role_name_question_mark -> showTip(
                v,
                "角色ID：角色的专属识别编号\n如何查看角色ID？\n1. 游戏内左上角头像，点开查看；\n2. 游戏内系统--设置处查看。"
            )
            R.id.iv_role_tool_reward_mark -> showTip(
                v,
                "①有道具奖励时，必须要填写;\n②道具奖励需要选择时，请填写您选择的奖励内容;\n③不填、错填、瞎填，均会导致返利发放失败!"
            )
            R.id.tv_role_tool_reward_remark -> {
                val bundle = Bundle()
                // A new application takes the app id from the selected game, or 0 if no game is
                // selected; an edited one uses the app id held by the view model.
                if (viewModel.rebateApplicationId == -1) {
                    val appId = viewModel.currentGame?.app?.id ?: 0
                    bundle.putString("appId", appId.toString())
                } else {
                    bundle.putString("appId", viewModel.appId.toString())
                }
                RouteNavigator.navigate(bundle, "/appCenter/BmAppDetailActivity")
            }
            // The game, account and time fields respond only for new applications, so an edited
            // record keeps its game, account and date.
            R.id.tv_game_name -> if (viewModel.rebateApplicationId == -1) {
                pickGame(rebateGames)
            }
            R.id.tv_sub_account_name -> if (viewModel.rebateApplicationId == -1) {
                pickRebateInfo(viewModel.rebateInfos)
            }
            R.id.tv_rebate_time -> if (viewModel.rebateApplicationId == -1) {
                showCalendarDialog(v)
            }
            R.id.bt_submit -> viewModel.submit()
        }
    }

    /**
     * Shows the text in a bordered TextView just below the tapped icon. The empty ColorDrawable
     * background, together with outside-touchable and focusable, lets a tap outside or the back
     * key close it.
     */
    private fun showTip(v: View?, text: String) {
        val tv = TextView(this)
        tv.text = text
        tv.setTextColor(ContextCompat.getColor(this, R.color.color_909090))
        val padding: Int = UIUtil.dip2px(this, 8.0)
        tv.setPadding(padding, padding, padding, padding)
        tv.background = ContextCompat.getDrawable(this, R.drawable.bm_shape_bg_stroke_gray)
        val popupWindow = PopupWindow(tv)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showAsDropDown(v, 0, 0)
    }

    private fun pickGame(games: List<RebateApplyBean>?) {
        // A null or empty list shows a toast instead of an empty picker.
        if (games.isNullOrEmpty()) {
            ToastUtils.showShort(this, "没有可返利的游戏")
            return
        }
        val picker = createPicker<RebateApplyBean>(object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                // options1 is the index of the chosen row, and it is read from rebateGames, the
                // list the picker shows.
                rebateGames?.let {
                    viewModel.selectGame(it[options1])
                }
            }
        })
        picker.setPicker(games)
        picker.show()
    }

    private fun pickRebateInfo(rebateInfos: List<RebateApplyGameInfosBean.RebateInfosBean?>?) {
        // With no account list yet, this asks the view model to load game info for the selected
        // game's app id instead of opening a picker. Without a selected game, it shows a toast.
        if (rebateInfos.isNullOrEmpty()) {
            viewModel.currentGame?.app?.let {
                viewModel.loadApplyGameInfo(it.id)
            } ?: run {
                ToastUtils.showShort(this, "请选择游戏")
            }
        } else {
            val picker =
                createPicker<RebateApplyGameInfosBean.RebateInfosBean?>(object : OnOptionsSelectListener {
                    override fun onOptionsSelect(
                        options1: Int,
                        options2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        LogUtils.d("dev", "viewModel.mInfoLists" + viewModel.rebateInfos?.size)
                        viewModel.rebateInfos?.let {
                            // A null entry is ignored, so choosing it leaves the current selection
                            // unchanged.
                            if (it[options1] == null) {
                                return
                            } else {
                                // First the account is set, then its calendar days. After that,
                                // the form fields and selected day are filled from the application
                                // and day at index 0 of that account.
                                viewModel.selectChildUser(it, options1)
                                viewModel.fillCalendarDays(it, options1)
                                viewModel.fillFromApplication(it, options1, 0)
                                viewModel.fillSelectedDay(it, options1, 0)
                            }
                        }
                    }
                })
            picker.setPicker(rebateInfos)
            picker.show()
        }
    }

    private fun showCalendarDialog(v: View?) {
        // The game is checked before the account, so a user with neither is asked for the game
        // first.
        if (viewModel.currentGame?.app == null) {
            ToastUtils.showShort(this, "请选择游戏")
            return
        }
        if (viewModel.selectedChildUser == null) {
            ToastUtils.showShort(this, "请选择账号")
            return
        }
        val dialog = SimpleCalendarDialogFragment()
        // The dialog highlights the view model's selected days and uses rebateDays as its daysBack
        // value.
        dialog.highlightedDates = viewModel.selectedDays
        dialog.daysBack = viewModel.rebateDays
        dialog.show(supportFragmentManager, "dialog-calendar")
    }

    override fun observe() {
        viewModel.loading.observe(this, Observer { show: Boolean ->
            if (show) {
                showProgressDialog("正在加载")
            } else {
                dismissProgressDialog()
            }
        })
        viewModel.submitting.observe(this, Observer { success: Boolean? ->
            if (success == true) {
                ToastUtils.showToast(this, "提交成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    private fun <T> createPicker(listener: OnOptionsSelectListener?): OptionsPickerView<T> {
        // Shared builder for both pickers, showing seven rows. T only fixes the item type that
        // setPicker accepts.
        val builder = OptionsPickerBuilder(this, listener)
            .setItemVisibleCount(7)
        return builder.build()
    }

    /**
     * Loading starts in initView, so nothing is loaded here.
     */
    override fun loadData() {}
}
