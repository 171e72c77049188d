/*
 * Shows a report form for an app or a user's share of it: the header is filled from intent extras,
 * report reasons are loaded through AppReportVM, and the chosen reason is submitted with optional
 * extra text and a contact. loadData builds the adapter and requests the reasons, and observe
 * stores the returned list in reasons and passes that same list to the adapter. Because of that,
 * the flags onItemClick sets are exactly what release reads when the action bar's submit title is
 * tapped. The reportState observer saves the contact on success and closes the page.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppReportBinding
import com.torvenix.pellanix.appcenter.ui.adapter.ReportShareAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.AppReportVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.BR
import app.core.common.base.config.DataBindingConfig
import app.common.util.CommonParams
import lib.app.base.common.utils.ImageLoader
import app.common.util.PrefsCache
import app.common.util.QqHelper
import app.common.util.ToastUtils
import app.constants.AppConstants
import app.prefs.ContactStore
import app.prefs.UserManager
import java.text.DecimalFormat
import java.util.regex.Pattern

class AppReportActivity:BmBaseActivity<ActivityAppReportBinding>(),OnItemClickListener {

    /**
     * Fallback for missing intent extras, so absent ids read as 0.
     */
    private var defaultValue:Int = 0
    private var targetId:Long = 0
    private var userId:Long = 0
    private var targetUserId:Long = 0
    /**
     * Set from the contact field in release and read back in the reportState observer to save it
     * after a successful report.
     */
    private var contact: String? = null
    private var contactHelper:ContactStore? = null
    private var shareAdapter:ReportShareAdapter? = null

    val viewModel: AppReportVM by viewModels()

    override fun getClassName(): String {
        return getString(R.string.share_game_report_page)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), viewModel).apply {
            addVariable(BR.viewModel, viewModel)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_report
    }

    override fun initView() {
        initActionBar()
    }

    private fun initActionBar(){
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
        binding?.actionBar?.setMiddleTitle(getString(R.string.report),R.color.black_000000)
        binding?.actionBar?.setRightTitle(getString(R.string.submit))
        // Submitting goes through release, which validates the input before anything is sent.
        binding?.actionBar?.rightTitle?.setOnClickListener {
            release()
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun loadData() {
        contactHelper = ContactStore(this,"contact")
        // Any non-empty appDetails extra hides the details block and also switches the success
        // toast in observe.
        if (!TextUtils.isEmpty(intent.getStringExtra("appDetails"))){
            binding?.gameDetails?.visibility = View.GONE
        }
        ImageLoader.loadImageSized(this,intent.getStringExtra("gameIcon"),binding?.gameLogo, 10)
        binding?.gameTitle?.text = intent.getStringExtra("gameName")
        val newGame = intent.getBooleanExtra("newGame",false)
        val gameDownloads = intent.getIntExtra("gameDownloads",defaultValue)
        // Counts of 10000 or more are shown in units of ten thousand with one decimal, so 12345
        // gives 1.2345 and is formatted as "1.2". Smaller counts are shown as they are, and the
        // newGame flag picks the suffix.
        if (gameDownloads != AppConstants.UNSET_VALUE){
            if (gameDownloads >= 10000){
                val format = DecimalFormat("0.0")
                if (newGame){
                    binding?.gameDownload?.text = "${format.format(gameDownloads * 1.0 / 10000)}万人预约"
                }else{
                    binding?.gameDownload?.text = "${format.format(gameDownloads * 1.0 / 10000)}万人在玩"
                }
            }else{
                if (newGame){
                    binding?.gameDownload?.text = "${gameDownloads}人预约"
                }else{
                    binding?.gameDownload?.text = "${gameDownloads}人在玩"
                }
            }
        }else{
            binding?.gameDownload?.visibility = View.GONE
        }
        val gameSize = intent.getStringExtra("gameSize")
        if (!TextUtils.isEmpty(gameSize)) {
            binding?.gameSize?.text = gameSize
        }
        binding?.nikeName?.text = intent.getStringExtra("nikeName")?.plus("的分享")
        ImageLoader.loadImageAlt(this,intent.getStringExtra("userIcon"),binding?.userIcon)
        targetId = intent.getLongExtra("targetId",defaultValue.toLong())
        userId = intent.getLongExtra("userId",defaultValue.toLong())
        targetUserId = intent.getLongExtra("targetUserId",defaultValue.toLong())
        shareAdapter = ReportShareAdapter(null)
        binding?.reportReasonRv?.layoutManager = LinearLayoutManager(this)
        binding?.reportReasonRv?.adapter = shareAdapter
        shareAdapter?.setOnItemClickListener(this)
        // Reasons are requested for the APP_SHARE module and arrive later through
        // viewModel.reasonList.
        val map = CommonParams.getParams(this)
        map["module"] = "APP_SHARE"
        viewModel.reaSonList(map)
        binding?.etContent?.setOnTouchListener(ParentTouchListener)
        // The saved contact is read under the current user's id, or 0 when there is no user, and
        // is prefilled unless the store returns "-1".
        if (!TextUtils.equals("-1",contactHelper?.readContact(UserManager.currentUser()?.id?.toInt()?:0))){
            binding?.etContact?.setText(contactHelper?.readContact(UserManager.currentUser()?.id?.toInt()?:0))
        }
        // A cached reminder text takes priority, and the string resource is used only when the
        // cache value is empty.
        if (!TextUtils.isEmpty(PrefsCache.getValue("report_remind"))){
            binding?.reportRemind?.text = PrefsCache.getValue("report_remind")
        }else{
            binding?.reportRemind?.text = getString(R.string.report_describe_email)
        }
        binding?.startQq?.setClickNoRepeat {
            QqHelper.openQqChat(this, "123456789")
        }
    }

    override fun observe() {
        viewModel.reasonList.observe(this, androidx.lifecycle.Observer {
            if (it != null){
                // Kept as the same list object given to the adapter, so onItemClick flag changes
                // show directly in the list.
                reasons = it
                shareAdapter?.setNewInstance(it as MutableList<ReportReasonEntity>)
            }
        })
        viewModel.reportState.observe(this, androidx.lifecycle.Observer {
            if (it){
                // The contact is saved under the user id as a string, whereas loadData reads it
                // with an Int id.
                if (!TextUtils.isEmpty(contact)){
                    contactHelper?.saveContact(UserManager.currentUser()?.id.toString(),contact)
                }
                // The success toast text depends on whether the page was opened with appDetails,
                // and any failure shows the same message.
                if (!TextUtils.isEmpty(intent.getStringExtra("appDetails"))){
                    ToastUtils.showToast(this,"反馈成功")
                }else{
                    ToastUtils.showToast(this,"举报成功")
                }
                finish()
            }else{
                ToastUtils.showToast(this,"举报失败")
            }
        })
    }

    // Keeps the parent from intercepting touches while the content box is being scrolled
    private object ParentTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // Called on every event, so scrolling inside the content box is not taken over by a
            // scrolling parent until the finger lifts.
            v?.parent?.requestDisallowInterceptTouchEvent(true);

            when (event?.action?.and(MotionEvent.ACTION_MASK) ?: AppConstants.UNSET_VALUE) {
                MotionEvent.ACTION_UP ->
                    v?.parent?.requestDisallowInterceptTouchEvent(false)
                else -> {
                }
            }
            // Returning false lets the EditText still handle the touch itself.
            return false
        }
    }

    /**
     * Single choice: every flag is cleared and only the tapped row is flagged, then the whole list
     * is redrawn. The position indexes reasons, which matches the adapter only because both hold
     * the same list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        for (shareEntity in reasons){
            shareEntity.isFlag = false
        }
        reasons[position].isFlag = true
        adapter.notifyDataSetChanged()
    }

    /**
     * Validation runs in order: a reason must be chosen, the extra text must not contain any
     * character the emoji pattern matches, and one specific reason also requires a contact. Each
     * failure shows a toast and returns without sending.
     */
    private fun release(){
        var reason:String? = null
        if (reasons.size > 0){
            // If several entries were flagged, the last one wins, but onItemClick keeps at most
            // one flagged.
            for (reasonEntity in reasons){
                if (reasonEntity.isFlag){
                    reason = reasonEntity.content
                }
            }
        }
        val content = binding?.etContent?.text.toString().trim()
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showText(this, R.string.report_content)
            return
        }
        if (emojiPattern.matcher(content).find()){
            ToastUtils.showText(this,R.string.emoji_is_unsupport)
            return
        }
        contact = binding?.etContact?.text.toString()
        if ("涉及侵权" == reason && TextUtils.isEmpty(contact)) {
            ToastUtils.showText(this, R.string.need_edit_link_way)
            return
        }
        val map = CommonParams.getParams(this)
        // A target user id equal to AppConstants.DEFAULT_ID reports the app itself, and any other
        // id reports a user's share.
        if (targetUserId == AppConstants.DEFAULT_ID.toLong()) {
            map["systemModule"] = "APP"
        }else{
            map["systemModule"] = "APP_SHARE"
        }
        map["targetId"] = targetId.toString()
        map["targetUserId"] = targetUserId.toString()
        map["reason"] = reason?:""
        map["supplementalReason"] = content
        map["contact"] = contact?:""
        viewModel.userReport(map)
    }

    /**
     * Matches certain emoji and symbol code points, including surrogate pairs, and is used by
     * release to reject the extra text.
     */
    var emojiPattern: Pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    /**
     * Empty until the reasons arrive, so release finds no selection and stops at the reason check.
     */
    private var reasons: List<ReportReasonEntity> = ArrayList()
}
