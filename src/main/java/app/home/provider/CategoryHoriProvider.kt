/*
 * Binds a home-page row that shows a tappable section title and a horizontal strip of H5 game
 * slots. convert passes the title to bindTitle. It then walks the fixed child views of the parent
 * layout, pairing slot i with item i and handing each pair to bindAppItem. bindAppItem clears the
 * slot first, then fills in the icon, name, corner marks and two click listeners. Clicks record an
 * event through EventReporter and navigate through JumpRouter.
 */
package app.home.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.datacollect.report.DataReporter
import app.core.common.data.check.AppCheckHelpers

/**
 * 分类——水平排列的 H5 游戏列表。
 */
class CategoryHoriProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val layoutId: Int get() = R.layout.bm_item_category_hori_h5_keyword

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_CATEGORY_HORI_H5_KEYWORD

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val parentLayout = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        val titleContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        val titleView = helper.getViewOrNull<TextView>(R.id.tv_home_template_title)

        if (model == null) return

        bindTitle(titleContainer, titleView, model)

        // With no item list the loop below is skipped, so the slots keep whatever visibility and
        // content they already had.
        if (model.homeAppInfoDatas == null) return
        val items = model.homeAppInfoDatas
        val itemCount = items?.size ?: 0
        val childCount = parentLayout?.childCount ?: 0
        // The slot count comes from the layout, not the data. With 4 child views and 2 items,
        // slots 0 and 1 are shown and bound and slots 2 and 3 are set GONE. With 6 items only the
        // first 4 appear.
        for (i in 0 until childCount) {
            val itemView = parentLayout!!.getChildAt(i)
            if (i < itemCount) {
                itemView.visibility = View.VISIBLE
                bindAppItem(itemView, model, items!![i])
            } else {
                itemView.visibility = View.GONE
            }
        }
    }

    // ========== 标题 ==========

    private fun bindTitle(
        titleContainer: LinearLayout?,
        titleView: TextView?,
        model: HomeMultipleTypeModel
    ) {
        // The title row is shown only when the model has a title with at least one data entry, and
        // only entry 0 is ever read.
        if (model.title == null || model.title?.data == null || (model.title?.data?.size ?: 0) <= 0) {
            if (titleContainer != null) {
                titleContainer.visibility = View.GONE
            }
            return
        }

        if (titleContainer != null) {
            titleContainer.visibility = View.VISIBLE
        }

        val titleText = model.title?.data?.get(0)?.leftTitle
        if (!TextUtils.isEmpty(titleText)) {
            titleView?.text = titleText
        } else {
            // Setting empty text, rather than leaving the old text, keeps a rebound title view
            // from showing an earlier row's title.
            titleView?.text = ""
        }

        titleContainer?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // These three values are read from the model when the title is tapped. Only
                // titleText was captured at bind time.
                val jumpUrl = model.title?.data?.get(0)?.jumpUrl
                val dataId = model.title?.data?.get(0)?.dataId
                val filter = model.title?.data?.get(0)?.filter

                // No event is recorded when the bound title is null, but navigation still happens.
                titleText?.let {
                    EventReporter.tracker.trackEvent(
                        context,
                        "${model.statisticsType}-更多",
                        it
                    )
                }

                val bundle = Bundle()
                bundle.putString("title", titleText)
                // The id key is added only when dataId yields a non-null Int. The title and filter
                // keys are always put, even when their values are null.
                dataId?.toInt()?.let {
                    bundle.putInt("manage_dataid", it)
                }
                bundle.putString("jump_common_list_filter", filter)
                JumpRouter.navigateWithBundle(context, jumpUrl, bundle)
            }
        })
    }

    // ========== 列表项 ==========

    private fun bindAppItem(
        itemView: View,
        model: HomeMultipleTypeModel,
        entity: BmHomeAppInfoEntity?
    ) {
        val icon = itemView.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
        val name = itemView.findViewById<TextView>(R.id.tv_category_hori_app_name)
        val tvDownload = itemView.findViewById<TextView>(R.id.tv_item_play)

        // The slot is reset before binding because the same child views are rebound on every
        // convert. Without this, an earlier item's icon, name or listeners would linger when the
        // new entity or its app is null.
        icon.setIconImage(R.drawable.default_icon)
        name.text = ""
        itemView.setOnClickListener(null)
        tvDownload.setOnClickListener(null)

        // Skip if entity is null
        if (entity == null) return

        // Captured here so the download listener checks this entity's package when it is tapped.
        val localAppPackage = entity.appPackageH5

        // Corner marks are applied even when the entity has no app.
        icon.setTagImage(entity.appCornerMarks)

        val app = entity.app
        // With no app, the icon, name and both click listeners stay at their cleared defaults.
        if (app != null) {
            if (!TextUtils.isEmpty(app.icon)) {
                icon.setIconImage(app.icon)
            } else {
                icon.setIconImage(R.drawable.default_icon)
            }
            // An empty name leaves the slot's name cleared.
            if (!TextUtils.isEmpty(app.name)) {
                name.text = app.name
            }

            // 点击 - 进入应用详情
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    app.name?.let {
                        EventReporter.tracker.trackEvent(
                            context,
                            "${model.statisticsType}-进入应用详情",
                            it
                        )
                    }

                    // The detail jump carries the app id as a string and a fixed h5_game_page
                    // marker. The ad click is reported after navigation is requested.
                    val bundle = Bundle()
                    bundle.putString("appId", app.id.toString())
                    bundle.putString("h5_game_page", "h5_game_page")
                    JumpRouter.navigateWithBundle(context, app.jumpUrl, bundle)

                    DataReporter.getInstance().reportAdClick(
                        context,
                        "",
                        model.statisticsType,
                        app.id.toString(),
                        app.name
                    )
                }
            })

            // 直接下载
            tvDownload.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A download is requested only when the package check returns false and a
                    // play-switch download URL is present. Otherwise the tap does nothing.
                    if (!AppCheckHelpers.AppPackageChecker.check(localAppPackage)) {
                        if (!TextUtils.isEmpty(localAppPackage?.playSwitchDownloadUrl)) {
                            JumpRouter.instance.navigateToDownload(
                                context,
                                localAppPackage?.playSwitchDownloadUrl,
                                app.id
                            )
                        }
                    }
                }
            })
        }
    }
}
