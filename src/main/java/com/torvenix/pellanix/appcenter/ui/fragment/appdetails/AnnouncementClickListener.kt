/*
 * Handles a tap on an announcement on the app details tail page. If the announcement has a
 * non-empty jump URL, JumpRouter opens it. Otherwise the web view route is opened with a notice
 * page URL built from the environment's H5 domain, the id read from the clicked view's tag, and a
 * fixed title.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.basecommons.bean.AnnouncementsEntity
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import app.core.common.jump.JumpRouter
import app.common.util.RouteNavigator
import app.config3.EnvManager

class AnnouncementClickListener(
    private val entity: AnnouncementsEntity,
    private val activity: FragmentActivity,
    private val fragment: AppDetailsTailFragment,
    private val peripheralInfo: PeripheralInformationEntity
) : OnClickListener {
    override fun onClick(v: View) {
        // 跳转到公告详情
        if (!TextUtils.isEmpty(entity.jumpUrl)) {
            JumpRouter.openUrl(fragment.context, entity.jumpUrl, null)
        } else {
            // The view's tag must hold an Int, because the cast throws on a missing or non-Int
            // tag; that value becomes the "id" extra of the notice page.
            val page_id = v.tag as Int
            val applicationArg = Bundle()
            applicationArg.putString(
                "url",
                EnvManager.getValue("BAMEN_H5_DOMAIN") + "bamen-h5/help/fanli/notice.html"
            )
            applicationArg.putInt("id", page_id)
            applicationArg.putString("title", "公告详情")
            RouteNavigator.navigate(
                applicationArg,
                "/webModule/WebViewActivity"
            )
        }
    }
}
