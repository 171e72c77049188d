/*
 * Opens the app detail page for a tapped MOD recommendation. The position indexes the same list
 * the adapter was built from. The app id is sent as a string along with a mod_t marker through the
 * route navigator.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.os.Bundle
import android.view.View
import app.common.util.EventReporter
import app.common.util.RouteNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.sandbox.bean.AdvAndModBean

//MOD推荐事件监听
class ModGmsItemClickListener(
    private val observer: ModGmsObserver<*>,
    private val modPshb: List<AdvAndModBean>?
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null list makes the item null, so the tap is ignored.
        val mAdvAndModBean: AdvAndModBean? = modPshb?.get(position)
        if (mAdvAndModBean != null) {
            val app = mAdvAndModBean.app
            if (app != null) {
                // Tracking needs both an app name and an attached context. If either is missing,
                // only the tracking is skipped; navigation still happens.
                app.name?.let { modName ->
                    observer.fragment.context?.let { context ->
                        EventReporter.tracker.trackEvent(context, observer.fragment.javaClass.name+" MOD推荐跳转详情页", modName)
                    }
                }
                val bundle = Bundle()
                bundle.putString("appId", app.id.toString())
                bundle.putString("mod_t", "mod_t")
                RouteNavigator.navigator.route(bundle, "/appCenter/BmAppDetailActivity")
            }
        }
    }
}
