/*
 * Lets the current user tip the publisher of a shared app with a preset or custom amount and an
 * optional message. loadData reads the target ids from the intent, asks ShareRewardVM for reward
 * info and wires the listeners. observe() reacts to the VM's LiveData by filling the preset
 * buttons, balance, cap and recent records, or by showing a no-network or empty layout. Choosing a
 * preset or typing an amount requests a suggested comment, which becomes the message hint. The
 * reward button checks phone binding, self-tipping and the per-reward cap, submits through
 * userReward, and on success toasts, finishes and posts a RewardSuccessEvent.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.RewardInformationBean
import com.torvenix.pellanix.appcenter.data.event.RewardSuccessEvent
import com.torvenix.pellanix.appcenter.databinding.DialogShareRewardBinding
import com.torvenix.pellanix.appcenter.vm.appsharedetails.ShareRewardVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.basecommons.weight.ForumRadioGroup
import com.torvenix.pellanix.download.bean.ShareRewardBean
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import de.hdodenhof.circleimageview.CircleImageView
import app.common.util.CommonParams
import app.common.util.DeviceIdStore
import lib.app.base.common.utils.ImageLoader
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.shared.core.base.text.TextWatcherAdapter
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.constants.AppConstants as NumberConstants
import app.prefs.NumberUtils
import app.prefs.UserManager
import org.greenrobot.eventbus.EventBus

/**
 * State lives in fields shared by the observers, input listeners and click handler; the amount
 * comes either from selectedAmount (checked preset) or from the custom-amount field, and the field
 * wins when non-empty.
 */
class ShareRewardDialog : BmBaseActivity<DialogShareRewardBinding>() {

    val rewardVm: ShareRewardVM by viewModels()
    /**
     * targetId and targetUserId are -1 when the intent lacks them; userId is set in loadData from
     * the logged-in user.
     */
    private var targetId: Long = 0
    private var userId: Long = 0
    private var targetUserId: Long = 0
    /**
     * Presets from the latest reward info; only non-empty lists are stored, and while this is null
     * the radio-group listener does nothing.
     */
    private var rewardAmounts: List<RewardInformationBean.RewardAmountsBean>? = null
    /**
     * Amount of the checked preset; set to 0 when the custom field is touched and used at submit
     * only when that field is empty.
     */
    private var selectedAmount = 0
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Per-reward cap from the server; it stays 0 until info loads, so any submit before then fails
     * the cap check.
     */
    private var maxAmount: Int = 0
    private var rewardAmount: Int = 0
    /**
     * -1 means the balance has not loaded yet; the text watcher then keeps the button enabled for
     * any typed amount.
     */
    private var userBmdAmount: Int = -1

    override fun getLayoutId(): Int? {
        return R.layout.dialog_share_reward
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding?.apply {
            // The first preset starts checked, but selectedAmount stays 0 until reward info fills
            // it in.
            rgReward.check(rbRewardOne.id)
            etRewardOther.clearFocus() //进来时默认不选中输抬输入框
            etReward.clearFocus()
            etRewardOther.isFocusable = false //防止软键盘自动弹起
            etReward.isFocusable = false //防止软键盘自动弹起
            // Avatar and nickname come from intent extras.
            ImageLoader.loadImageAltSized(this@ShareRewardDialog, intent.getStringExtra("headUrl"), ivHeadContent, R.drawable.bm_default_icon)
            tvRewardUserName.text = intent.getStringExtra("nikeName")
            tvRewardPeas.text = "biu主"
        }

    }

    override fun loadData() {
        targetId = intent.getLongExtra("targetId", -1L)
        val userData = UserManager.Companion.currentUser()
        // Falls back to NumberConstants.ZERO when no user is logged in.
        userId = userData?.userId ?: NumberConstants.ZERO.toLong()

        targetUserId = intent.getLongExtra("targetUserId", -1L)
        // Info is requested before the listeners are attached; the result arrives through the
        // rewardInfo observer.
        loadRewardInfo()
        initEvent()
        onClick()
    }

    override fun getClassName(): String = getString(R.string.bm_share_reward_page)

    @SuppressLint("SetTextI18n")
    override fun observe() {
        // A non-null result shows the content and returns early; a null result falls through to
        // the error layouts below.
        rewardVm.rewardInfo.observe(this) {
            it?.apply {
                binding?.clReward?.visibility = View.VISIBLE
                binding?.layoutNoWifi?.layoutNoWifi?.visibility = View.GONE
                binding?.includeNdEmpty?.layoutNdEmpty?.visibility = View.GONE
                this@ShareRewardDialog.userBmdAmount = it.userBmdAmount
                this@ShareRewardDialog.maxAmount = it.maxAmount
                //设置标题描述
                binding?.tvTitleBmdNumber?.text = "${rewardTimes}次打赏"
                binding?.tvHaveBmdNumber?.text = "当前八门豆:${userBmdAmount}"
                //设置打赏金额
                rewardAmounts?.apply {
                    // An empty or null list leaves the previous presets and button labels
                    // untouched.
                    if ((rewardAmounts?.size ?: NumberConstants.ZERO) > 0) {
                        this@ShareRewardDialog.rewardAmounts = rewardAmounts
                        rewardAmounts?.let { listRewardAmount ->
                            val size = listRewardAmount.size
                            // The five branches cover the first five entries; e.g. [10, 20, 50]
                            // labels the first three buttons, leaves the last two with their old
                            // text, and the first entry also sets selectedAmount to 10 and the
                            // message hint.
                            for (i in 0 until size) {
                                if (i == NumberConstants.ZERO) {
                                    binding?.rbRewardOne?.text = listRewardAmount[i].amount.toString()
                                    binding?.etReward?.hint = it.comment
                                    selectedAmount = listRewardAmount[i].amount
                                } else if (i == NumberConstants.ONE) {
                                    binding?.rbRewardTwo?.text = listRewardAmount[i].amount.toString()
                                } else if (i == NumberConstants.TWO) {
                                    binding?.rbRewardThree?.text = listRewardAmount[i].amount.toString()
                                } else if (i == NumberConstants.THREE) {
                                    binding?.rbRewardFour?.text = listRewardAmount[i].amount.toString()
                                } else if (i == NumberConstants.FOUR) {
                                    binding?.rbRewardFive?.text = listRewardAmount[i].amount.toString()
                                }
                            }
                        }
                    }
                }

                //设置打赏记录
                var isShowReward = false
                if (rewardRecords != null && (rewardRecords?.size ?: NumberConstants.ZERO) > 0) {
                    isShowReward = true
                    // The records are cast to MutableList<ShareRewardBean> before the rows are
                    // built.
                    val list = rewardRecords as MutableList<ShareRewardBean>
                    binding?.llReward?.visibility = View.VISIBLE
                    // Clearing first keeps a reload from appending a second copy of the rows.
                    binding?.llReward?.removeAllViews()
                    var size: Int = list.size
                    // At most three rows are shown; with seven records only the first three, in
                    // list order, appear.
                    size = if (size > 3) 3 else size
                    for (i in 0 until size) {
                        val view = View.inflate(this@ShareRewardDialog, R.layout.item_reward_list, null)
                        val userIcon = view.findViewById<CircleImageView>(R.id.civ_user_icon)
                        val bmBeans = view.findViewById<TextView>(R.id.tv_item_reward_bmbeans)
                        val reward = view.findViewById<TextView>(R.id.tv_item_reward_reply)

                        //用户图标
                        ImageLoader.loadImageAltSized(this@ShareRewardDialog, list[i].headUrl, userIcon, R.drawable.bm_default_icon)
                        //打赏后评论
                        if (list[i].comment != null && !TextUtils.isEmpty(list[i].comment)) {
                            reward.text = list[i].comment.toString()
                        }
                        //打赏几门豆
                        bmBeans.text = "+${list[i].amount}八门豆"
                        binding?.llReward?.addView(view)
                    }
                }
                if (!isShowReward) binding?.llReward?.visibility = View.GONE
                // Skips the error handling below, which is meant only for a null result.
                return@observe
            }

            // Connectivity at the moment of the null result decides between the no-network and the
            // empty layout.
            binding?.clReward?.visibility = View.GONE
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                binding?.layoutNoWifi?.layoutNoWifi?.visibility = View.VISIBLE
            } else {
                binding?.includeNdEmpty?.layoutNdEmpty?.visibility = View.VISIBLE
            }

        }

        // Each suggested comment replaces the message hint; that hint is what gets submitted when
        // the user types no message.
        rewardVm.rewardComment.observe(this) {
            it?.apply {
                binding?.etReward?.hint = it.comment
            }
        }

        rewardVm.userRewardResult.observe(this) {
            // Re-enabled on any result because submit disables it; a false result keeps the screen
            // open with no message from this observer.
            binding?.btnReward?.isClickable = true
            if (it) {
                ToastUtils.showShort(this, "打赏成功！")
                finish()
                // finish() does not stop this block, so the event is still posted after it.
                EventBus.getDefault().post(RewardSuccessEvent("rewardSuccess"))
            }
        }
    }

    /**
     * Here the ids go in as Long, while submit sends them as strings.
     */
    private fun loadRewardInfo() {
        val params = CommonParams.Companion.getPublicParams(this)
        params["userId"] = userId
        params["systemModule"] = "APP_SHARE"
        params["targetId"] = targetId
        rewardVm.getRewardInfo(params)
    }

    /**
     * Called on preset change, on custom-amount input and from the refresh icon.
     */
    private fun requestRewardComment(amount: Int) {
        val params = CommonParams.Companion.getPublicParams(this)
        params["systemModule"] = "APP_SHARE"
        params["amount"] = amount
        rewardVm.getRewardComment(params)

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvent() {
        binding?.apply {
            inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //设置打赏按钮监听
            rgReward.setOnCheckedChangeListener(object : ForumRadioGroup.OnCheckedIdChangeListener {
                override fun onCheckedIdChanged(group: ForumRadioGroup?, checkedId: Int) {
                    rewardAmounts?.apply {

                        if (checkedId == R.id.rb_reward_one) {
                            // Direct indexing is safe for the first preset because rewardAmounts
                            // only ever holds a non-empty list; the others fall back to 0 when
                            // fewer presets exist.
                            selectedAmount = this[NumberConstants.ZERO].amount
                        } else if (checkedId == R.id.rb_reward_two) {
                            selectedAmount = getOrNull(NumberConstants.ONE)?.amount ?: 0
                        } else if (checkedId == R.id.rb_reward_three) {
                            selectedAmount = getOrNull(NumberConstants.TWO)?.amount ?: 0
                        } else if (checkedId == R.id.rb_reward_four) {
                            selectedAmount = getOrNull(NumberConstants.THREE)?.amount ?: 0

                        } else if (checkedId == R.id.rb_reward_five) {
                            selectedAmount = getOrNull(NumberConstants.FOUR)?.amount ?: 0
                        }
                        requestRewardComment(selectedAmount)
                        // resetFocus clears any typed custom amount, so the chosen preset becomes
                        // the submitted amount.
                        resetFocus()
                    }
                }
            })
            //设置打赏后的附言能够被编辑、实时获取焦点
            etReward.setOnTouchListener { v, event ->
                etReward.isFocusable = true
                etReward.isFocusableInTouchMode = true
                etReward.requestFocus()
                // Returning false leaves the touch unconsumed so the EditText still places the
                // cursor and opens the keyboard.
                false
            }

            //设置打赏的自定义金额能够被编辑、实时获取焦点
            etRewardOther.setOnTouchListener { v, event ->
                etRewardOther.isFocusable = true
                etRewardOther.isFocusableInTouchMode = true
                etRewardOther.requestFocus()
                // Unchecking the presets and zeroing selectedAmount makes the typed amount the
                // only source.
                rgReward.clearCheck()
                selectedAmount = 0
                false
            }

            //限制打赏输入框第一位输入为0的情况
            etRewardOther.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(editable: Editable) {
                    //首字符不能输入0
                    if (!TextUtils.isEmpty(editable)) {
                        // Strips a leading zero, e.g. "05" becomes "5" and the watcher runs again;
                        // a lone "0" goes to the else branch, parses to 0, requests no comment and
                        // enables the button, and submit then rejects it.
                        if (editable.toString().length > 1 && editable.toString().startsWith("0")) {
                            editable.replace(0, 1, "")
                        } else {
                            val inputAmount = editable.toString().toInt()
                            if (inputAmount  > 0) {
                                requestRewardComment(inputAmount)
                            }

                            // With a balance of 100, typing 150 greys out and disables the button,
                            // while 80 keeps it enabled.
                            if (inputAmount <= userBmdAmount) {
                                btnReward.isClickable = true
                                btnReward.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r5)
                            } else {
                                if (userBmdAmount == -1) {
                                    //尚未获取到八门豆余额
                                    btnReward.isClickable = true
                                    btnReward.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r5)
                                } else {
                                    btnReward.isClickable = false
                                    btnReward.setBackgroundResource(R.drawable.bm_shape_bg_color_9b9b9b_r5)
                                }
                            }
                        }
                    } else {
                        // An empty field re-enables the button because the amount then falls back
                        // to the preset.
                        btnReward.isClickable = true
                        btnReward.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r5)
                    }
                }
            })


        }
    }

    private fun onClick() {
        binding?.apply {
            //设置交易记录跳转
            tvReward.setClickNoRepeat(2000) {
                // Throttled to one tap per 2000 ms; opens the reward record list for this
                // targetId.
                val intent = Intent(this@ShareRewardDialog, RewardRecordActivity::class.java)
                intent.putExtra("targetId", targetId)
                startActivity(intent)
            }

            //设置确定打赏按钮功能点击事件
            btnReward.setClickNoRepeat {
                // Only shows a toast; the handler goes on to the checks below.
                if (!BmNetWorkUtils.isNetworkAvailable()) ToastUtils.showToast(this@ShareRewardDialog, getString(R.string.network_connected_timeout))

                if (inputMethodManager != null) inputMethodManager!!.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                //判断用户有无绑定手机
                val userData = UserManager.Companion.currentUser()
                //如果手机号码为空
                if (TextUtils.isEmpty(userData?.phone)) {
                    // Without a bound phone nothing is submitted; a click with which equal to 3
                    // routes to the phone-binding screen.
                    DialogFactory.createTwoButtonDialog(this@ShareRewardDialog, "您当前还未绑定手机号码，请绑定后再进行打赏！", "取消", "立即绑定", object : CommonDialog.DialogClickListener {
                        override fun onViewClick(dialog: CommonDialog?, which: Int) {
                            if (which == 3) {
                                RouteNavigator.Companion.navigate("/userCenter/BindTelActivity")
                            }
                        }

                    }).show()
                    return@setClickNoRepeat
                }


                //获取自定义金额
                val inputAmount = etRewardOther.text.toString()
                // Users cannot tip themselves.
                if (targetUserId != userId) {
                    // A non-empty custom field overrides the preset, e.g. preset 20 with "35"
                    // typed gives 35; non-numeric text gives 0.
                    rewardAmount = if (TextUtils.isEmpty(inputAmount)) {
                        selectedAmount
                    } else {
                        NumberUtils.toIntOrDefault(inputAmount, 0)
                    }

                    // The balance is not checked here; only the cap and non-zero are, and the
                    // balance limit acts through the watcher's button state.
                    if (rewardAmount <= maxAmount && rewardAmount != 0) {
                        val customComment = etReward.text.toString()
                        val commentHint = etReward.hint.toString()
                        val params = CommonParams.Companion.getPublicParams(this@ShareRewardDialog)
                        params["systemModule"] = "APP_SHARE"
                        params["targetId"] = targetId.toString()
                        params["userId"] = userId.toString()
                        params["targetUserId"] = targetUserId.toString()
                        params["amount"] = rewardAmount.toString()
                        params["imei"] = DeviceIdStore.instance.getDeviceId2(this@ShareRewardDialog)
                        // The four branches pick the same comment: the typed message when
                        // non-empty, otherwise the current hint; whether a custom amount was typed
                        // does not change it.
                        if (TextUtils.isEmpty(customComment) && TextUtils.isEmpty(inputAmount)) {
                            params["comment"] = commentHint
                            rewardVm.userReward(params)
                            //如果自定义打赏
                        } else if (TextUtils.isEmpty(customComment) && !TextUtils.isEmpty(inputAmount)) {
                            params["comment"] = commentHint
                            rewardVm.userReward(params)
                            //用户只进行协议打赏，无自定义
                        } else if (!TextUtils.isEmpty(customComment) && TextUtils.isEmpty(inputAmount)) {
                            params["comment"] = customComment
                            rewardVm.userReward(params)
                            //用户进行了协议和自定义，以自定义为准
                        } else {
                            params["comment"] = customComment
                            rewardVm.userReward(params)
                        }

                        // Stays disabled until userRewardResult re-enables it, which blocks
                        // duplicate submits while a request is in flight.
                        btnReward.isClickable = false
                    } else {
                        // Reached when the amount is 0 or above maxAmount; each case shows its own
                        // toast.
                        if (rewardAmount == 0) {
                            ToastUtils.showToast(this@ShareRewardDialog, "请选择或输入八门豆！")
                            return@setClickNoRepeat
                        }

                        if (rewardAmount > maxAmount) {
                            ToastUtils.showToast(this@ShareRewardDialog, "单笔打赏不能超过${maxAmount}八门豆")
                            return@setClickNoRepeat
                        }

                        ToastUtils.showToast(this@ShareRewardDialog, "您没有那么多的八门豆！")
                    }
                } else {
                    ToastUtils.showToast(this@ShareRewardDialog, "不能打赏您自己！")
                }


            }

            //设置随即换一批点击进行物理旋转
            ivHeadClose.setClickNoRepeat {
                // Spins the icon and asks for a new suggested comment for the current
                // selectedAmount.
                binding?.apply {
                    animateRotation(ivHeadClose)
                    requestRewardComment(selectedAmount)
                }
            }

            //无网络下点击重新加载
            layoutNoWifi.tvWifiReload.setClickNoRepeat(1000) { loadRewardInfo() }

            //空数据重新加载
            includeNdEmpty.tvSysReload.setClickNoRepeat(1000) { loadRewardInfo() }
        }

    }

    /**
     * Acts only on fields a touch listener made focusable, clearing the custom amount and making
     * both fields non-focusable again.
     */
    private fun resetFocus() {
        binding?.apply {
            if (etRewardOther.isFocusable) {
                if (etRewardOther.text != null && !TextUtils.isEmpty(etRewardOther.text)) etRewardOther.text.clear()
                etRewardOther.clearFocus()
                etRewardOther.isFocusable = false //防止软键盘自动弹起
            }

            if (etReward.isFocusable) {
                etReward.clearFocus()
                etReward.isFocusable = false //防止软键盘自动弹起
            }

            //关闭输入框焦点，同时关闭键盘
            if (inputMethodManager != null && inputMethodManager!!.isActive) {
                // Hides the keyboard only while the input method is active.
                inputMethodManager!!.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }
        }

    }

    /*** 物理旋转换一批打赏***/
    private fun animateRotation(animateView: View) {
        // Two full turns in 600 ms, always starting from 0 so each tap replays the same spin.
        val animator = ObjectAnimator.ofFloat(animateView, "rotation", 0f, 720f)
        animator.duration = 600
        animator.start()

    }
}
