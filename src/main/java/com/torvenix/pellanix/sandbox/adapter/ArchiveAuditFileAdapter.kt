/*
 * Binds shared cloud-archive entries for audit: the screenshot with corner value 6, title,
 * uploader avatar and nickname, a release-age label and the description. It also shows or hides
 * the audit controls by auditStatus. The view_line divider is hidden under the last item.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean
import app.common.util.ActivityUtils
import app.common.util.ImageHelper

class ArchiveAuditFileAdapter(data: MutableList<ArchiveAuditFileBean.CloudArchiveShareVosBean>) :
    BaseQuickAdapter<ArchiveAuditFileBean.CloudArchiveShareVosBean, BaseViewHolder>(
        R.layout.item_archive_audit_file, data
    ), LoadMoreModule {
    //0 待审核页面
    //1 审核中页面
    companion object {
        const val TAG_WAIT_REVIEW: Int = 0
        const val TAG_UNDER_REVIEW: Int = 1
    }

    @SuppressLint("DefaultLocale")
    override fun convert(helper: BaseViewHolder, bean: ArchiveAuditFileBean.CloudArchiveShareVosBean) {
        ImageHelper.loadRoundedImage(
            context, bean.archiveShareScreenshotsUrl,
            helper.getView<ImageView>(R.id.iv_archive_screenshot), 6
        )

        helper.setText(R.id.tv_file_name, bean.title)

        val view = helper.getView<ImageView>(R.id.iv_account_head)
        ActivityUtils.loadAvatar(context, bean.avatar, view)

        helper.setText(R.id.tv_account_name, bean.nickname)

        // A shareDays of 0 shows a fixed text; other values fill the day count into the format, so
        // 3 gives "3天前发布".
        if (bean.shareDays == 0) {
            helper.setText(R.id.tv_release_time, "今日发布")
        } else {
            helper.setText(R.id.tv_release_time, String.format("%d天前发布", bean.shareDays))
        }

        helper.setText(R.id.tv_file_content, bean.description)

        // An auditStatus of 1 shows the red label and makes the check, split and download views
        // visible. Any other value shows the blue label and hides them.
        if (bean.auditStatus == 1) {
            helper.setText(R.id.tv_start_check, "关闭审核")
            helper.setTextColor(R.id.tv_start_check, Color.parseColor("#FF3B30"))
            helper.setVisible(R.id.tv_check, true)
            helper.setVisible(R.id.view_split, true)
            helper.setVisible(R.id.tv_file_down, true)
        } else {
            helper.setText(R.id.tv_start_check, "开启审核")
            helper.setTextColor(R.id.tv_start_check, Color.parseColor("#0089FF"))
            helper.setVisible(R.id.tv_check, false)
            helper.setVisible(R.id.view_split, false)
            helper.setVisible(R.id.tv_file_down, false)
        }
        // getItemPosition finds the bean's index in data, so with 5 items only index 4 hides the
        // divider.
        helper.setGone(R.id.view_line, getItemPosition(bean) == data.size - 1)
    }
}
