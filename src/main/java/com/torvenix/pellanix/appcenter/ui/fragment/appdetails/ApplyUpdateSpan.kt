/*
 * Clickable text span that, on tap, shows a confirm dialog inviting the user to request an update
 * to a newer version, and passes the fragment to refreshStats only when the dialog reports index
 * 3.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

/**
 * 申请更新版本span
 */
class ApplyUpdateSpan(
    private val context: Context?,
    private val label: String?,
    private val builder: SpannableStringBuilder?,
    private val fragment: AppShareDetailsFragment,
    private val entity: AppInfoEntity
) :
    ClickableSpan() {

    override fun onClick(widget: View) {

        // The context is force-unwrapped, so a span built with a null context throws on click.
        DialogFactory.showConfirmDialog(context!!,
            "如果该游戏上线了新版本，您可以提交申请，小八会尽快更新版本哦~",
            "取消", "提交申请", object : CommonDialog.DialogClickListener {
                override fun onViewClick(dialog: CommonDialog?, index: Int) {
                    if (index == 3) {
                        AppShareDetailsFragment.refreshStats(fragment)
                    }
                }
            }).show()

    }
}
