/*
 * Opens the trial-play download target when the button is tapped, with taps debounced by
 * NoDoubleClickListener; it only forwards to JumpRouter.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.View
import android.widget.LinearLayout
import app.core.base.common.ui.click.NoDoubleClickListener
import app.core.common.jump.JumpRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton

/**
 * 试玩：下载点击事件监听
 */
class PlayDownloadClickListener(
    private val entity: AppInfoEntity,
    private val adapter: AppHistoryVersionAdapter,
    private val layout: LinearLayout,
    private val button: BmDetailProgressNewButton,
    private val holder: BaseViewHolder
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // A missing H5 package passes a null URL, and a missing app or id passes 0; the last
        // argument is a one-element array holding an empty string.
        JumpRouter.jump(AppHistoryVersionAdapter.resolveContext(adapter), entity.appPackageH5?.playSwitchDownloadUrl, entity.app?.id?:0, Array<String>(1){""})
    }
}
