package com.torvenix.pellanix.welfarecenter.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityInvitingFriendsBinding
import com.torvenix.pellanix.welfarecenter.viewmodel.InvitingFriendsViewModel

/**
 * 邀请好友: how many friends were invited and what they earned, with the way to the income
 * details.
 */
@Route(path = "/userCenter/InvitingFriendsActivity")
class InvitingFriendsActivity : BmBaseActivity<ActivityInvitingFriendsBinding>() {

    private val viewModel: InvitingFriendsViewModel by viewModels()

    override fun getClassName(): String = getString(R.string.inviting_friends)

    override fun getLayoutId(): Int = R.layout.activity_inviting_friends

    override fun initView() {
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.inviting_friends))
            backBtn?.setOnClickListener { finish() }
        }
        binding?.setInviting(viewModel.observable)
        binding?.tvIncomeDetails?.setOnClickListener {
            startActivity(Intent(this, IncomeDetailsActivity::class.java))
        }
    }

    override fun loadData() {
        viewModel.invitingInfo()
    }
}
