/*
 * Binds the new-game row, made of a clickable title bar and a fixed set of CardView children. Each
 * card is filled from one entry of the first data element's subList with a name, an icon, a
 * promote image and an optional date line. Cards beyond the data are hidden, and the whole row is
 * hidden when there is no data. The title bar opens the data element's jumpUrl with the title and
 * dataId in a Bundle. Each card opens its own app and reports the click. There is no payload bind
 * and no paging state here.
 */
package app.home.provider

import android.os.Bundle
import android.text.TextUtils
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
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel

/**
 * 新游预约
 * 游戏数量少于卡片数量时隐藏多余的卡片
 */
class CategoryTitleNewGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_CATEGORY_TITLE_NEW_GAME

    override val layoutId: Int get() = R.layout.bm_item_category_title_new_game_container

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // A null item returns without touching visibility, so the holder keeps whatever the
        // previous bind drew.
        if (item == null) {
            return
        }
        if (item.homeAppInfoDatas != null && (item.homeAppInfoDatas?.size ?: 0) > 0) {
            helper.itemView.visibility = View.VISIBLE
            val TITLE = item.homeAppInfoDatas?.get(0)?.leftTitle
            // A null or empty title is written as an empty string, which clears the title left by
            // a recycled row.
            if (!TextUtils.isEmpty(TITLE)) {
                helper.setText(R.id.tv_home_template_title, TITLE)
            } else {
                helper.setText(R.id.tv_home_template_title, "")
            }
            //标题和部分可以跳转更多的区域的跳转事件
            val llTitle = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
            if (llTitle != null) {
                // jumpUrl and dataId are read from the model when the click happens, but TITLE is
                // the value captured at bind time.
                llTitle.setOnClickListener {
                    val urlString = item.homeAppInfoDatas?.get(0)?.jumpUrl
                    val dataId = item.homeAppInfoDatas?.get(0)?.dataId
                    if (TITLE != null) {
                        EventReporter
                            .trackEvent(
                                context,
                                item?.statisticsType + "-更多",
                                TITLE
                            )
                    }
                    val bundle = Bundle()
                    bundle.putString("title", (TITLE))
                    // manage_dataid is put only when dataId is non-null, so a missing id leaves
                    // the key absent instead of storing a number.
                    if (dataId != null) {
                        bundle.putInt("manage_dataid", dataId)
                    }
                    JumpRouter.jump(context, urlString, bundle)
                }
            }

            val llContainer =
                helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_with_img_container)
            val subList = item.homeAppInfoDatas?.get(0)?.subList
            subList?.let {
                var position = 0
                val count = subList.size
                // The number of cards comes from the layout. For example, four cards with two
                // games show cards 0 and 1 and set cards 2 and 3 to GONE.
                val viewCount = llContainer?.childCount ?: 0
                while (position < viewCount) {
                    val itemView = llContainer?.getChildAt(position) as CardView
                    if (position < count) {
                        itemView.setVisibility(View.VISIBLE)
                        val img =
                            itemView.findViewById<ImageView>(R.id.iv_category_hori_with_img_container_bg)
                        val icon =
                            itemView.findViewById<ImageView>(R.id.iv_category_hori_with_img_game_icon)
                        val gameName =
                            itemView.findViewById<TextView>(R.id.tv_category_hori_with_img_game_name)
                        val date =
                            itemView.findViewById<TextView>(R.id.tv_category_hori_with_img_game_date)
                        val timeData = subList[position].newAppSubscription
                        // The date line shows endTime followed by a fixed suffix only when endTime
                        // is non-empty. A null subscription or an empty endTime hides it. This
                        // runs before the app check, so a card with no app can still show a date.
                        timeData?.let {
                            if (!TextUtils.isEmpty(timeData.endTime)) {
                                date.text = timeData.endTime + "首发"
                                date.visibility = View.VISIBLE
                            } else {
                                date.visibility = View.GONE
                            }
                        } ?: date.run { visibility = View.GONE }
                        val appInfo = subList[position].app
                        // With a null app, the background is reset and the name, icon and click
                        // listener are cleared.
                        appInfo?.let { app ->
                            gameName.setText(app.name)
                            ImageHelper.loadImageSized(context, app.icon, icon, 4)
                            val promoteImageEntities = subList[position].appPromoteImages
                            // Only the first promote image is used. A null or empty list loads the
                            // default promote drawable, so the background never keeps a recycled
                            // image.
                            if (promoteImageEntities != null && promoteImageEntities.isNotEmpty()) {
                                ImageHelper.loadImageAltSized(
                                    context,
                                    promoteImageEntities[0].promoteImage,
                                    img,
                                    R.drawable.default_icon_promote
                                )
                            } else {
                                ImageHelper.loadResourceImage(
                                    context,
                                    R.drawable.default_icon_promote,
                                    img
                                )
                            }
                            // A click tracks the app name under the row's statisticsType when the
                            // name is non-null. It then opens app.jumpUrl with appId as a string
                            // and reports the click through DataReporter.
                            itemView.setOnClickListener {
                                val title = app.name
                                if (title != null) {
                                    EventReporter
                                        .trackEvent(
                                            context,
                                            item?.statisticsType + "-进入应用详情",
                                            title
                                        )
                                }
                                val bundle = Bundle()
                                bundle.putString("appId", "${app.id}")
                                JumpRouter.jump(context, app.jumpUrl, bundle)
                                DataReporter.getInstance().reportAdClick(
                                    context,
                                    "",
                                    item?.statisticsType,
                                    "${app.id}",
                                    app.name
                                )
                            }
                        }
                            ?: run {
                                // Setting the text to an empty string clears the name as fully as
                                // null would, and the cleared listener makes the card inert.
                                gameName.text = ""
                                icon.setImageDrawable(null)
                                itemView.setOnClickListener(null)
                                ImageHelper.loadResourceImage(
                                    context,
                                    R.drawable.default_icon_promote,
                                    img
                                )
                            }
                    } else {
                        itemView.setVisibility(View.GONE)
                    }
                    position++
                }
            }
        } else {
            // Hiding the holder's itemView when there is no data removes the whole row, including
            // the title bar, until a later bind brings data.
            helper.itemView.visibility = View.GONE
        }
    }
}
