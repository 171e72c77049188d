/*
 * Binds a home-list row that has a title and a fixed set of CardView children inside a
 * LinearLayout. Each card is filled from one entry of the first data element's subList, and cards
 * with no entry are hidden. The payload overload takes a replacement list of AppInfoEntity and
 * redraws the cards the same way. It then writes that list back into the model's subList, so a
 * later full bind shows the same apps. The change button keeps a per-adapter-position page counter
 * in the optional SparseIntArray and posts one of three EventBus events, chosen by pageTag.
 */
package app.home.provider

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import app.datacollect.report.DataReporter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.data.event.CollectionCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.data.event.RecommendCategoryTitleChangeEvent
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import org.greenrobot.eventbus.EventBus

/**
 * pageTag chooses which event the change button posts. anotherDataPageMap is kept by reference, so
 * the same page table can be shared with whoever created it.
 */
class CategoryHoriImgProvider(
    pageTag: Int,
    anotherDataPageMap: SparseIntArray?
) : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * This is always overwritten from the constructor argument in init, so convert never sees the
     * -1 initializer.
     */
    private var pageTag: Int = -1

    /**
     * Keys are adapter positions, not views, so counters survive holder recycling and persist
     * across rebinds.
     */
    private val dataPageMap: SparseIntArray?

    init {
        this.pageTag = pageTag
        this.dataPageMap = anotherDataPageMap
    }

    /**
     * The adapter picks this provider for every item whose type equals TYPE_CATEGORY_TITLE.
     */
    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_CATEGORY_TITLE

    override val layoutId: Int get() = R.layout.bm_item_category_hori_with_img_container

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // Only the first element of homeAppInfoDatas is read. A null or empty list hides the whole
        // row, so a recycled holder does not show stale content.
        if (item?.homeAppInfoDatas != null && (item.homeAppInfoDatas?.size ?: 0) > 0) {
            helper.itemView.visibility = View.VISIBLE
            val homeAppInfoDataEntity = item.homeAppInfoDatas?.get(0)
            val title = homeAppInfoDataEntity?.leftTitle
            helper.setText(R.id.tv_category_hori_with_img_container_title, title)
            val llContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_with_img_container)
            val subList = item.homeAppInfoDatas?.get(0)?.subList
            // A null subList leaves the cards exactly as the previous bind left them, while the
            // title and the change button are still rebound.
            subList?.let {
                var position = 0
                val count = subList.size
                // The number of cards comes from the layout, not from the data. For example, with
                // three child cards and five entries only entries 0 to 2 are shown; with three
                // cards and one entry, cards 1 and 2 are set to GONE.
                val viewCount = llContainer?.childCount ?: 0
                while (position < viewCount) {
                    // Every child of the container must be a CardView, otherwise this cast throws.
                    val itemView = llContainer?.getChildAt(position) as CardView
                    if (position < count) {
                        itemView.setVisibility(View.VISIBLE)
                        val img = itemView.findViewById<ImageView>(R.id.iv_category_hori_with_img_container_bg)
                        val icon = itemView.findViewById<ImageView>(R.id.iv_category_hori_with_img_game_icon)
                        val gameName = itemView.findViewById<TextView>(R.id.tv_category_hori_with_img_game_name)
                        val appInfo = subList[position].app
                        // Both branches set the name, icon, background and click listener, because
                        // a recycled card may still hold another app's content.
                        appInfo?.let { app ->
                            gameName.setText(app.name)
                            ImageHelper.loadImageSized(context, app.icon, icon, 4)
                            val promoteImageEntities = subList[position].appPromoteImages
                            // Only the first promote image is used. With none, the default promote
                            // drawable is loaded instead.
                            if (promoteImageEntities != null && promoteImageEntities.isNotEmpty()) {
                                ImageHelper.loadImageAltSized(context, promoteImageEntities[0].promoteImage, img, R.drawable.default_icon_promote)
                            } else {
                                ImageHelper.loadResourceImage(context, R.drawable.default_icon_promote, img)
                            }
                            // The listener captures app and item from this bind, so each rebind
                            // replaces it with one for the current data.
                            itemView.setOnClickListener {
                                val title = app.name
                                if (title != null) {
                                    EventReporter.trackEvent(context, item.statisticsType + "-进入应用详情", title)
                                }
                                val bundle = Bundle()
                                bundle.putString("appId", "${app.id}")
                                JumpRouter.jump(context, app.jumpUrl, bundle)
                                DataReporter.getInstance().reportAdClick(context, "", item.statisticsType, "${app.id}", app.name)
                            }
                        } ?: run {
                            gameName.text = null
                            icon.setImageDrawable(null)
                            itemView.setOnClickListener(null)
                            ImageHelper.loadResourceImage(context, R.drawable.default_icon_promote, img)
                        }
                    } else {
                        itemView.setVisibility(View.GONE)
                    }
                    position++
                }
            }
            val tvChange = helper.getViewOrNull<View>(R.id.tv_category_hori_with_img_container_change)
            // dataId and the page counter are read when the click happens, not at bind time.
            tvChange?.setOnClickListener {
                val dataId = item.homeAppInfoDatas?.get(0)?.dataId
                //无记录表时固定为1；有记录表时未记录的位置取到0，首次切换记为2
                var nextPage = 1
                if (dataPageMap != null) {
                    // SparseIntArray.get returns 0 for a missing key, so the first click for a
                    // position gives 1, which becomes 2. Later clicks give 3, 4 and so on, and
                    // nothing here ever resets the counter.
                    nextPage = dataPageMap.get(helper.adapterPosition) + 1
                    if (nextPage == 1) {
                        nextPage = 2
                    }
                    // The counter is stored before the event is posted, so a second quick click
                    // asks for the next page, not the same one.
                    dataPageMap.put(helper.adapterPosition, nextPage)
                }
                //100：推荐，200：精品，300：合集
                when (pageTag) {
                    // Every event carries the position, the next page, a fixed count of 10 and
                    // dataId as a Long. If dataId is null, nothing is posted.
                    // Any other pageTag, including the default -1, posts nothing.
                    100 -> dataId?.let { EventBus.getDefault().post(RecommendCategoryTitleChangeEvent(helper.adapterPosition, nextPage, 10, it.toLong())) }
                    200 -> dataId?.let { EventBus.getDefault().post(BoutiqueCategoryTitleChangeEvent(helper.adapterPosition, nextPage, 10, it.toLong())) }
                    300 -> dataId?.let { EventBus.getDefault().post(CollectionCategoryTitleChangeEvent(helper.adapterPosition, nextPage, 10, it.toLong())) }
                }
            }
        } else {
            helper.itemView.visibility = View.GONE
        }

    }

    /**
     * Only payloads[0] is read. The cast checks only that it is a List, and a null payload means
     * nothing is redrawn or stored.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel, payloads: List<Any>) {
        // A ClassCastException or NullPointerException anywhere in the body ends the update
        // silently, and cards already redrawn keep their new content.
        try {
            val list = payloads[0] as MutableList<AppInfoEntity?>?
            val llContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_with_img_container)
            list?.let {
                val count = list.size
                val viewCount = llContainer?.childCount ?: 0
                // The same card rule as the full bind applies. Card i shows list entry i, cards
                // past the end are set to GONE, and a null entry or null app clears its card.
                for (position in 0 until viewCount) {
                    val itemView = llContainer?.getChildAt(position) as CardView
                    if (position < count) {
                        itemView.setVisibility(View.VISIBLE)
                        val img = itemView.findViewById<ImageView>(R.id.iv_category_hori_with_img_container_bg)
                        val icon = itemView.findViewById<ImageView>(R.id.iv_category_hori_with_img_game_icon)
                        val gameName = itemView.findViewById<TextView>(R.id.tv_category_hori_with_img_game_name)
                        val appInfo = list[position]?.app
                        val promoteImageEntities = list[position]?.appPromoteImages
                        appInfo?.let { app ->
                            gameName.setText(app.name)
                            ImageHelper.loadImageSized(context, app.icon, icon, 4)
                            if (promoteImageEntities != null && promoteImageEntities.isNotEmpty()) {
                                ImageHelper.loadImageAltSized(context, promoteImageEntities[0].promoteImage, img, R.drawable.default_icon_promote)
                            } else {
                                ImageHelper.loadResourceImage(context, R.drawable.default_icon_promote, img)
                            }
                            itemView.setOnClickListener {
                                val title = app.name
                                if (title != null) {
                                    EventReporter.trackEvent(context, item?.statisticsType + "-进入应用详情", title)
                                }
                                val bundle = Bundle()
                                bundle.putString("appId", "${app.id}")
                                JumpRouter.jump(context, app.jumpUrl, bundle)
                                DataReporter.getInstance().reportAdClick(context, "", item?.statisticsType, "${app.id}", app.name)
                            }
                        } ?: run {
                            gameName.text = null
                            icon.setImageDrawable(null)
                            itemView.setOnClickListener(null)
                            ImageHelper.loadResourceImage(context, R.drawable.default_icon_promote, img)
                        }
                    } else {
                        itemView.setVisibility(View.GONE)
                    }
                }

                // After redrawing, each list entry is copied into a new BmAppSubInfoEntity that
                // carries only app and appPromoteImages. A null entry becomes an entity with both
                // fields null.
                if (item?.homeAppInfoDatas != null && (item.homeAppInfoDatas?.size ?: 0) > 0) {
                    val homeAppInfoDataEntity = item.homeAppInfoDatas?.get(0)
                    //更新当前页面数据
                    val subList = ArrayList<BmAppSubInfoEntity>()
                    for (count in 0 until list.size) {
                        val entity = BmAppSubInfoEntity()
                        entity.app = list[count]?.app
                        entity.appPromoteImages = list[count]?.appPromoteImages
                        subList.add(entity)
                    }
                    // This replaces the subList on the model object held by the adapter, in place,
                    // so the next full convert draws these apps.
                    homeAppInfoDataEntity?.subList = subList
                }
            }
        } catch (e: ClassCastException) {

        } catch (e: NullPointerException) {

        }
    }
}
