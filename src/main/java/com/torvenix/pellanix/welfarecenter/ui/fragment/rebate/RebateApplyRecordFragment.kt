/*
 * Lists the user's rebate applications. They load from RebateApiRepo when the fragment is first
 * shown, on pull-to-refresh, and when a re-application returns RESULT_OK. Tapping bt_apply on a
 * row chooses the next screen by the application's status: STATUS_4 opens
 * RebateApplySubmitActivity for a result with the application id, and any other status opens
 * RebateGiftCodeActivity. Each load replaces the whole list and ends the refresh spinner, which is
 * marked failed when the flow throws.
 */
package com.torvenix.pellanix.welfarecenter.ui.fragment.rebate

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.CommonParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentRebateApplyRecordBinding
import com.torvenix.pellanix.welfarecenter.http.RebateApiRepo
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateApplySubmitActivity
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.RebateApplyRecordAdapter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 返利申请记录: a rejected application (status 4) can be sent again on the submit screen, a granted
 * one with gift codes opens the gift codes.
 */
class RebateApplyRecordFragment : LazyVmFragment<FragmentRebateApplyRecordBinding>() {

    private val adapter = RebateApplyRecordAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_rebate_apply_record

    override fun lazyInit() {
        baseBinding?.run {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter
            refreshLayout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestData()
                }
            })
        }
        // Only bt_apply is registered, so clicks elsewhere in a row reach no listener.
        adapter.addChildClickViewIds(R.id.bt_apply)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The adapter parameter shadows the field, so the field is reached through the
                // qualified this. A row without a rebateApplication does nothing.
                val application = this@RebateApplyRecordFragment.adapter.getItem(position).rebateApplication ?: return
                if (application.status == RebateApplyRecordAdapter.STATUS_4) {
                    val intent = Intent(activity, RebateApplySubmitActivity::class.java)
                    // The submit screen receives the rejected application's id under the key
                    // rebate_application_id.
                    intent.putExtra("rebate_application_id", application.id)
                    // Reuses RebateApplyFragment.REQUEST_CODE, which onActivityResult checks
                    // before it reloads.
                    startActivityForResult(intent, RebateApplyFragment.REQUEST_CODE)
                } else {
                    // Opens the gift code screen without passing which application was tapped.
                    startActivity(Intent(activity, RebateGiftCodeActivity::class.java))
                }
            }
        })
        requestData()
    }

    private fun requestData() {
        lifecycleScope.launch {
            RebateApiRepo.instance.loadRebateRecordData(CommonParams.getParams(activity))
                .catch { baseBinding?.refreshLayout?.finishRefresh(false) }
                .collect {
                    baseBinding?.refreshLayout?.finishRefresh(true)
                    // Replaces rather than appends, so each load shows only the latest result.
                    adapter.setNewInstance(it?.toMutableList())
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled submit comes back without RESULT_OK and leaves the list as it was.
        if (requestCode == RebateApplyFragment.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            requestData()
        }
    }
}
