package com.torvenix.pellanix.sandbox.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.SandboxAppInfo

/**
 * The device's apps, by the first letter of their names, to pick for the sandbox: a letter heads
 * the first app of its group; an app already in the sandbox (hasItem) is marked added and can't be
 * picked.
 */
class SortAdapter(data: MutableList<SandboxAppInfo>, private val hasItem: HashMap<String, String>) :
    BaseQuickAdapter<SandboxAppInfo, BaseViewHolder>(R.layout.item_sort_app, data) {

    private val checked = LinkedHashSet<String>()

    override fun convert(holder: BaseViewHolder, item: SandboxAppInfo) {
        val position = getItemPosition(item)
        val firstOfLetter = position == getPositionForSection(item.letters.firstOrNull() ?: '#')
        holder.setGone(R.id.tv_letter, !firstOfLetter)
        holder.setText(R.id.tv_letter, item.letters)
        holder.setImageDrawable(R.id.iv_app_icon, item.icon)
        holder.setText(R.id.tv_app_name, item.name)
        val added = hasItem.containsKey(item.packageName)
        holder.setGone(R.id.tv_added, !added)
        val checkBox = holder.getView<CheckBox>(R.id.cb_app)
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isEnabled = !added
        checkBox.isChecked = checked.contains(item.packageName)
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) checked.add(item.packageName) else checked.remove(item.packageName)
        }
    }

    /** The position of the first app whose letter is section, or -1. */
    fun getPositionForSection(section: Char): Int {
        for (i in data.indices) {
            if (data[i].letters.firstOrNull()?.uppercaseChar() == section.uppercaseChar()) {
                return i
            }
        }
        return -1
    }

    /** The picked apps, in the list's order. */
    fun getCheckedList(): List<SandboxAppInfo> = data.filter { checked.contains(it.packageName) }

    /** Picks (or drops) every app that isn't in the sandbox yet. */
    fun updateItemStatus(isChecked: Boolean) {
        checked.clear()
        if (isChecked) {
            data.filter { !hasItem.containsKey(it.packageName) }.forEach { checked.add(it.packageName) }
        }
        notifyDataSetChanged()
    }
}
