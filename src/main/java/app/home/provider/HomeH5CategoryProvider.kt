/*
 * Binds one home-list row: an optional title bar, plus a fixed set of pre-inflated app cards that
 * are filled from homeAppInfoDatas. convert binds the title first. It then walks the card
 * container and shows each slot whose entry has an app, hiding the others. Each visible card gets
 * an icon, a name, a tag line, and either keyword chips or an intro with a type label. Tapping a
 * card opens its jump URL, and tapping the play button can start a download.
 */
package app.home.provider

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.core.common.data.check.AppCheckHelpers
import app.datacollect.report.DataReporter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

class HomeH5CategoryProvider:BaseItemProvider<HomeMultipleTypeModel>() {
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val container = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val layout = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        val tv = helper.getViewOrNull<TextView>(R.id.tv_home_template_title)
        // The title is bound before the data null check, so the header is still updated when the
        // row has no app list.
        item?.let { bindTitle(layout, tv, item) }
        if (item?.homeAppInfoDatas == null) return

        val homeAppInfoDatas = item.homeAppInfoDatas
        val realCount = homeAppInfoDatas?.size ?: 0
        val containerCount = container?.childCount?: 0

        // Child 0 is never touched here, so child n shows list entry n-1. For example, with 4
        // children and 2 entries, children 1 and 2 show entries 0 and 1, and child 3 is hidden.
        for (index in 1 until containerCount) {
            // Every child from index 1 on must be a ViewGroup, or this cast throws.
            val view = container?.getChildAt(index) as ViewGroup
            val i = index - 1
            // Entries whose app is null are hidden instead of being shown as empty cards.
            if (i < realCount && item.homeAppInfoDatas?.get(i)?.app != null) {
                view.visibility = View.VISIBLE
                bindItem(view, item, i)
            } else {
                view.visibility = View.GONE
            }
        }
    }

    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_CATEGORY_VERTICAL_H5
    }
    override val layoutId: Int get() = R.layout.bm_item_category_vertical_h5

    /**
     * The caller has already checked that pos is within the list size.
     */
    private fun bindItem(viewGroup: ViewGroup, item: HomeMultipleTypeModel, pos: Int) {
        item.homeAppInfoDatas?.get(pos)?.let { bindAppInfo(viewGroup, it) }
    }

    private fun bindAppInfo(viewGroup: ViewGroup, appInfo: BmHomeAppInfoEntity) {
        val img = viewGroup.findViewById<BmRoundCardImageView>(R.id.img_parent_layout)
        val name = viewGroup.findViewById<TextView>(R.id.app_name)
        val tags = viewGroup.findViewById<TextView>(R.id.tv_tags_show)
        val layKeyWd = viewGroup.findViewById<LinearLayout>(R.id.ll_item_app_keywords)
        val layIntro = viewGroup.findViewById<LinearLayout>(R.id.introduce_layout)
        val tvPlay = viewGroup.findViewById<TextView>(R.id.tv_item_play)
        //应用详情
        val app = appInfo.app
        // Only the icon, the name and both click listeners depend on app. The corner mark, tags
        // and keywords below are bound either way.
        if (app != null) {
            img.setIconImage(appInfo.app?.icon)
            name.text = appInfo.app?.name
            // A tap records the event by app name, opens jumpUrl with the app id and the
            // h5_game_page marker, and then reports the click.
            viewGroup.setOnClickListener {
                appInfo.app?.name?.let { it1 -> EventReporter.trackEvent(context,"H5首页-进入应用详情", it1) }

                val bundle = Bundle()
                bundle.putString("appId", appInfo.app?.id.toString())
                bundle.putString("h5_game_page","h5_game_page")
                JumpRouter.openUrl(context, appInfo.app?.jumpUrl,bundle)

                DataReporter.getInstance().reportAdClick(context, "", "H5首页", appInfo.app?.id.toString(), appInfo.app?.name)
            }

            val appPackageH5 = appInfo.appPackageH5
            tvPlay.setOnClickListener {
                // 未被拦截且有下载地址时，去下载独立app
                if (!AppCheckHelpers.isInterceptedPlay(appPackageH5) && !TextUtils.isEmpty(appPackageH5?.playSwitchDownloadUrl)) {
                    // The download is skipped when the app id is null, even if the play check
                    // passed.
                    appInfo.app?.id?.toLong()
                        ?.let { it1 ->
                            JumpRouter.download(context, appPackageH5?.playSwitchDownloadUrl,
                                it1
                            )
                        }
                }

            }
        }

        img.setTagImage(appInfo.appCornerMarks)

        // The size falls back to an empty string when androidPackage is missing.
        val size = if (appInfo.androidPackage != null) appInfo.androidPackage?.sizeStr else ""
        tags.text = setTags(appInfo.tags, size)

        bindKeywordsOrSummary(appInfo,layKeyWd,layIntro)
    }

    private fun bindKeywordsOrSummary(entity: BmHomeAppInfoEntity,layKeyWd:LinearLayout,layIntro: LinearLayout) {
        // Keywords take priority. The intro and type label are shown only when the keyword list is
        // null or empty, and the type is the first tag's name.
        if (entity.appKeywords.isNullOrEmpty()) {
            layKeyWd.visibility =View.GONE
            layIntro.visibility = View.VISIBLE
            val intro = entity.app?.summary ?: ""
            var type: String? = ""
            if (!entity.tags.isNullOrEmpty() && entity.tags!!.size > 0) {
                type = entity.tags?.get(0)?.name
            }
            bindIntroAndType(type,intro,layIntro)
        } else {
            layKeyWd.visibility =View.VISIBLE
            layIntro.visibility = View.GONE
            bindKeywords(entity.appKeywords, layKeyWd)
        }
    }

    /**
     * Fills the layout's TextView children in order, so every child must be a TextView. With 3
     * slots and 2 words, slots 0 and 1 show words and slot 2 is hidden. A blank word hides its own
     * slot.
     */
    private fun bindKeywords(list: List<AppKeywordsEntity>?, layout: LinearLayout) {
        if (list.isNullOrEmpty()) return

        val realCount = list.size
        val count = layout.childCount
        for (index in 0 until count) {
            val tv = layout.getChildAt(index) as TextView

            if (index < realCount) {
                tv.visibility = View.VISIBLE
                val name = list[index].word
                if (!TextUtils.isEmpty(name)) {
                    tv.text = name
                } else {
                    tv.visibility = View.GONE
                }
            } else {
                tv.visibility = View.GONE
            }
        }
    }


    private fun bindIntroAndType(type:String?,intro:String?,layout: LinearLayout) {
        val tvIntro = layout.findViewById<TextView>(R.id.id_tv_item_app_content)
        val tvType = layout.findViewById<TextView>(R.id.id_tv_item_game_type)
        // intro
        if (!TextUtils.isEmpty(intro)) {
            tvIntro.visibility =View.VISIBLE
            // The summary is parsed as HTML, so its markup is rendered rather than shown as text.
            tvIntro.text = Html.fromHtml(intro)
        } else {
            tvIntro.visibility =View.GONE
        }

        // type
        if (!TextUtils.isEmpty(type)) {
            tvType.visibility =View.VISIBLE
            tvType.text = type
        } else {
            tvType.visibility =View.GONE
        }

    }

    private fun bindTitle(titleContainer: LinearLayout?, tvTitle: TextView?, item: HomeMultipleTypeModel) {
        // The title bar is hidden when the title, or its data list, is missing or empty. Only the
        // first data entry is ever used.
        if (item.title == null || item.title?.data == null || (item.title?.data?.size ?: 0) <= 0) {
            titleContainer?.visibility =View.GONE
            return
        }
        titleContainer?.visibility =View.VISIBLE
        val title = item.title?.data?.get(0)?.leftTitle
        if (!TextUtils.isEmpty(title)) {
            tvTitle?.text = title
        } else {
            tvTitle?.text = ""
        }
        // The jump URL, data id and filter are read when the tap happens, while the title text was
        // captured at bind time.
        titleContainer?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val jump_url = item.title?.data?.get(0)?.jumpUrl
                val data_id = item.title?.data?.get(0)?.dataId
                val filter = item.title?.data?.get(0)?.filter
                title?.let {
                    EventReporter.trackEvent(context,"${item.statisticsType}-更多", it)
                }
                val bundle = Bundle()
                bundle.putString("title", title)
                // manage_dataid is put in the bundle only when a data id exists.
                if (data_id != null) bundle.putInt("manage_dataid", data_id)
                bundle.putString("jump_common_list_filter", filter)
                JumpRouter.openUrl(context, jump_url, bundle)
            }
        })
    }

    /**
     * Joins at most the first two tag names with " · " and adds two trailing spaces. For example,
     * tags A, B and C give "A · B  ". A null or empty tag list gives an empty string.
     */
    private fun setTags(tags: List<TagsEntity>?, sizestr: String?) =
        StringBuilder().apply {
            if (!tags.isNullOrEmpty()) {
                tags.forEachIndexed { index, tagsEntity ->
                    when (index) {
                        0 -> append(tagsEntity.name)
                        1 -> {
                            append(" · ")
                            append(tags[index].name)
                        }
                    }
                }
                append("  ")
            }
        }.toString()
}
