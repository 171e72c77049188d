/*
 * initView wires the action bar, a header bound to VipCenterVM and an empty section list; loadData
 * then fetches the signed-in user's privileges, and showPrivileges derives the level, hands the
 * value and upgrade info to the view model, builds the privileges dialog and fills the list. Row
 * taps rely on that order, since the dialog exists only after the first load.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.CommonParams
import app.core.common.base.config.DataBindingConfig
import app.prefs.UserManager
import app.shared.base.binding.BindingKeys
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.basecommons.network.service.VipCommonService
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BmVipPrivilegeSectionAdapter
import com.torvenix.pellanix.usercenter.bean.VipCenterSection
import com.torvenix.pellanix.usercenter.databinding.ActivityVipCenterBinding
import com.torvenix.pellanix.usercenter.databinding.LayoutVipCenterHeadBinding
import com.torvenix.pellanix.usercenter.vm.VipCenterVM
import kotlinx.coroutines.launch
import ui.dialog.PrivilegeDialog

/**
 * The VIP center of users whose vipCenterType is 0 (the others get NewVipUserCenterActivity):
 * the user's VIP value and what the next level needs (layout_vip_center_head, bound to
 * VipCenterVM), and the privileges, locked ones marked, from the privilege list
 * (VipCommonService.allPrivilege); a privilege opens the privileges dialog on it.
 */
@Route(path = "/userCenter/VipCenterActivity")
class VipCenterActivity : BmBaseActivity<ActivityVipCenterBinding>() {

    private val viewModel: VipCenterVM by viewModels()
    private var privilegeDialog: PrivilegeDialog? = null
    private val adapter by lazy {
        BmVipPrivilegeSectionAdapter(this, R.layout.item_vip_center_section_content, R.layout.item_vip_center_section_head, mutableListOf())
    }

    override fun getClassName(): String = getString(R.string.vip_center)

    override fun getLayoutId(): Int = R.layout.activity_vip_center

    /**
     * The view model is both the config's state and the layout's viewModel variable.
     */
    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(getLayoutId(), viewModel).addBindingParam(BindingKeys.viewModel, viewModel)

    override fun initView() {
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(R.string.vip_center, "#000000")
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        val head = LayoutVipCenterHeadBinding.inflate(layoutInflater)
        // With this activity as lifecycle owner, the header's LiveData bindings follow the view
        // model; as the adapter's header it sits above the section title.
        head.lifecycleOwner = this
        head.setVm(viewModel)
        adapter.addHeaderView(head.root)
        adapter.setOnItemClickListener { _, _, position ->
            // The privileges dialog opens on the tapped privilege (position 0 is the section title).
            viewModel.vipPrivilegeSectionItemClick(this, adapter.data[position], {
                // Index position - 1 counts privileges only: a tap on row 3 shows the third
                // privilege, showAt(2). Before the list loads the dialog is null and nothing
                // opens; a dialog that is already open is not shown again.
                if (privilegeDialog?.isShowing != true) privilegeDialog?.showAt(position - 1)
            }, { adapter.notifyDataSetChanged() })
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
    }

    override fun loadData() {
        // Without a signed-in user no request is made and the list stays empty.
        val user = UserManager.current() ?: return
        lifecycleScope.launch {
            val bean = try {
                TaurusDomainRetrofit.getInstance().getApiService(VipCommonService::class.java)
                    .allPrivilege(CommonParams.buildUserParams(application, user)).data()
            } catch (e: Exception) {
                // Any exception from the request or from data() goes to the view model and yields
                // null, so showPrivileges is skipped.
                viewModel.handlerError(e)
                null
            }
            bean?.let { showPrivileges(it) }
        }
    }

    private fun showPrivileges(bean: VipPricilegeBean) {
        // The level is the highest one whose needed amount the VIP value reaches.
        val vipValue = bean.userExtend?.vipValue ?: 0
        // For example, levels 0, 1 and 2 needing 0, 100 and 500, with a VIP value of 300, give
        // level 1; no levels, or none reached, give 0.
        val level = bean.userVipLevels?.filter { vipValue >= it.neededAmount }?.maxOfOrNull { it.level } ?: 0
        bean.userExtend?.let { viewModel.updateVipValue(it) }
        viewModel.updateUpgradeInfo(bean.userVipLevels ?: emptyList(), level)
        // Built anew on each load from the same privilege list the rows come from, so the dialog's
        // indexes match row positions minus the title.
        privilegeDialog = PrivilegeDialog(this, bean.userVipPrivilegeVo ?: emptyList())
        val sections = mutableListOf(VipCenterSection(true, getString(R.string.vip_privilege), false))
        bean.userVipPrivilegeVo?.forEach {
            it.currentLevel = level
            sections.add(VipCenterSection(it))
        }
        adapter.setList(sections)
    }
}
