/*
 * Displays a list of share reward records by filling in the hooks of BasePageLoadActivity: layout,
 * refresh and list view ids, title, view model and adapter. The view model is created lazily and
 * returned through getViewModel. In initView the action bar is set up and the intent's targetId is
 * stored on the view model before the base class's initView runs.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityRewardRecordBinding
import com.torvenix.pellanix.appcenter.ui.adapter.RewardRecordAdapter
import com.torvenix.pellanix.appcenter.vm.appsharedetails.RewardRecordVM
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.download.bean.ShareRewardBean

class RewardRecordActivity : BasePageLoadActivity<ShareRewardBean,ActivityRewardRecordBinding>(){
    /**
     * Scoped to this activity by the viewModels delegate, so getViewModel returns the same
     * instance on each call.
     */
    private val rewardRecordVM by viewModels<RewardRecordVM>()

    override fun getRefreshLayoutId(): Int {
        return R.id.refreshLayout
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recyclerView
    }

    override fun getViewModel(): RewardRecordVM {
        return rewardRecordVM
    }

    override fun createAdapter(): BaseQuickAdapter<ShareRewardBean, BaseViewHolder>? {
        // The adapter starts with no initial data.
        return RewardRecordAdapter(null)
    }

    override fun getClassName(): String {
        return getString(R.string.reward_record)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reward_record
    }

    override fun initView() {
        initActionBar()
        // Falls back to -1 when the intent has no targetId extra; it is set before super.initView
        // so the base setup sees it.
        getViewModel().targetId = intent.getLongExtra("targetId",-1L)
        super.initView()
    }

    private fun initActionBar() {
        // The binding is nullable, so each action bar call does nothing if it is null.
        this.binding?.actionBar?.setMiddleTitle(R.string.reward_record, "#000000")
        this.binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        this.binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // The back button just finishes this activity.
        this.binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

}
