/*
 * Each emitted recommendation list ends the pull-to-refresh, then shows or hides the recycler
 * view. It then attaches a fresh adapter whose click listener reads from that same list.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MODrecommendAdapter
import com.torvenix.pellanix.sandbox.bean.AdvAndModBean

//模组推荐 观察者
class ModGmsObserver<T>(val fragment: SandboxHomeFragment) : Observer<List<AdvAndModBean>> {
    override fun onChanged(modPshb: List<AdvAndModBean>?) {
        fragment.baseBinding?.modRefreshLayout?.finishRefresh()

        // Only a null list hides the view; an empty list keeps it visible.
        if (modPshb == null) {
            fragment.baseBinding?.modRecyclerView?.visibility = View.GONE
        } else {
            fragment.baseBinding?.modRecyclerView?.visibility = View.VISIBLE
        }
        // The adapter is built and attached even from a null list, after the view has been hidden.
        val mCommEmulator: MODrecommendAdapter =
            MODrecommendAdapter(R.layout.item_mod_recommend, modPshb)
        //MOD推荐 事件监听
        mCommEmulator.setOnItemClickListener(ModGmsItemClickListener(this,modPshb))
        fragment.baseBinding?.modRecyclerView?.adapter = mCommEmulator
    }
}
