/*
 * Shows the invite summary bound from InvitingFriendsViewModel.observable and opens the share
 * panel whenever the view model posts share content. loadData asks the view model for the invite
 * info, and the right title of the action bar asks it for share content. Each post on liveData
 * builds a web share from the link, title, content and icon, then opens a panel with QQ, Qzone,
 * WeChat, WeChat Moments and Weibo. The activity is itself the share listener and hands the
 * result, the error and the cancel to ShareHelper.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import app.common.util.ShareHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityInvitingFriendsBinding
import com.torvenix.pellanix.welfarecenter.viewmodel.InvitingFriendsViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 邀请好友: how many friends were invited and what they earned, with the way to the income
 * details, and the invitation shared through the share panel.
 */
@Route(path = "/userCenter/InvitingFriendsActivity")
class InvitingFriendsActivity : BmBaseActivity<ActivityInvitingFriendsBinding>(), UMShareListener {

    /**
     * Scoped to this activity by viewModels(), so it is kept across configuration changes and
     * shared with no other screen.
     */
    private val viewModel: InvitingFriendsViewModel by viewModels()

    override fun getClassName(): String = getString(R.string.inviting_friends)

    override fun getLayoutId(): Int = R.layout.activity_inviting_friends

    override fun initView() {
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.inviting_friends))
            backBtn?.setOnClickListener { finish() }
            setRightTitle(getString(R.string.inviting_share))
            rightTitle?.setOnClickListener { viewModel.invitingShare() }
        }
        // Every value posted here opens a fresh share panel whose callbacks come back to this
        // activity.
        viewModel.liveData.observe(this) {
            val web = UMWeb(it.linkUrl)
            web.title = it.title
            web.description = it.content
            web.setThumb(UMImage(this, it.icon))
            ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(this).open()
        }
        // Bound once; later changes reach the layout through the observable's notifyChange.
        binding?.setInviting(viewModel.observable)
        binding?.tvIncomeDetails?.setOnClickListener {
            startActivity(Intent(this, IncomeDetailsActivity::class.java))
        }
    }

    override fun loadData() {
        viewModel.invitingInfo()
    }

    /**
     * Nothing happens when sharing starts; only the outcome is reported.
     */
    override fun onStart(shareMedia: SHARE_MEDIA?) {}

    override fun onResult(shareMedia: SHARE_MEDIA?) = ShareHelper.onSuccess(this)

    override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) = ShareHelper.onError(this, shareMedia)

    override fun onCancel(shareMedia: SHARE_MEDIA?) = ShareHelper.onCancel(this)
}
