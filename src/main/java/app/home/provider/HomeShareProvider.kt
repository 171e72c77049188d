/*
 * Renders the share section of a multi-type home list. It fills the fixed BmHomeShareItem children
 * of share_layout from homeAppInfoDatas and shows a clickable title bar built from the first title
 * entry. convert makes the section visible; bindShareList then hides it when there is no data,
 * otherwise calls renderTitle and hands each used child to bindShareItem. Title and item clicks
 * log an event and open a target through JumpRouter with a Bundle of extras, and item clicks also
 * send an ad-click report.
 */
package app.home.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.datacollect.report.DataReporter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHomeShareItem
import java.text.DecimalFormat

class HomeShareProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    /**
     * 设置标题栏 及标题栏监听
     */
    private fun renderTitle(holder: BaseViewHolder, model: HomeMultipleTypeModel) {
        val llHomeTemplateTitle = holder.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        // The title shows only when model.title has a non-empty data list. Otherwise the container
        // becomes INVISIBLE, so it keeps its space, and the method returns before any text or
        // click listener is set.
        val title = when (model.title != null && model.title?.data != null
                && (model.title?.data?.size ?: 0) > 0) {
            true -> {
                llHomeTemplateTitle?.visibility = View.VISIBLE
                model.title?.data?.get(0)?.leftTitle
            }
            false -> {
                llHomeTemplateTitle?.visibility = View.INVISIBLE
                return
            }
        }
        // A null or empty leftTitle is written as "" so a recycled holder does not keep an earlier
        // row's title text.
        if (!TextUtils.isEmpty(title)) {
            holder.setText(R.id.tv_home_template_title, title)
        } else {
            holder.setText(R.id.tv_home_template_title, "")
        }
        // The click handler reads jumpUrl, dataId and filter from the first title entry when the
        // click happens. The "更多" event is sent only when the title is non-null.
        llHomeTemplateTitle?.setOnClickListener {
            val jumpUrl = model.title?.data?.get(0)?.jumpUrl
            val dataId = model.title?.data?.get(0)?.dataId
            val filter = model.title?.data?.get(0)?.filter
            title?.apply {
                    EventReporter.tracker.trackEvent(context, "${model.statisticsType}-更多", title)
            }
            // manage_dataid goes into the Bundle only when dataId is non-null; title and filter
            // are always put, even if null.
            JumpRouter.jump(context,jumpUrl, Bundle().apply {
                this.putString("title", title)
                dataId?.let {
                    this.putInt("manage_dataid", it)
                }
                this.putString("jump_common_list_filter", filter)
            })
        }
    }

  /**
   * Order matters: these calls make the parent, title container and share list visible first, and
   * bindShareList may then hide share_layout again for an empty list.
   */
  override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        helper.setGone(R.id.share_parent_layout,false)
        //标题
        helper.setGone(R.id.ll_home_template_title_container, false)
        helper.setGone(R.id.share_layout, false)
        bindShareList(helper,data, helper.adapterPosition)
    }

    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_SHARE
    }

    override val layoutId: Int get() {
        return R.layout.bm_itemh_new_homepage
    }

    /*******************
     * 精品分享
     *******************/
    private fun bindShareList(holder: BaseViewHolder, model: HomeMultipleTypeModel?, position: Int) {
        val share: List<BmHomeAppInfoEntity?>? = model?.homeAppInfoDatas
        // Elvis binds tighter than the comparison, so a null list counts as size 0 and falls to
        // the branch that hides share_layout.
        if (share?.size?:0 > 0) {
            holder.setGone(R.id.share_layout, false)
            model?.let { renderTitle(holder, it) }
            val container = holder.getViewOrNull<LinearLayout>(R.id.share_layout)
            val shareSize = model?.homeAppInfoDatas?.size ?: 0
            // Children and data are paired by index. With 3 children and 2 apps, children 0 and 1
            // are bound and child 2 is GONE; with 5 apps only the first 3 appear.
            for (index in 0 until (container?.childCount ?: 0)) {
                // Every child of share_layout must be a BmHomeShareItem, or this cast throws
                // ClassCastException.
                val view = container?.getChildAt(index) as BmHomeShareItem
                if (index < shareSize) {
                    view.visibility = View.VISIBLE
                    // A null entry leaves its child visible without rebinding it.
                    model?.homeAppInfoDatas?.get(index)?.let {data ->
                        bindShareItem(view, data, model.statisticsType)
                    }
                } else {
                    view.visibility = View.GONE
                }
            }
        } else {
            holder.setGone(R.id.share_layout, true)
        }
    }

    /**
     * 绑定单个分享页面
     *
     * @param shareItem      item视图
     * @param appInfo        数据
     * @param statisticsType 统计类型
     */
    fun bindShareItem(shareItem: BmHomeShareItem, appInfo: BmHomeAppInfoEntity, statisticsType: String?) {
        //app信息系相关
        if (appInfo.app != null) {
            //应用的ICON
            shareItem.setShareIcon(appInfo.app?.icon)
            //应用名称
            shareItem.setShareName(appInfo.app?.name)
            //设置item点击跳转
            shareItem.setOnClickListener {

                // The name is read at click time; the event is logged only when it is non-null.
                val tdCodeName = appInfo.app?.name
                tdCodeName?.apply {
                    EventReporter.tracker.trackEvent(context, "${statisticsType}-进入应用详情", tdCodeName)
                }
                JumpRouter.jump(context,appInfo.app?.jumpUrl, Bundle().apply {
                    this.putString("appId", "${appInfo.app?.id}")
                })
                // The id goes through a string template, so a null app or id is sent as the text
                // "null".
                DataReporter.getInstance().reportAdClick(context, "", statisticsType, "${appInfo.app?.id}", appInfo.app?.name)
            }
        }
        //包大小和下载量
        if (appInfo.appCount != null && (appInfo.appCount?.downloadNum != 0)) {
            val downloadNum = appInfo.appCount?.downloadNum ?: 0
            // Counts of ten thousand or more are shown in 万 with one decimal. For example, 25000
            // gives 2.5 → "2.5万下载", and 123456 gives 12.3456 → "12.3万下载".
            if (downloadNum >= 10000) { //当下载量达到一万
                // 格式化小数
                val df = DecimalFormat("0.0")
                val sizeStr = if (appInfo.androidPackage != null) {
                    appInfo.androidPackage?.sizeStr
                } else ""
                shareItem.setShareDownloads(sizeStr,df.format(downloadNum * 1.0 / 10000) + "万下载")
            } else {
                val sizeStr = if (appInfo.androidPackage != null) {
                    appInfo.androidPackage?.sizeStr
                } else ""
                shareItem.setShareDownloads(sizeStr, "$downloadNum" + "次下载")
            }
        } else {
            // With no usable count, only the package size is set, and only when a package exists.
            // Otherwise the item's download text is left unchanged.
            if (appInfo.androidPackage != null) {
                shareItem.setShareDownloads(appInfo.androidPackage?.sizeStr, "")
            }
        }
        //用户信息详情
        if (appInfo.userDetail != null) {
            shareItem.setUserIcon(appInfo.userDetail?.avatar)
            // The nickname is preferred; the username is used when the nickname is null or empty.
            shareItem.setUserName(if (TextUtils.isEmpty(appInfo.userDetail?.nickname)) appInfo.userDetail?.username else appInfo.userDetail?.nickname)
        }
        //应用详情相关信息
        if (appInfo.appDetail != null) {
            shareItem.setShareFeatures(appInfo.appDetail?.features)
        }
    }
}
