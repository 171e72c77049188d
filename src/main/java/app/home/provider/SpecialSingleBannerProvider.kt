/*
 * Binds a home-page card made of one banner image and up to four app tiles, all read from the
 * first entry of the item's homeAppInfoDatas list. convert hides the whole card when that list is
 * null or empty. Otherwise it wires the banner click, loads the banner image and description, then
 * walks slot indices 0 to 3, sending each slot to bindItem or hideItem. bindItem and hideItem map
 * a slot index to the same pair of view ids, and bindAppView fills one tile. Every click records a
 * tracking event, navigates through JumpRouter with a Bundle, and reports an ad click.
 */
package app.home.provider

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import app.datacollect.report.DataReporter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/**
 * 专题单图 banner 卡片，下方最多展示 4 个游戏
 */
class SpecialSingleBannerProvider: BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Sets the number of tile slots; the index-to-view mapping covers only indices 0 to 3, so any
     * higher index finds no views and is skipped.
     */
    val maxItems:Int = 4;
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // A null or empty list hides the item view, and the next line restores VISIBLE because
        // view holders are reused across items.
        if (item?.homeAppInfoDatas == null
            || (item.homeAppInfoDatas?.size ?: 0) <= 0) {
            helper.itemView.visibility = View.GONE
            return
        }
        helper.itemView.visibility = View.VISIBLE

        val bannerImg = helper.getViewOrNull<ImageView>(R.id.iv_special_single_bg)

        run {
            val homeBanner = item.homeAppInfoDatas?.get(0)
            if (homeBanner != null && bannerImg != null) {
                // The listener is replaced on each bind, so it always captures the banner of the
                // item currently bound to this holder.
                bannerImg.setOnClickListener {
                    val name = homeBanner.name
                    // A banner without a name skips only the tracking event; navigation and the
                    // ad-click report still run.
                    if (name != null) {
                        EventReporter.tracker.trackEvent(
                            context,
                            "${item.statisticsType}-进入专题详情",
                            name
                        )
                    }
                    // Extras handed to the destination screen under these keys; the banner id
                    // travels as a string under specialId.
                    val bundle = Bundle()
                    bundle.putString("title", homeBanner.name)
                    bundle.putInt("manage_dataid", homeBanner.dataId)
                    bundle.putString("jump_common_list_filter", homeBanner.filter)
                    bundle.putString("tdCodeName", homeBanner.describe)
                    bundle.putString("imageurl", homeBanner.backgroundUrl)
                    bundle.putString("specialId", homeBanner.id.toString())
                    JumpRouter.jump(context, homeBanner.jumpUrl, bundle)
                    DataReporter.getInstance().reportAdClick(
                        context, "", item.statisticsType,
                        homeBanner.id.toString(), homeBanner.name
                    )
                }
            }
        }

        ImageHelper.loadImageAlt(context,item.homeAppInfoDatas?.get(0)?.backgroundUrl, bannerImg);
        helper.setText(R.id.tv_special_single_desc,item.homeAppInfoDatas?.get(0)?.describe)

        // orEmpty turns a missing subList into an empty list, so every slot falls through to
        // hideItem.
        val subList = item.homeAppInfoDatas?.get(0)?.subList.orEmpty();
        run {
            val toFill = subList.size;
            // Every slot is either bound or hidden on each bind, so a reused holder never keeps
            // tiles from an earlier item. Example: three apps bind slots 0 to 2 and hide slot 3,
            // and six apps show only the first four.
            for (i in 0 until maxItems){
                // A slot whose entry has a null app is hidden, not left empty but visible.
                if (i < toFill && subList[i].app != null){
                    bindItem(i, subList[i].app, subList[i].appCornerMarks, helper, item.statisticsType)
                }else{
                    hideItem(i, helper)
                }
            }
        }
    }

    /**
     * The adapter uses this type to send matching HomeMultipleTypeModel entries to this provider.
     */
    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_SINGLE_BANNER;
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_special_single_game_img_banner_container;
    }

    private fun bindItem(
        index: Int,
        app: AppEntity?,
        cornerMarks: List<AppCornerMarkEntity>?,
        helper: BaseViewHolder,
        statisticsType: String?
    ) {
        var icon: BmRoundCardImageView? = null
        var title: TextView? = null
        // Any index outside 0 to 3 leaves both views null, so the method returns without binding.
        when (index) {
            0 -> {
                icon = helper.getViewOrNull(R.id.iv_special_single_item1)
                title = helper.getViewOrNull(R.id.tv_special_single_item1)
            }
            1 -> {
                icon = helper.getViewOrNull(R.id.iv_special_single_item2)
                title = helper.getViewOrNull(R.id.tv_special_single_item2)
            }
            2 -> {
                icon = helper.getViewOrNull(R.id.iv_special_single_item3)
                title = helper.getViewOrNull(R.id.tv_special_single_item3)
            }
            3 -> {
                icon = helper.getViewOrNull(R.id.iv_special_single_item4)
                title = helper.getViewOrNull(R.id.tv_special_single_item4)
            }
        }
        if (icon == null || title == null) return
        // Slots are made visible again because hideItem may have hidden them on an earlier bind of
        // the same holder.
        icon!!.visibility = View.VISIBLE
        title!!.visibility = View.VISIBLE
        bindAppView(app, cornerMarks, icon!!, title!!, statisticsType)
    }

    private fun bindAppView(
        app: AppEntity?,
        cornerMarks: List<AppCornerMarkEntity>?,
        icon: BmRoundCardImageView,
        title: TextView,
        statisticsType: String?
    ) {
        if (app == null) return
        title.text = app.name
        icon.setIconImage(app.icon)
        // Corner marks are applied only when the list has entries; null or empty skips
        // setTagImage.
        if (cornerMarks != null && cornerMarks.size > 0) {
            icon.setTagImage(cornerMarks)
        }
        // The icon and the title share one listener, so a tap on either does the same tracking,
        // navigation and ad report.
        val onClick = View.OnClickListener {
            val name = app.name
            if (name != null) {
                EventReporter.tracker.trackEvent(
                    context,
                    "$statisticsType-进入应用详情",
                    name
                )
            }
            val bundle = Bundle()
            bundle.putString("appId", app.id.toString())
            JumpRouter.jump(context, app.jumpUrl, bundle)
            DataReporter.getInstance().reportAdClick(
                context, "", statisticsType, app.id.toString(), app.name
            )
        }
        icon.setOnClickListener(onClick)
        title.setOnClickListener(onClick)
    }

    /**
     * Uses the same index-to-id mapping as bindItem; the two must be changed together when slots
     * are added.
     */
    private fun hideItem(index: Int, helper: BaseViewHolder) {
        var title: TextView? = null
        var icon: BmRoundCardImageView? = null
        when (index) {
            0 -> {
                title = helper.getViewOrNull(R.id.tv_special_single_item1)
                icon = helper.getViewOrNull(R.id.iv_special_single_item1)
            }
            1 -> {
                title = helper.getViewOrNull(R.id.tv_special_single_item2)
                icon = helper.getViewOrNull(R.id.iv_special_single_item2)
            }
            2 -> {
                title = helper.getViewOrNull(R.id.tv_special_single_item3)
                icon = helper.getViewOrNull(R.id.iv_special_single_item3)
            }
            3 -> {
                title = helper.getViewOrNull(R.id.tv_special_single_item4)
                icon = helper.getViewOrNull(R.id.iv_special_single_item4)
            }
        }
        if (title == null || icon == null) return
        title!!.visibility = View.GONE
        icon!!.visibility = View.GONE
    }
}
