/*
 * Binds AppInfoEntity rows into item_open_service views for an open-server list, and sends a tap
 * on a row to that app's detail page. convert fills the name, icon, a tags or download-count line,
 * the package size, the server area and open time, and a reminder button whose label follows
 * openServiceStatus. The first bind of a row whose status is not statusFirst asks
 * ReleaseNoticeManager for a reminder, and on success moves the status to statusThird before the
 * button is drawn. openAppDetail logs the tap under tdTitle, opens the detail page and reports
 * clicks on the first 20 rows.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.openservice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import app.core.base.common.ui.click.NoDoubleClickListener
import app.core.common.data.check.AppCheckHelpers
import app.core.base.feature.notice.ReleaseNoticeManager
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.datacollect.report.DataReporter
import java.text.DecimalFormat

class OpenServiceAdapter(
    context: Context?,
    data: MutableList<AppInfoEntity>?,
    private var tdTitle: String
) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_open_service, data), LoadMoreModule {

   init {
        this@OpenServiceAdapter.tdTitle = tdTitle
    }
    override fun convert(helper: BaseViewHolder, item: AppInfoEntity) {
        if (item==null) return
        var icon = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)

        icon?.setTagImage(item.appCornerMarks)

        // The let body ends in an if statement, so it never yields null; the run branch below
        // clears the name and icon only when app is null.
        item.app?.let {

            helper.setText(R.id.iv_item_app_name, item.app?.name)
            icon?.setIconImage( item?.app?.icon)

            val appName = item.app?.name
            val id = ReleaseNoticeManager.getNoticeKey(item)
            // hasGetReminder is set before scheduling, so a later rebind of the same item never
            // asks again, even when scheduleReminder returns false and the status stays the same.
            if (item.openServiceStatus != statusFirst && !item.hasGetReminder()) {
                item.setHasGetReminder(true)
                if (ReleaseNoticeManager.scheduleReminder(
                        context,
                        appName,
                        id
                    )
                ) item.setOpenServiceStatus(
                    statusThird
                )
            }
        }?:kotlin.run {
            helper.setText(R.id.iv_item_app_name,  "")
            icon?.setIconImage( "")
        }

        // Rows with appKeywords show their tags joined by " · " (tags A and B give "A · B"), or
        // hide the line when there are no tags. Only rows without appKeywords fall back to the
        // download count.
        if (AppCheckHelpers.AppPackageChecker.isNotEmpty(item.appKeywords)) {
            if (AppCheckHelpers.AppPackageChecker.isNotEmpty(item.tags)) {
                val stringBuilder = StringBuilder()
                var i = 0
                while (i < (item.tags?.size?:0)) {
                    if (i != 0) {
                        stringBuilder.append(" · ")
                    }
                    stringBuilder.append(item.tags?.get(i)?.name)
                    i++
                }
                helper.setGone(R.id.tv_item_app_tags_or_downloads, false)
                helper.setText(R.id.tv_item_app_tags_or_downloads, stringBuilder.toString())
            } else {
                helper.setGone(R.id.tv_item_app_tags_or_downloads, true)
            }
        } else if (item.appCount != null) {
            // A count of zero hides the line instead of showing "0次下载".
            if (item.appCount == null || item.appCount?.downloadNum != 0) {
                helper.setGone(R.id.tv_item_app_tags_or_downloads,false)
                var downloadNum =  item.appCount?.downloadNum?:0
                // Counts of 10000 or more are shown in units of ten thousand with one decimal:
                // 25300 gives 2.53, which prints as "2.5万下载", while 9999 stays "9999次下载".
                if (downloadNum >= 10000) {
                    val df = DecimalFormat("0.0")
                    helper.setText(
                        R.id.tv_item_app_tags_or_downloads,"${df.format((downloadNum * 1.0) / 10000)}万下载"
                    )
                } else {
                    helper.setText(
                        R.id.tv_item_app_tags_or_downloads,
                        downloadNum.toString() + "次下载"
                    )
                }
            }
            else{
                helper.setGone(R.id.tv_item_app_tags_or_downloads,true)
            }
        } else {
            helper.setGone(R.id.tv_item_app_tags_or_downloads, true)
        }
        if (item.androidPackage != null) {
            helper.setGone(R.id.tv_item_app_size, false)
            helper.setText(R.id.tv_item_app_size,item.androidPackage?.sizeStr)
        }
        else{
            helper.setGone(R.id.tv_item_app_size, true)
        }

        if(item.kaifu!=null){
            helper.setGone(R.id.tv_service_num, false)
            helper.setGone(R.id.tv_service_date, false)
            helper.setText(R.id.tv_service_num, item.kaifu?.area)
            helper.setText(R.id.tv_service_date, item.kaifu?.openTime)
        }
        else{
            helper.setGone(R.id.tv_service_num, true)
            helper.setGone(R.id.tv_service_date, true)
        }

        // statusFirst shows "已开服" (already opened) and statusThird shows "取消提醒" (cancel reminder),
        // both on the grey background. Any other status, statusSecond included, shows "添加提醒" (add
        // reminder) on the theme background.
        if (item.openServiceStatus == statusFirst) {
            helper.setText(R.id.tv_reminder, "已开服")
            helper.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_c4c4c4_r14)
        } else if (item.openServiceStatus == statusThird) {
            helper.setText(R.id.tv_reminder, "取消提醒")
            helper.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_c4c4c4_r14)

        } else {
            helper.setText(R.id.tv_reminder, "添加提醒")
            helper.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_color_theme_r14)
        }

       // The listener is replaced on every bind, so it always captures the item this holder
       // currently shows.
       helper.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                openAppDetail(item)
            }
        })



    }

    /**
     * A null or blank jumpUrl opens BmAppDetailActivity with an appId extra. Otherwise JumpRouter
     * handles the URL, with the same appId in a Bundle.
     */
    private fun openAppDetail(`object`: AppInfoEntity) {
        `object`.app?.name?.let {
            EventReporter.EventTracker
                .trackEvent(context, "${tdTitle}进应用详情", it)
        }
        val jumpUrl = `object`.app?.jumpUrl
        if (TextUtils.isEmpty(jumpUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", `object`.app?.id.toString())
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", `object`.app?.id.toString())
            JumpRouter.jump(context, `object`.app?.jumpUrl, bundle)
        }
        // Clicks are reported only for rows at an index below 20. indexOf gives -1 for an item
        // that is no longer in data, which also passes.
        if (data.indexOf(`object`) < 20) {
            DataReporter.getInstance().reportAdClick(
                context,
                "",
                tdTitle, `object`.app?.id.toString(),
                `object`.app?.name
            )
        }
    }

    /**
     * convert compares openServiceStatus against statusFirst and statusThird to pick the reminder
     * button's label and background.
     */
    companion object {
        const val statusFirst = 1
        const val statusSecond = 2
        const val statusThird = 3
        const val statusFirstLabel = "历史开服"
        const val statusSecondLabel = "即将开服"
        const val statusThirdLabel = "今日开服"
        const val serviceTypeKey = "open_service_type"
    }
}
