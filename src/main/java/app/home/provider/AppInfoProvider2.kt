/*
 * Binds one home-list row that shows a single app taken from the model's appInfoData: its name,
 * icon, corner marks, a tag line, and either a keyword row or a summary with a type label. convert
 * passes the entity to bindAppInfo. That method fills the header views and attaches two click
 * listeners, then hands off to bindTags and bindKeywordsOrSummary, which in turn picks
 * bindKeywords or bindSummaryAndType. Views are looked up with getViewOrNull, so a view missing
 * from the layout is skipped instead of failing.
 */
package app.home.provider

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.common.data.check.AppCheckHelpers
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.datacollect.report.DataReporter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/**
 * 应用信息相关
 */
class AppInfoProvider2 : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_H5_APP_INFO
    }

    override val layoutId: Int get() = R.layout.bm_item_h5_homepage_app_info

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val data = model?.appInfoData
        this.bindAppInfo(helper, data)
    }

    /**
     * A null entity returns before any view is touched, so the row keeps whatever an earlier bind
     * put in it.
     */
    private fun bindAppInfo(holder: BaseViewHolder, appInfoEntityData: AppInfoEntity?) {
        if (appInfoEntityData == null) {
            return
        }

        val imgLayout = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        val appName = holder.getViewOrNull<TextView>(R.id.app_name)
        val idTvTagsShow = holder.getViewOrNull<TextView>(R.id.tv_tags_show)
        val llItemAppKeywords = holder.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords)
        val introduceLayout = holder.getViewOrNull<LinearLayout>(R.id.introduce_layout)
        val tvItemPlay = holder.getViewOrNull<TextView>(R.id.tv_item_play)

        appInfoEntityData.let {
            // Name, icon and both click listeners are set when app is non-null and cleared when it
            // is null. Corner marks, tags and keywords below are bound either way.
            if (it.app == null) {
                holder.setText(R.id.app_name, "")
                imgLayout?.setIconImage(null)
                holder.itemView.setOnClickListener(null)
                tvItemPlay?.setOnClickListener(null)
            }
            it.app?.let {
                holder.setText(R.id.app_name, appInfoEntityData.app?.name)

                imgLayout?.run {
                    setIconImage(appInfoEntityData.app?.icon)
                }

                // On a row tap, this reports an event carrying the app name, skipped when the name
                // is null. It then opens the app's jumpUrl through JumpRouter with a bundle
                // holding the id as text and a fixed h5_game_page marker, and reports an ad click
                // for the same id and name. A null id becomes the text "null" through Kotlin's
                // toString on a nullable value.
                holder.itemView.setOnClickListener {
                    appInfoEntityData.app?.name?.let {
                        EventReporter.tracker.trackEvent(
                            context,
                            "H5首页-进入应用详情",
                            it
                        )
                    }
                    val sourceBundle = Bundle()
                    sourceBundle.putString("appId", appInfoEntityData.app?.id.toString())
                    sourceBundle.putString("h5_game_page", "h5_game_page")
                    JumpRouter.jump(
                        context,
                        appInfoEntityData.app?.jumpUrl,
                        sourceBundle
                    )
                    DataReporter.getInstance()
                        .reportAdClick(context, "", "H5首页", appInfoEntityData.app?.id.toString(), appInfoEntityData.app?.name)
                }

                val appPackageH5 = appInfoEntityData.appPackageH5
                tvItemPlay?.run {
                    this.setOnClickListener {
                        // The play button jumps only when AppPackageChecker.check returns false
                        // for the package and playSwitchDownloadUrl is non-empty. The app id,
                        // converted to Long, goes with the jump, and a null id means no jump;
                        // otherwise the tap does nothing.
                        if (!AppCheckHelpers.AppPackageChecker.check(appPackageH5) && !TextUtils.isEmpty(appPackageH5?.playSwitchDownloadUrl)) {
                            appInfoEntityData.app?.id?.toLong()?.let { it1 ->
                                JumpRouter.jumpWithParams(
                                    this@AppInfoProvider2.context,
                                    appPackageH5?.playSwitchDownloadUrl,
                                    it1
                                )
                            }
                        }
                    }
                }
            }
        }
        imgLayout?.run {
            setTagImage(appInfoEntityData.appCornerMarks)
        }

        // fileSize is the package's sizeStr, or an empty string when androidPackage is null.
        val fileSize = if (appInfoEntityData.androidPackage != null) {
            appInfoEntityData.androidPackage?.sizeStr
        } else {
            ""
        }

        idTvTagsShow?.run {
            bindTags(appInfoEntityData.tags, this, fileSize)
        }
        bindKeywordsOrSummary(appInfoEntityData, llItemAppKeywords, introduceLayout)
    }

    /**
     * Exactly one of the two areas is shown. A non-empty appKeywords list shows the keyword row
     * and hides the intro layout. A null or empty list does the reverse and fills the intro with
     * the summary and a type name.
     */
    private fun bindKeywordsOrSummary(item: AppInfoEntity, llItemAppKeywords: LinearLayout?, introduceLayout: LinearLayout?) {
        val keywordsEntities = item.appKeywords
        if (keywordsEntities != null && keywordsEntities.isNotEmpty()) {
            llItemAppKeywords?.visibility = View.VISIBLE
            introduceLayout?.visibility = View.GONE
            bindKeywords(keywordsEntities, llItemAppKeywords)
        } else {
            llItemAppKeywords?.visibility = View.GONE
            introduceLayout?.visibility = View.VISIBLE

            val summary = item.app?.summary?:""
            // The type name is the first tag's name, or an empty string when tags is null or
            // empty. A null name also ends up hiding the type label.
            val typeName=if ((item.tags?.size ?: 0) > 0) item.tags?.get(0)?.name else ""
            bindSummaryAndType(typeName, summary, introduceLayout)
        }
    }

    /**
     * Keywords are mapped by position onto the layout's existing children, each treated as a
     * TextView, and no views are created. Example: 2 keywords and 4 children show children 0 and 1
     * and hide 2 and 3. A keyword with an empty word hides its slot.
     */
    private fun bindKeywords(keywordsEntities: List<AppKeywordsEntity>?, llItemAppKeywords: LinearLayout?) {
        if(keywordsEntities!=null && keywordsEntities.isNotEmpty()){
            val keySize = keywordsEntities.size
            // With a null layout, childCount falls back to 0, so the loop and its cast never run.
            val childCount = llItemAppKeywords?.childCount ?: 0
            for (i in 0 until childCount) {
                val keyText = llItemAppKeywords?.getChildAt(i) as TextView
                if (i < keySize) {
                    keyText.visibility = View.VISIBLE
                    val key = keywordsEntities[i].word
                    if (!TextUtils.isEmpty(key)) {
                        keyText.text = key
                    } else {
                        keyText.visibility = View.GONE
                    }
                } else {
                    keyText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each label is shown only when its text is non-empty. The summary goes through Html.fromHtml,
     * so markup in it appears as styled text.
     */
    private fun bindSummaryAndType(type: String?, summary: String?, itemView: LinearLayout?) {
        val idTvItemAppContent = itemView?.findViewById<TextView>(R.id.id_tv_item_app_content)
        val idTvItemGameType = itemView?.findViewById<TextView>(R.id.id_tv_item_game_type)
        if (!TextUtils.isEmpty(summary)) {
            idTvItemAppContent?.visibility = View.VISIBLE
            idTvItemAppContent?.text = Html.fromHtml(summary)
        } else {
            idTvItemAppContent?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(type)) {
            idTvItemGameType?.visibility = View.VISIBLE
            idTvItemGameType?.text = type
        } else {
            idTvItemGameType?.visibility = View.GONE
        }
    }

    /**
     * Only the first two tag names are used, joined by " · " and followed by two spaces. Example:
     * tags A, B, C give "A · B  ", a single tag A gives "A  ", and a null or empty list sets the
     * text to an empty string.
     */
    private fun bindTags(tags: List<TagsEntity>?, tvTagsShow: TextView, fileSize: String?) {
        var tagsStr = "" //标签 游戏：爆炸·格子
        val sb = StringBuilder()
        if (tags != null && !tags.isEmpty()) {
            val size = tags.size
            var i = 0
            while (i < size) {
                if (i == 0) {
                    sb.append(tags[i].name)
                } else if (i == 1) {
                    sb.append(" · ")
                    sb.append(tags[i].name)
                }
                i++
            }
            sb.append("  ")
        }
        tagsStr += sb.toString()
        tvTagsShow.text = tagsStr
    }

}
