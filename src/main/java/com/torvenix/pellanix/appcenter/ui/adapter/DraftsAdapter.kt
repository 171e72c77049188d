package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.appcenter.data.event.UpdateDraftsEvent
import org.greenrobot.eventbus.EventBus

/**
 * The drafts of shared apps: each row shows the upload's state (1 uploading, 2 stopped, 3
 * uploaded) and the button for it; in edit mode each row has a check box, and the checked drafts
 * can be deleted from the drafts table at once.
 */
class DraftsAdapter(data: MutableList<AppShareInfo>?) :
    BaseQuickAdapter<AppShareInfo, BaseViewHolder>(R.layout.item_drafts, data) {

    private var editMode = false
    private val selected = HashSet<AppShareInfo>()

    fun isEditMode(): Boolean = editMode

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun selectAll() {
        selected.addAll(data)
        notifyDataSetChanged()
    }

    fun deselectAll() {
        selected.clear()
        notifyDataSetChanged()
    }

    /** Deletes the checked drafts from the table; the page then reads the drafts again. */
    fun deleteSelected() {
        if (selected.isEmpty()) return
        BamenDBManager.getInstance().daoSession.appShareInfoDao.deleteInTx(selected)
        selected.clear()
        EventBus.getDefault().post(UpdateDraftsEvent())
    }

    fun onUploadStopped(info: AppShareInfo) = setStatus(info, 2)

    fun onUploadComplete(info: AppShareInfo) = setStatus(info, 3)

    /** The progress of an upload goes to the draft with the message's identification. */
    fun updateProgress(message: UploadMessage) {
        val position = data.indexOfFirst { it.identification == message.identification }
        // An uploaded draft stays so: the SDK may report a part's progress after the upload's end.
        if (position < 0 || data[position].status == 3) return
        data[position].status = 1
        data[position].progress = message.progress
        notifyItemChanged(position + headerLayoutCount)
    }

    private fun setStatus(info: AppShareInfo, status: Int) {
        val position = data.indexOfFirst { it.packageName == info.packageName }
        if (position < 0) return
        data[position].status = status
        notifyItemChanged(position + headerLayoutCount)
    }

    override fun convert(holder: BaseViewHolder, item: AppShareInfo) {
        holder.setText(R.id.tv_drafts_name, item.name)
        holder.setText(R.id.drafts_status, when (item.status) {
            1 -> context.getString(R.string.uploading) + " " + item.progress + "%"
            2 -> context.getString(R.string.drafts_stopped)
            else -> context.getString(R.string.drafts_uploaded)
        })
        holder.setText(R.id.tv_share_button, when (item.status) {
            1 -> R.string.drafts_stop
            2 -> R.string.drafts_continue
            else -> R.string.drafts_share
        })
        val checkBox = holder.getView<CheckBox>(R.id.id_item_check_box)
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = selected.contains(item)
        holder.setGone(R.id.id_item_check_box, !editMode)
        checkBox.setOnCheckedChangeListener { _, checked -> if (checked) selected.add(item) else selected.remove(item) }
    }
}
