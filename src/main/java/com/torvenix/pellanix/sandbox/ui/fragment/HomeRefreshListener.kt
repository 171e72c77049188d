package com.torvenix.pellanix.sandbox.ui.fragment

import app.common.util.ToastUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.sandbox.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class HomeRefreshListener(private val layout:SmartRefreshLayout,private val fragment:SandboxHomeFragment):OnRefreshListener{
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // 是否有网络
        if (BmNetWorkUtils.isNetworkAvailable()) {//有网络
            // returnCount and addDatas are reset before the requests start, so the new responses
            // begin from an empty state.
            fragment.returnCount = 0
            fragment.addDatas.clear()
            fragment.mSandboxHomeVM?.getHomeBannerAndModData()
            fragment.requestGoogleAndCloudData()
            //获取未审核的存档数量
            fragment.mSandboxHomeVM?.getCountUnAuditArchive()
        } else {
            // Without a network no request is made. The layout gets finishRefresh(false) and a network error
            // toast is shown.
            layout.finishRefresh(false)
            ToastUtils.showCustomView(
                layout.context,
                fragment.getString(R.string.network_err)
            )
        }
    }
}
