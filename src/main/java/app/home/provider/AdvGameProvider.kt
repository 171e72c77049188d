/*
 * Binds one home-list row of the advertised-game type from the first entry of the item's
 * homeAppInfoDatas, and hides the whole row when that list is null or empty. Each optional field
 * is written only when present: icon, name, banner, comment count, HTML description and score,
 * with fallbacks for the icon and the name. Two listeners keep values read during this bind. The
 * row click records a tracking event, routes through JumpRouter and reports an ad click. The play
 * button routes to the H5 package's download URL only when AppPackageChecker.check returns false.
 */
package app.home.provider

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import app.common.util.EventReporter
import app.datacollect.report.DataReporter
import app.core.common.data.check.AppCheckHelpers
import app.common.ui.ScreenUtils

/**
 *  次条目-广告推荐游戏
 */
class AdvGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_ADV_GAME_ABOVE_IMG_H5

    override val layoutId: Int get() = R.layout.bm_item_adv_game_above_img_h5

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {

        val cl = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        val appPlayBtn = helper.getViewOrNull<TextView>(R.id.tv_item_play)
        var appId = 0
        var appInfoEntity: BmHomeAppInfoEntity? = null
        var appPackage: AppPackageHEntity? = null

        // With no entries the row is hidden and the method returns before any listener is
        // attached.
        if (item?.homeAppInfoDatas == null || item.homeAppInfoDatas?.isEmpty() == true) {
            cl?.visibility = View.GONE
            return
        }

        appInfoEntity = item.homeAppInfoDatas?.get(0)
        // Visibility is set back explicitly because a recycled holder may have been hidden by an
        // earlier bind with empty data.
        cl?.visibility = View.VISIBLE
        val ivIcon = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_icon)
        // Both branches use a 4 dp corner radius; an empty or null icon URL falls back to the
        // bundled default_icon.
        if (!TextUtils.isEmpty(appInfoEntity?.icon)) {
            ivIcon?.setCardCornerRadius(appInfoEntity?.icon, ScreenUtils.dp2px(context, 4f))
        } else {
            ivIcon?.setCardCornerRadius(R.drawable.default_icon, ScreenUtils.dp2px(context, 4f))
        }
        ivIcon?.setTagImage(appInfoEntity?.appCornerMarks)
        if (!TextUtils.isEmpty(appInfoEntity?.appName)) {
            helper.setText(R.id.tv_item_appName, appInfoEntity?.appName)
        } else {
            // Clearing the text keeps a recycled row from showing a previous app's name.
            helper.setText(R.id.tv_item_appName, "")
        }
        if (!TextUtils.isEmpty(appInfoEntity?.imgUrl)) {
            ImageHelper.loadRoundImage(context, appInfoEntity?.imgUrl, helper.getViewOrNull<ImageView>(R.id.iv_item_banner), 10)
        }
        if (appInfoEntity?.commentCount != null) {
            helper.setText(R.id.tv_item_comment, appInfoEntity?.commentCount.toString())
        }
        if (!TextUtils.isEmpty(appInfoEntity?.recommend)) {
            // recommend is parsed as HTML, and the description view is shown only when that text
            // is non-empty.
            helper.setText(R.id.tv_item_desc, Html.fromHtml(appInfoEntity?.recommend))
            helper.setGone(R.id.tv_item_desc, false)
        } else {
            helper.setGone(R.id.tv_item_desc, true)
        }
        if (appInfoEntity?.totalScore != null) {
            helper.setText(R.id.tv_item_score, appInfoEntity?.totalScore.toString())
        }
        if (appInfoEntity?.appInfo?.app?.id != null) {
            // appId stays 0 when the nested id is absent. It feeds the ad-click report and the
            // play-button jump, but not the detail bundle.
            appId = appInfoEntity?.appInfo?.app?.id as Int
        }
        cl?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val appName = appInfoEntity?.name
                if (appName != null) {
                    EventReporter.EventTracker.trackEvent(context, item?.statisticsType.toString() + "-进入应用详情", appName)
                }
                val bundle = Bundle()
                // The bundle's appId comes from the entity's own id, so a null id becomes the
                // string "null" through Kotlin's nullable toString.
                bundle.putString("appId", appInfoEntity?.id.toString())
                bundle.putString("h5_game_page", "h5_game_page")
                JumpRouter.jumpByUrl(context, appInfoEntity?.jumpUrl, bundle)
                //数据上报
                DataReporter.getInstance().reportAdClick(context, "", item?.statisticsType, appId.toString(), appInfoEntity?.name)
            }
        })

        // Read once at bind time; the play listener below uses this kept value.
        appPackage = appInfoEntity?.appPackageH5
        appPlayBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Jumps only when the checker returns false and playSwitchDownloadUrl is
                // non-empty; a null package yields an empty string and no jump.
                if (!AppCheckHelpers.AppPackageChecker.check(appPackage as AppPackageHEntity?)) {
                    if (!TextUtils.isEmpty(if (appPackage == null) "" else appPackage?.playSwitchDownloadUrl)) {
                        JumpRouter.jump(context, if (appPackage == null) "" else appPackage?.playSwitchDownloadUrl as String, appId)
                    }
                }
            }
        })
    }
}
