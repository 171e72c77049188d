/*
 * Shows a comment being reported and lets the user pick one reason and submit a report. On load it
 * asks CommentReportVM for the comment's details by commentId and for the reason list of module
 * COMMENT_ACCUSATION. Observers then fill the header, an optional three-column file grid and the
 * reason list. Tapping a reason flags only that item in ReportShareAdapter, and the submit title
 * reads that flag together with the trimmed supplemental text. A success result shows a toast and
 * closes the screen.
 */
package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityCommentReportBinding
import com.torvenix.pellanix.appcenter.ui.adapter.CommentReportAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.ReportShareAdapter
import com.torvenix.pellanix.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentReportVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import app.shared.common.binding.BindingIds
import app.constants.AppConstants
import app.core.common.base.config.DataBindingConfig
import app.common.util.CommonParams
import lib.app.base.common.utils.ImageLoader
import app.common.util.ToastUtils
import java.util.regex.Pattern

class CommentReportActivity : BmBaseActivity<ActivityCommentReportBinding>(), OnItemClickListener {

    /**
     * Read from the intent in initView, falling back to -1 when the extra is absent. The same
     * value is used for the details request and for the report.
     */
    private var commentId = 0
    private var reportShareAdapter: ReportShareAdapter? = null
    private var commentAdapter: CommentReportAdapter? = null
    /**
     * Built in initView and reused by the details observer, so initView must run before any
     * details arrive.
     */
    private lateinit var mDivider: GridLayoutDivider
    val viewModel by viewModels<CommentReportVM>()

    // Emoji and pictographic symbol ranges, rejected in the supplemental reason
    private val emojiPattern: Pattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|" +
                "[\uD83D\uDC00-\uD83D\uDFFF]|" +
                "[\u2600-\u27ff]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(getString(R.string.report))
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.actionBar?.setRightTitle(getString(R.string.submit))
    }

    private fun onClick() {
        // The submit handler is attached here, not in initView, because loadData calls onClick
        // after it starts both requests.
        binding?.actionBar?.rightTitle?.setClickNoRepeat(1000L) {
            val entities =  reportShareAdapter?.data
            val size: Int = entities?.size ?: AppConstants.EMPTY_SIZE
            var content: String? = null
            if (size > AppConstants.EMPTY_SIZE && entities != null) {
                // Keeps the content of the last flagged reason. Because onItemClick leaves at most
                // one item flagged, this is the single selected reason. If nothing is flagged,
                // content stays null.
                repeat((0 until size).count()) {
                    if ( entities[it]!!.isFlag) {
                        content = entities[it]!!.content
                    }
                }
            }
            val reason: String = binding?.etSupplementalReason?.text.toString().trim()
            // Checks run in this order: a missing reason first, then any emoji in the supplemental
            // text. Only when both pass is the request built.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(this@CommentReportActivity, "请选择举报内容")
            } else if (emojiPattern.matcher(reason).find()) {
                ToastUtils.showText(this@CommentReportActivity, R.string.emoji_is_unsupport)
            } else {
                val map: MutableMap<String, Any> =
                    CommonParams.getParams(this@CommentReportActivity)
                map["commentId"] = commentId
                // content is known to be non-empty at this point, so toString() keeps the chosen
                // reason's text.
                map["content"] = content.toString()
                map["supplementalReason"] = reason
                viewModel.report(map)
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_report
    }

    override fun getClassName(): String {
        return getString(R.string.bm_game_comment_report_page)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BindingIds.viewModel, viewModel)
        return config
    }

    override fun initView() {
        initActionBar()
        commentId = intent.getIntExtra("commentId", -1)
        // Starts with no data. The reason list arrives later through reasonListLiveData.
        reportShareAdapter = ReportShareAdapter(null)
        mDivider = GridLayoutDivider(this, 3, -0x50506)
        // The three columns match the span count passed to mDivider.
        binding?.rvCommentFiles?.layoutManager = GridLayoutManager(this, 3)
        binding?.rvReportReason?.layoutManager = LinearLayoutManager(this)
        binding?.rvReportReason?.adapter = reportShareAdapter
        reportShareAdapter?.setOnItemClickListener(this)
    }

    override fun loadData() {
        val map: MutableMap<String, Any> = CommonParams.getParams(this)
        map["id"] = commentId
        viewModel.reportDetails(map)
        val map2: MutableMap<String, Any> = CommonParams.getParams(this)
        map2["module"] = "COMMENT_ACCUSATION"
        viewModel.reaSonList(map2)
        onClick()
    }

    /**
     * Registers the three observers that drive the screen. A report result of any value counts as
     * success.
     */
    override fun observe() {
        viewModel.reportResultLiveData.observe(this) {
            ToastUtils.showToast(this, "举报成功")
            finish()
        }
        viewModel.reportDetailsLiveData.observe(this) {
            it?.let { bean ->
                ImageLoader.loadImage(this, bean.avatar, binding?.ivAvatar)
                binding?.tvNickname?.text = bean.nickname
                binding?.tvContent?.text = bean.content
                bean.commentFiles?.let { files ->
                    if ((files.size ?: AppConstants.EMPTY_SIZE) > AppConstants.EMPTY_SIZE) {
                        bean.commentFiles?.let { files ->
                            commentAdapter = CommentReportAdapter(bean.commentFiles)
                            binding?.rvCommentFiles?.setHasFixedSize(false)
                            binding?.rvCommentFiles?.isNestedScrollingEnabled = false
                            // Removing before adding keeps exactly one divider if details are
                            // delivered more than once.
                            binding?.rvCommentFiles?.removeItemDecoration(mDivider)
                            binding?.rvCommentFiles?.addItemDecoration(mDivider)
                            // Passes the same list again through setNewInstance before the adapter
                            // is attached.
                            commentAdapter?.setNewInstance(bean.commentFiles)
                            binding?.rvCommentFiles?.adapter = commentAdapter
                            binding?.rvCommentFiles?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        viewModel.reasonListLiveData.observe(this) {
            it?.let {
                // The emitted list is cast to a mutable list of ReportReasonEntity, and this
                // replaces the adapter's data.
                reportShareAdapter?.setNewInstance(it as MutableList<ReportReasonEntity>?)
            }
        }
    }

    // Single selection: only the clicked reason stays flagged
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // For example, if item 0 was flagged and the user taps position 2, item 0 is cleared and
        // item 2 is set.
        val reportAdapterList = reportShareAdapter?.data
        reportAdapterList?.forEach { data ->
            data?.isFlag = false
        }
        reportAdapterList?.get(position)?.isFlag = true
        // The full refresh redraws every row, so the previously flagged row also loses its
        // selected state.
        reportShareAdapter?.notifyDataSetChanged()
    }
}
