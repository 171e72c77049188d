/*
 * Binds home-page list rows of the app-info type inside a multi-type adapter, filling the icon,
 * name, download count, size, first tag, description and download button from an AppInfoEntity. A
 * full bind goes through convert, which records the row's adapter position under the app id in the
 * map passed in at construction, then calls bindItem. bindItem hands the button to
 * bindDownloadButton, which builds a download record when the entity has none and passes it to
 * bindDownloadState. The payload form of convert skips all of that and only refreshes the button's
 * progress and status. Keyword chips are styled by KeywordTagBinder through KeywordTagLayouter.
 */
package app.home.provider

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.internal.FlowLayout
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.utils.ImageUtil
import com.torvenix.pellanix.appcenter.utils.KeywordTagLayouter
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import app.core.base.common.ui.click.NoDoubleClickListener
import app.datacollect.report.DataReporter
import app.common.util.EventReporter
import app.common.util.FileLogger
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import app.common.util.ToastUtils
import app.sandbox.Sandbox
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import app.download.install.AppInstallHelper
import app.util.holder.ObjectBox

import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * The position map is owned by whoever creates this provider, so that holder can look up which row
 * currently shows a given app id.
 */
class AppInfoProvider(val mDownloadPositionMap: ConcurrentHashMap<Long, Int>) : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Row layout inflated for every item of this view type.
     */
    override val layoutId: Int
        get() = R.layout.bm_item_homepage_appinfo
    /**
     * Ties this provider to models whose type is TYPE_APP_INFO, so the adapter routes only those
     * rows here.
     */
    override val itemViewType: Int
        get() = HomeMultipleTypeModel.TYPE_APP_INFO

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        // A model without appInfoData, or an entity without app, returns before any view is
        // touched, so a recycled row keeps whatever the previous item left in it.
        val entity = model?.appInfoData ?: return
        entity.app?.let {
            // The entry is overwritten on each bind, so after scrolling it holds the latest
            // position at which this app id was bound.
            mDownloadPositionMap[it.id.toLong()] = helper.adapterPosition
            this.bindItem(helper, entity)
        }
    }

    /**
     * Partial refresh: the first payload is treated as an AppInfo, and only the progress button is
     * updated, leaving text and images as they were.
     */
    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel, payloads: List<Any>) {
        super.convert(helper, model, payloads)
        try {
            val appInfo = payloads[0] as AppInfo?
            val progressButton = helper.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
            if (appInfo != null) {
                progressButton?.updateProgress(appInfo.progress)
                progressButton?.updateStatus(appInfo)
            }
        } catch (e: ClassCastException) {
            FileLogger.helper.logDefault("AppInfoProvider" + e.message)
        } catch (e: NullPointerException) {
            FileLogger.helper.logDefault("AppInfoProvider" + e.message)
        }

    }

    /**
     * Every optional field has an explicit hide or clear branch, because row views are recycled
     * and would otherwise keep the previous app's values.
     */
    private fun bindItem(holder: BaseViewHolder, entity: AppInfoEntity?) {
        if (entity == null) return
        //设置app图标 与 tag 图标
        val imgParent = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        if (entity.app != null) {
            holder.setText(R.id.app_name, entity.app?.name)
            imgParent?.setIconImage(entity.app?.icon)
        }
        imgParent?.setTagImage(entity.appCornerMarks)

        // 设置app下载次数
        if (entity.appCount == null || (entity.appCount?.downloadNum == 0)) {
            holder.setGone(R.id.id_tv_item_app_download_num, true)
        } else {
            holder.setGone(R.id.id_tv_item_app_download_num, false)
            val downloadNum = entity.appCount?.downloadNum ?: 0
            // Counts of 10000 or more are shown in units of ten thousand with one decimal: 12345
            // becomes 1.2345, formatted as "1.2". 9999 is shown as-is with the per-download
            // suffix.
            if (downloadNum >= 10000) {
                holder.setText(R.id.id_tv_item_app_download_num, DecimalFormat("0.0").format(downloadNum * 1.0 / 10000) + "万下载")
            } else {
                holder.setText(R.id.id_tv_item_app_download_num, "$downloadNum" + "次下载")
            }
        }

        // 设置app包信息
        if (entity.androidPackage != null) {
            holder.setGone(R.id.id_tv_item_app_size, false)
            holder.setText(R.id.id_tv_item_app_size, entity.androidPackage?.sizeStr)
        } else {
            holder.setGone(R.id.id_tv_item_app_size, true)
        }

        //设置app类型标签 如：冒险，经营
        if (entity.tags != null && entity.tags?.size != 0) {
            holder.setGone(R.id.id_tv_item_game_type, false)
            holder.setText(R.id.id_tv_item_game_type, entity.tags?.get(0)?.name)
        } else {
            holder.setGone(R.id.id_tv_item_game_type, true)
        }

        //用户信息
        if (entity.userDetail != null) {
            holder.setGone(R.id.id_civ_item_user_icon, false)
            ImageHelper.loadImageAlt(context, entity.userDetail?.avatar, holder.getViewOrNull<ImageView>(R.id.id_civ_item_user_icon))
            if (entity.appDetail != null) {
                holder.setText(R.id.id_tv_item_app_content, Html.fromHtml(entity.appDetail?.features))
            } else {
                holder.setText(R.id.id_tv_item_app_content, "")
            }
        } else {
            holder.setGone(R.id.id_civ_item_user_icon, true)
            if (entity.app != null) {
                holder.setText(R.id.id_tv_item_app_content, Html.fromHtml(entity.app?.summary))
            } else {
                holder.setText(R.id.id_tv_item_app_content, "")
            }
        }

        //下载按钮
        holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)?.let {
            bindDownloadButton(it, entity)
        }

        // Clicking the row tracks the event, opens app.jumpUrl with the app id as a string extra,
        // and reports the click.
        holder.getViewOrNull<View>(R.id.constraint_layout)?.setOnClickListener {
            EventReporter.tracker.trackEvent(this@AppInfoProvider.context, "首页-免费精品-进入详情页", entity.app?.name ?: "")
            val bundle = Bundle()
            bundle.putString("appId", entity.app?.id.toString())
            JumpRouter.jump(this@AppInfoProvider.context, entity.app?.jumpUrl, bundle)
            DataReporter.getInstance().reportAdClick(this@AppInfoProvider.context, "", "首页-免费精品", "${entity.app?.id}", entity.app?.name)
        }
    }

    /**
     * Picks the record that drives the button: the entity's own downloadAppInfo, or one built from
     * the package data.
     */
    private fun bindDownloadButton(button: BmDetailProgressNewButton, entity: AppInfoEntity) {
        var downloadAppInfo = entity.downloadAppInfo
        val app = entity.app
        val appPackage = entity.androidPackage

        // A record is built only when app and package are both present. It lives in the local
        // variable only, so every bind rebuilds it and calls AppInstallHelper.install again.
        if (downloadAppInfo == null && app != null && appPackage != null) {
            // 将接口返回的包数据转化为将要被下载的APP数据
            downloadAppInfo = AppDownloadHelper.createFromPackageEntity(
                appPackage,
                app.name,
                app.icon,
                app.startMode
            )
            // 检测安装
            AppInstallHelper.install(
                context,
                downloadAppInfo,
                Sandbox.isAppInstalled(downloadAppInfo?.apppackagename)
            )
        }

        if (downloadAppInfo != null) {
            button.visibility = View.VISIBLE
            this.bindDownloadState(button, downloadAppInfo, entity)
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift.
            button.visibility = View.INVISIBLE
        }
    }

    /**
     * The click listener captures this appInfo and entity, so each rebind replaces it with one
     * bound to the current item.
     */
    private fun bindDownloadState(button: BmDetailProgressNewButton, appInfo: AppInfo, entity: AppInfoEntity) {
        button.setType("blue")
        // 绑定下载状态
        button.updateProgress(appInfo.progress)
        button.updateStatus(appInfo)

        button.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // For appstatus 2, the click first checks both the device and Sandbox for the
                // package. If neither has it, the status is reset to 0, a sticky ObjectBox event
                // carries the record, and no download starts on this click.
                if (appInfo.appstatus == 2) {
                    val installed = AppInstallChecker.isAppInstalled(context, appInfo.apppackagename)
                    val sandboxInstalled = Sandbox.isAppInstalled(appInfo.apppackagename)
                    if (!installed && !sandboxInstalled) {
                        ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                        appInfo.appstatus = 0
                        EventBus.getDefault().postSticky(ObjectBox(appInfo))
                        return
                    }
                }

                // The download starts only while write-storage permission is held. Note that it
                // passes entity.jumpUrl, not app.jumpUrl.
                if (EasyPermissions.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    entity.app?.name?.let {
                        EventReporter.tracker.trackEvent(context, "首页-免费精品-点击下载", it)
                    }
                    AppDownloadHelper.openDownload(context, appInfo, button, entity.jumpUrl)
                } else {
                    // 权限提示框
                    AppSettingsDialog.Builder(context as Activity)
                        .setTitle(context.getString(R.string.permission_requirements))
                        .setRationale(context.getString(R.string.permission_requirements_hint))
                        .setPositiveButton(context.getString(R.string.setting))
                        .setNegativeButton(context.getString(R.string.no))
                        .setRequestCode(125)
                        .build()
                        .show()
                }
            }
        })
    }

    /**
     * When the layout holds more than six children, every child from index 5 onward is removed, so
     * 7 children become 5. A layout with exactly six keeps all six. The layouter then receives
     * list.size and the binder.
     */
    private fun bindKeywords(list: List<AppKeywordsEntity>, layout1: FlowLayout) {
        val childCount = list.size
        val layouter = KeywordTagLayouter()
        if (layout1.childCount > 6) {
            for (i in layout1.childCount - 1 downTo 5) {
                layout1.removeViewAt(i)
            }
        }
        layouter.layout(context, layout1, childCount, "android.widget.TextView", KeywordTagBinder(list))
    }

    /**
     * The binder is called per index. A new view is styled by ImageUtil.applyKeywordStyle, while
     * an existing view gets the trimmed word, a filled background in the keyword's color and white
     * centered text.
     */
    class KeywordTagBinder(private val keywords: List<AppKeywordsEntity>) : KeywordTagLayouter.TagBindListener {
        override fun bindTag(view: View?, i: Int, new: Boolean) {

            view ?: return
            if (new) {
                ImageUtil.applyKeywordStyle(keywords[i], view as TextView)
            } else {
                // A keyword with an empty color falls back to #0089FF.
                var color = if (TextUtils.isEmpty(keywords[i].color)) "#0089FF" else keywords[i].color
                var text: String?
                val textT: CharSequence? = keywords[i].word
                if (keywords[i].word != null) {
                    // trim leading and trailing whitespace/control characters
                    var startPos = 0
                    var endPos = textT?.length?.minus(1) ?: 0
                    var isSpace: Boolean
                    var startEndFlag = true
                    // Trims characters with a code of 32 or less from both ends: startPos advances
                    // until a visible character, then endPos retreats. For "  ab " this gives
                    // startPos 2 and endPos 3, so the text is "ab". An all-blank or empty word
                    // yields an empty string.
                    while (startPos <= endPos) {
                        isSpace = if (startEndFlag) {
                            textT?.get(startPos)?.code ?: 0 <= ' '.code
                        } else {
                            textT?.get(endPos)?.code ?: 0 <= ' '.code
                        }
                        if (startEndFlag) {
                            if (!isSpace) {
                                startEndFlag = false
                            } else {
                                startPos++
                            }
                        } else {
                            if (!isSpace) {
                                break
                            }
                            endPos--
                        }
                    }
                    text = textT?.subSequence(startPos, endPos + 1)?.toString()
                } else text = ""

                val textView = (view as TextView)
                textView.text = text
                // The background must be a GradientDrawable, because stroke and fill are set on it
                // directly.
                val drawable2 = textView.background as GradientDrawable
                if (!TextUtils.isEmpty(color)) {
                    try {
                        drawable2.setStroke(2, Color.parseColor(color))
                        drawable2.setColor(Color.parseColor(color))
                        textView.setTextColor(Color.parseColor("#FFFFFF"))
                        textView.gravity = Gravity.CENTER
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
