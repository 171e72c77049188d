/*
 * Binds the user's own cloud save files into item_my_cloud_file rows under three modes held in
 * type. Normal mode shows download, optional share, the recent label and an edit icon on the name.
 * Selection mode shows checkboxes, and cover mode marks one row as the target to overwrite.
 * Setting type rebinds every row. Selection lives in selectArray, keyed by adapter position,
 * together with isSelectAll. It is driven by selectAll, emptied by cleanSelectItem or
 * cleanSelectIds, and read by getSelectIds. The cover target is selectIndex, which holds an entity
 * id and is read by getCoveredItem.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.common.ui.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gf.p.bean.MyCloudFileEntity
import com.torvenix.pellanix.sandbox.R

class MyCloudFileAdapter @JvmOverloads constructor(
    data: MutableList<MyCloudFileEntity>,
    private var recentFile: String,
    private val isChangeType: Boolean = false,
) : BaseQuickAdapter<MyCloudFileEntity, BaseViewHolder>(
    R.layout.item_my_cloud_file,
    data
), LoadMoreModule {

    var type = TYPE_NOMAL
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Keys are adapter positions at the moment of selection. Values are the entities whose ids
     * getSelectIds joins.
     */
    val selectArray: MutableMap<Int, MyCloudFileEntity>? = HashMap()
    var isSelectAll = false
    var isCanShare = false
        private set
    /**
     * Holds an entity id, not a position. 0 means no cover target has been chosen yet.
     */
    private var selectIndex: Long = 0

    /**
     * Rebinds every row so the cover marker moves to the row with this id.
     */
    fun setSelectIndex(selectIndex: Long) {
        this.selectIndex = selectIndex
        notifyDataSetChanged()
    }

    fun setRecentFile(recentFile: String) {
        this.recentFile = recentFile
    }

    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, cloudFileEntity: MyCloudFileEntity) {
        //设置云文件名称
        val view = helper.getView<TextView>(R.id.tv_file_name)

        helper.setText(R.id.tv_file_name, "存档:%s".format(cloudFileEntity.archiveName))
        helper.setText(R.id.tv_release_time, cloudFileEntity.uploadDate)
        // The checkbox ignores taps, so its checked state changes only from code.
        helper.getView<View>(R.id.cb_select_file).isClickable = false
        if (type == TYPE_SELECTION) {
            helper.setGone(R.id.tv_file_down, true)
            helper.setGone(R.id.iv_share_file, true)
            helper.setGone(R.id.cb_select_file, false)
            helper.setGone(R.id.iv_cover_selection, true)
            helper.setGone(R.id.tv_file_name, false)
            // Each bind in selection mode starts unchecked. selectAll sets the checks afterwards
            // on rows already bound.
            helper.getView<CheckBox>(R.id.cb_select_file).isChecked = false
            helper.setGone(R.id.tv_recent_down, true)

            showEditIcon(view,false)


        }else if(type == TYPE_COVER) {
            helper.setGone(R.id.tv_file_down, true)
            helper.setGone(R.id.iv_share_file, true)
            helper.setGone(R.id.cb_select_file, true)
            helper.setGone(R.id.tv_file_name, false)
            helper.setGone(R.id.tv_recent_down, true)

            // With no target chosen, the row bound at position 0 adopts its id. For example, a
            // first row with id 57 sets selectIndex to 57 and shows the marker.
            if (selectIndex == 0L && helper.layoutPosition == 0) {
                selectIndex = cloudFileEntity.id
            }
            if (cloudFileEntity.id == selectIndex) {
                helper.setGone(R.id.iv_cover_selection, false)
            } else {
                helper.setGone(R.id.iv_cover_selection, true)
            }
            showEditIcon(view,false)
        }else {
            // The share icon appears only after openShare has set isCanShare.
            if (isCanShare) {
                helper.setGone(R.id.iv_share_file, false)
            } else {
                helper.setGone(R.id.iv_share_file, true)
            }
            val recentView = helper.getView<View>(R.id.tv_recent_down)
            initRecentLabel(recentView, cloudFileEntity.cloudArchiveUrl)
            helper.setGone(R.id.tv_file_down, false)
            helper.setGone(R.id.cb_select_file, true)
            helper.setGone(R.id.iv_cover_selection, true)
            helper.setGone(R.id.tv_file_name, false)

            showEditIcon(view,true)
        }

    }


    /**
     * true adds the edit drawable at the left with 5dp padding. false clears every compound
     * drawable.
     */
    private fun showEditIcon(tvFileName:TextView,isShow:Boolean){
        if(isShow){
            tvFileName.compoundDrawablePadding = ScreenUtils.dp2px(context, 5.0f)
            tvFileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_eidt_name, 0, 0, 0);
        }else{
            tvFileName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Toggles on isSelectAll. Only rows whose checkbox getViewByPosition finds are changed, so
     * selectArray gains or loses entries just for those positions. With 20 items and views found
     * for positions 0 to 7, selecting all adds 8 entries.
     */
    fun selectAll() {
        val data = data
        if (isSelectAll) {
            isSelectAll = false
            if (data.size > 0) {
                val length = data.size
                for (i in 0 until length) {
                    val checkBox = getViewByPosition(i, R.id.cb_select_file) as CheckBox?
                    if (checkBox != null && checkBox.isChecked) {
                        selectArray?.remove(i)
                        checkBox.isChecked = false
                    }
                }
            }
        } else {
            isSelectAll = true
            if (data.size > 0) {
                for (i in data.indices) {
                    val checkBox = getViewByPosition(i, R.id.cb_select_file) as CheckBox?
                    if (checkBox != null && !checkBox.isChecked) {
                        selectArray?.put(i, data[i])
                        checkBox.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * 清空所以选中的item
     */
    fun cleanSelectItem() {
        isSelectAll = false
        selectArray?.clear()
    }

    /**
     * Unlike cleanSelectItem, this leaves isSelectAll as it was, so the next selectAll still
     * toggles from the old state.
     */
    fun cleanSelectIds(){
        selectArray?.clear()
    }

    /**
     * Returns null outside cover mode, or when no entity's id equals selectIndex.
     */
    fun getCoveredItem(): MyCloudFileEntity? {
        if (type == TYPE_COVER) {
            for (bean in data) {
                if (bean == null) {
                    continue
                }
                if (bean.id == selectIndex) {
                    return bean
                }
            }
        }
        return null
    }

    /**
     * 获取选中的ids
     */
    fun getSelectIds(): String {
        // Returns the selected ids joined by commas in the map's iteration order, for example
        // "3,9". It returns an empty string when nothing is selected.
        val stringBuffer = StringBuffer()
        if (selectArray == null || selectArray.size == 0) {
            return stringBuffer.toString()
        }
        for (bean in selectArray.values) {
            if (bean == null) {
                continue
            }
            // The first id goes in without a leading comma.
            if (TextUtils.isEmpty(stringBuffer)) {
                stringBuffer.append(bean.id)
            } else {
                stringBuffer.append(",")
                    .append(bean.id)
            }
        }
        return stringBuffer.toString()
    }

    /**
     * Shows the view only when url equals recentFile and removes it from layout otherwise.
     */
    fun initRecentLabel(view: View, url: String?) {
        if (TextUtils.equals(recentFile, url)) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Inside this class isCanShare is only ever set to true, and only here.
     */
    fun openShare() {
        isCanShare = true
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_NOMAL = 0X01//列表模式
        const val TYPE_SELECTION = 0x02//选择模式
        const val TYPE_COVER = 0x03//覆盖模式

        //没有选中任何item
        const val UNEDIT = -1
    }
}
