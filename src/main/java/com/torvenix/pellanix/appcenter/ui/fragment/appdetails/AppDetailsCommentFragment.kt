/*
 * Shows an app's comment list under a rating-summary header with three sort tabs, built on a
 * shared page-loading base fragment. The app id arrives in the arguments and is copied into an
 * activity-scoped view model in lazyInit, which then asks for the rating statistics. The header
 * view is inflated inside createAdapter, and the scoreInfo observer fills it. Two EventBus
 * subscribers keep the list current. A reply success reloads the whole page. A sticky refresh
 * event patches a single row's reply and praise counters.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent
import com.torvenix.pellanix.appcenter.data.event.ReplySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.CommentHeadViewBinding
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsCommentBinding
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentReportActivity
import com.torvenix.pellanix.appcenter.ui.adapter.AppDetailsCommentAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailsCommentVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import app.common.util.CommonParams
import app.constants.AppConstants
import app.prefs.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AppDetailsCommentFragment: BasePageLoadFragment<CommentListInfo, FragmentAppDetailsCommentBinding>(),
    OnItemClickListener, OnItemChildClickListener {

    companion object {
        /**
         * Stores appId in the arguments bundle rather than a field, so the value is still there
         * when the fragment is recreated from saved state.
         */
        fun newInstance(appId: Int) = AppDetailsCommentFragment().apply {
            this.arguments = Bundle().apply {
                this.putInt("appId", appId)
            }
        }
    }

    /**
     * Scoped to the host activity, so this instance is shared with anything else in that activity
     * that uses the same view model class.
     */
    private val viewModel: AppDetailsCommentVM by activityViewModels()
    override fun getViewModel(): BasePageLoadViewModel<CommentListInfo> = viewModel
    private var appId = 0

    /**
     * Set only by createLayoutManager; every header access goes through ?., so header work is
     * silently skipped while it is still null.
     */
    private var headBinding: CommentHeadViewBinding? = null

    private var commentAdapter: AppDetailsCommentAdapter? = null

    override fun getLayoutId() = R.layout.fragment_app_details_comment

    override fun getRefreshLayoutId() = R.id.refreshLayout

    override fun getRecyclerViewId() = R.id.recycler_view

    override fun lazyInit() {
        // Sort type 1 is the Newest tab, matching the value setupHeaderClicks passes for tvNewest.
        viewModel.sortType = 1
        appId = arguments?.getInt("appId", AppConstants.ZERO) ?: 0
        viewModel.appId = appId
        // appId and sortType are written to the view model before super.lazyInit runs.
        super.lazyInit()
        // The isRegistered check avoids registering twice if lazyInit runs again, because a second
        // register call for the same subscriber throws in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //关闭下拉刷新
        setRefreshEnabled(false)
        request()
        setupHeaderClicks()
    }

    /**
     * Each tab passes itself first, to be highlighted, and the other two to be greyed, plus its
     * sort code: Newest 1, Hottest 2, Highest 3.
     */
    private fun setupHeaderClicks() {
        headBinding?.tvNewest?.setClickNoRepeat {
            selectTab(headBinding?.tvNewest, headBinding?.tvHottest, headBinding?.tvHighest, 1)
        }
        headBinding?.tvHottest?.setClickNoRepeat {
            selectTab(headBinding?.tvHottest, headBinding?.tvNewest, headBinding?.tvHighest, 2)
        }
        headBinding?.tvHighest?.setClickNoRepeat {
            selectTab(headBinding?.tvHighest, headBinding?.tvNewest, headBinding?.tvHottest, 3)
        }
    }

    /**
     * Starts from the shared public request parameters and adds the app id under "id"; the result
     * comes back through viewModel.scoreInfo.
     */
    private fun request() {
        val params = CommonParams.getPublicParams(context).apply {
            this["id"] = appId
        }
        viewModel.loadAppStatistics(params)
    }

    override fun observe() {
        super.observe()
        // A null statistics value hides both the score header and the sort bar.
        viewModel.scoreInfo.observe(this, Observer {
            if (it != null) {
                headBinding?.scoreHeader?.tvAverageScore?.text = it.averageScore
                bindStarRow(headBinding?.scoreHeader?.oneStar?.progressBar, headBinding?.scoreHeader?.oneStar?.tvCount,
                    headBinding?.scoreHeader?.oneStar?.tvRatio, it.oneStarRatio,
                    AppConstants.ONE.toString(), AppConstants.ONE)
                bindStarRow(headBinding?.scoreHeader?.twoStar?.progressBar, headBinding?.scoreHeader?.twoStar?.tvCount,
                    headBinding?.scoreHeader?.twoStar?.tvRatio, it.twoStarRatio,
                    AppConstants.TWO.toString(), AppConstants.TWO)
                bindStarRow(headBinding?.scoreHeader?.threeStar?.progressBar, headBinding?.scoreHeader?.threeStar?.tvCount,
                    headBinding?.scoreHeader?.threeStar?.tvRatio, it.threeStarRatio,
                    AppConstants.THREE.toString(), AppConstants.THREE)
                bindStarRow(headBinding?.scoreHeader?.fourStar?.progressBar, headBinding?.scoreHeader?.fourStar?.tvCount,
                    headBinding?.scoreHeader?.fourStar?.tvRatio, it.fourStarRatio,
                    AppConstants.FOUR.toString(), AppConstants.FOUR)
                bindStarRow(headBinding?.scoreHeader?.fiveStar?.progressBar, headBinding?.scoreHeader?.fiveStar?.tvCount,
                    headBinding?.scoreHeader?.fiveStar?.tvRatio, it.fiveStarRatio,
                    AppConstants.FIVE.toString(), AppConstants.FIVE)
                // With fewer than five comments, the average and star bars are replaced by the
                // few-comments notice. Nothing here makes them visible again.
                if (it.commentCount < AppConstants.FIVE) {
                    headBinding?.scoreHeader?.layoutScore?.visibility = View.GONE
                    headBinding?.scoreHeader?.layoutStars?.visibility = View.GONE
                    headBinding?.scoreHeader?.tvFewComments?.visibility = View.VISIBLE
                }
                // The header and sort bar are shown for any non-null statistics, even when the
                // few-comments branch ran.
                headBinding?.scoreHeader?.layoutHeader?.visibility = View.VISIBLE
                headBinding?.layoutSort?.visibility = View.VISIBLE
            } else {
                headBinding?.scoreHeader?.layoutHeader?.visibility = View.GONE
                headBinding?.layoutSort?.visibility = View.GONE
            }
        })
    }

    private fun createLayoutManager(): View {
        // Passing the RecyclerView's parent with attachToRoot false gives the header correct
        // layout params without adding it to that parent.
        val view = layoutInflater.inflate(R.layout.comment_head_view, baseBinding?.recyclerView?.parent as ViewGroup,false)
        headBinding = DataBindingUtil.bind(view)
        return view
    }

    override fun createAdapter(): BaseQuickAdapter<CommentListInfo, BaseViewHolder>? {
        return AppDetailsCommentAdapter(null, viewModel).also {
            // Child clicks reach onItemChildClick only for view ids registered here.
            it.addChildClickViewIds(R.id.comment_item_reply_img, R.id.tv_view_all_comments, R.id.comment_item_report)
            // Load-more fires once the list scrolls within six items of its end.
            it.loadMoreModule.preLoadNumber = AppConstants.SIX
            it.setOnItemClickListener(this@AppDetailsCommentFragment)
            it.setOnItemChildClickListener(this@AppDetailsCommentFragment)
            commentAdapter = it
            // The header takes adapter position 0, so each comment sits one adapter position after
            // its data index.
            it.addHeaderView(createLayoutManager())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in lazyInit.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(result: ReplySuccessEvent?) {
        // Any reply success reloads the list from the start instead of patching a single row.
        refresh()
    }

    private fun selectTab(tv: TextView?, tv2: TextView?, tv3: TextView?, sortType: Int) {
        // Without an attached context the method returns before changing colours or sortType, so
        // no reload happens.
        val context = context ?: return
        tv?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
        tv2?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
        tv3?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
        viewModel.sortType = sortType
        refresh()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // BaseQuickAdapter hands listeners the data index, with the header already excluded, so it
        // indexes data directly.
        val commentListInfo = adapter.data[position] as CommentListInfo
        this.openDetails(commentListInfo, position)
    }

    //item 条目中的子控件点击事件集合
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val commentListInfo = adapter.data[position] as CommentListInfo
        when (view.id) {
            R.id.comment_item_reply_img,
            R.id.tv_view_all_comments -> {
                openDetails(commentListInfo,position)
            }
            R.id.comment_item_report -> {
                //举报
                if (UserManager.isVisitor) {
                    return
                }
                val intent = Intent(activity, CommentReportActivity::class.java)
                intent.putExtra("commentId", commentListInfo.id)
                startActivity(intent)
            }
        }
    }

    /**
     * 粘性消息，局部更新评论信息
     */
    @Subscribe(sticky = true)
    fun refreshAdapter(comment: RefreshCommentEvent) {
        // Removing the sticky event stops EventBus from delivering it again the next time a
        // subscriber registers.
        EventBus.getDefault().removeStickyEvent(comment)
        // Example: replyCount 3 with addCommentSize 2 gives 5; a null replyCount counts as 0.
        if (comment.addCommentSize != AppConstants.ZERO) {
            commentAdapter?.let {
                val commentReplyCount = commentAdapter!!.data[comment.position]?.commentCount?.replyCount
                commentAdapter!!.data[comment.position]?.commentCount?.replyCount = (commentReplyCount ?: AppConstants.ZERO) + comment.addCommentSize
            }
        }
        commentAdapter?.let {
            val commentPraiseCount = commentAdapter!!.data[comment.position]?.commentCount?.praiseCount
            // A null praise count counts as 0, and isHostStar adds 1 to it.
            commentAdapter!!.data[comment.position]?.commentCount?.praiseCount = (commentPraiseCount ?: AppConstants.ZERO) + (if (comment.isHostStar) AppConstants.ONE else AppConstants.ZERO)
        }
        commentAdapter?.let {
            // isHostStar forces praise to 1. Otherwise the current value is kept, with null
            // becoming 0. This goes together with the one-point count increase above.
            commentAdapter!!.data[comment.position]?.praise = if (comment.isHostStar) AppConstants.ONE else commentAdapter!!.data[comment.position]?.praise ?: AppConstants.ZERO
        }
        // Adds 1 for the header row. A comment at data index 2 is redrawn at adapter position 3.
        commentAdapter?.notifyItemChanged(comment.position + 1)
    }

    /**
     * 为progress设置值和背景色
     *
     * @param progressBar   当前item进度条
     * @param count         显示星级的控件
     * @param ratio         显示比例的控件
     * @param ratioValue    比例：90%
     * @param countValue    星级文字
     * @param level         几星的等级 5,4,3,2,1
     */
    private fun bindStarRow(progressBar: ProgressBar?, count: TextView?, ratio: TextView?, ratioValue: String?, countValue: String?, level: Int) {
        count?.text = countValue
        if (!TextUtils.isEmpty(ratioValue)) {
            // Strips the percent sign and parses the rest, so "90%" sets progress 90. An empty or
            // null ratio gives 0.
            progressBar?.progress = ratioValue?.replace("%", "")?.toInt()?:AppConstants.ZERO
        } else {
            progressBar?.progress = AppConstants.ZERO
        }
        setProgressColor(progressBar, level)
        ratio?.text = ratioValue
    }

    /**
     * 给Progress设置颜色
     *
     * @param progressBar   当前item进度条
     * @param level         几星的等级
     */
    private fun setProgressColor(progressBar: ProgressBar?, level: Int) {
        // Levels 1 to 5 choose drawables by index level - 1, so level 3 picks
        // bm_progress_drawable_three. Zero or below clears the drawable.
        if (level > AppConstants.ZERO) {
            val list = listOf(
                R.drawable.bm_progress_drawable,
                R.drawable.bm_progress_drawable_two,
                R.drawable.bm_progress_drawable_three,
                R.drawable.bm_progress_drawable_four,
                R.drawable.bm_progress_drawable_five
            )
            // isAdded guards the context lookup needed to load the drawable; when detached, the
            // bar keeps its old drawable.
            if (isAdded) {
                progressBar?.progressDrawable = context?.let { ContextCompat.getDrawable(it, list[level - 1]) }
            }
        } else {
            progressBar?.progressDrawable = null
        }
    }

    private fun openDetails(comment: CommentListInfo, position: Int) {
        val intent = Intent(context, CommentDetailsActivity::class.java)
        val bundle = Bundle()
        // appId is sent as a string built from targetId, while commentId and position are sent as
        // ints.
        bundle.putString("appId", comment.targetId.toString())
        bundle.putInt("commentId", comment.id)
        // position is the data index, without the header offset.
        bundle.putInt("position", position)
        bundle.putInt("isPraise", comment.praise)
        bundle.putInt("whetherBiu", comment.whetherBiu)
        // A missing reward, or a null amount, is sent as 0 points.
        bundle.putInt("rewardPoints", comment.commentReward?.amount?: AppConstants.ZERO)
        bundle.putBoolean("isThematic", false)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
