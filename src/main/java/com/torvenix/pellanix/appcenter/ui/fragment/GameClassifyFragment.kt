/*
 * Shows one game category as a title, icon and grid of its sub-tabs, and opens the shared
 * indicator screen on the chosen tab. The category entity arrives through the arguments Bundle
 * written by newInstance and is read once in lazyInit. lazyInit builds the grid labels from a copy
 * of its sub-tabs, with the "全部" tab pulled out into its own button. The click handlers map a grid
 * position back to a sub-tab index through allIndex, so the list, the label array and that index
 * must stay consistent.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentGameClassifyBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.common.util.RouteNavigator

class GameClassifyFragment : LazyVmFragment<FragmentGameClassifyBinding>() {

    private var indicatorEntity: BmIndicatorChildEntity? = null
    // Position the "全部" tab had before it was taken out of the grid
    private var allIndex = 0

    companion object {
        const val ARG_PARAM1 = "param1"

        /**
         * Stores the entity under ARG_PARAM1, and lazyInit reads it back from the same key.
         */
        fun newInstance(param1: BmIndicatorChildEntity?) = GameClassifyFragment().apply {
            arguments = Bundle().apply {
                this.putParcelable(ARG_PARAM1, param1)
            }
        }
    }

    override fun getLayoutId(): Int? = R.layout.fragment_game_classify

    override fun lazyInit() {
        arguments?.let {
            indicatorEntity = it.getParcelable(ARG_PARAM1)
        }
        baseBinding?.tvTitle?.text = indicatorEntity?.name
        ImageHelper.loadImage(this,indicatorEntity?.icon,baseBinding?.ivIcon,R.drawable.luck)
        // Copies subTab into a new list, so removing the 全部 entry leaves the entity's own list
        // whole for the index lookups below.
        val list: MutableList<BmIndicatorChildEntity?> = ArrayList()
        indicatorEntity?.subTab?.let { list.addAll(it) }
        if (list.size > 0) {
            // Only the first tab named 全部 is removed, and the break ends the loop right after
            // removeAt shifts the later items.
            for (index:Int in list.indices) {
                val tab = list[index]
                if ("全部" == tab?.name) {
                    list.removeAt(index)
                    allIndex = index
                    break
                }
            }
        }
        val name = arrayListOf<String>()
        for (entity in list) {
            // A null tab or null name becomes an empty label, which the click handler treats like
            // a padding cell and ignores.
            name.add(entity?.name ?: "")
        }
        // Pad the grid to full rows of three; long lists get a collapse entry
        if (name.size >= 12) {
            when (name.size % 3) {
                0 -> {
                    name.add("")
                    name.add("")
                    name.add("收起")
                }
                1 -> {
                    name.add("")
                    name.add("收起")
                }
                2 -> name.add("收起")
            }
        } else if (name.size % 3 == 1) {
            name.add("")
            name.add("")
        } else if (name.size % 3 == 2) {
            name.add("")
        }
        baseBinding?.expandView?.setData(name)
        baseBinding?.expandView?.setOnItemClickListener { _, _, position ->
            val text: String = name[position]
            if ("收起" == text) {
                baseBinding?.expandView?.collapse()
            } else if ("" != text) {
                val bundle = Bundle()
                bundle.putString("title", indicatorEntity?.name)
                val subTab = indicatorEntity?.subTab
                val originSize = subTab?.size ?: 0
                val currentSize = list.size
                // Positions at or after the removed 全部 shift by one to index the original subTab.
                // Example: tabs A, 全部, B give allIndex 1, and B at grid position 1 maps to code 2.
                if (originSize == currentSize) { //无全部
                    bundle.putInt("code", position)
                } else if (originSize > currentSize) { //有全部
                    if (allIndex <= position) {
                        bundle.putInt("code", position + 1)
                    } else {
                        bundle.putInt("code", position)
                    }
                } else if (originSize < currentSize) {
                    if (allIndex <= position) {
                        bundle.putInt("code", position + 1)
                    } else {
                        bundle.putInt("code", position)
                    }
                }
                val code: Int = bundle.getInt("code",0)
                val size = indicatorEntity?.subTab?.size?:0
                // Guards the subTab lookup for the event label only, so navigation still happens
                // when code is out of range.
                if(code < size){
                    context?.let {
                        EventReporter.trackEvent(it,
                            getString(R.string.game_classification),
                            indicatorEntity?.name.toString() + "-" + indicatorEntity?.subTab?.get(code)?.name)
                    }
                }
                bundle.putParcelable("listarry", indicatorEntity)
                RouteNavigator.navigate(bundle,"/appCenter/AppCommonIndicatorActivity")
            }
        }

        baseBinding?.llAll?.setOnClickListener {
            context?.let {
                val subTab = indicatorEntity?.subTab
                if (allIndex < (subTab?.size ?: 0)) {
                    EventReporter.trackEvent(it,
                        getString(R.string.game_classification),
                        indicatorEntity?.name.toString() + "-" + indicatorEntity?.subTab?.get(allIndex)?.name)
                }
            }
            val bundle = Bundle()
            bundle.putString("title", indicatorEntity?.name)
            // When no tab was named 全部, allIndex stays 0, so this button opens the first sub-tab.
            bundle.putInt("code", allIndex)
            bundle.putParcelable("listarry", indicatorEntity)
            RouteNavigator.navigate(bundle,"/appCenter/AppCommonIndicatorActivity")
        }
    }
}
