/*
 * Binds a home-list row of up to three apps, plus a control that requests another page of apps for
 * that row. A tap on either control view advances a page counter kept per adapter position in
 * anotherDataPageMap. It then posts one of three EventBus events, chosen by pageTag. The payload
 * overload of convert rebinds the three slots from a new app list and writes that list back into
 * the model, so a later full bind shows the same apps. Each slot goes through bindRockBarItem to
 * bindAppView, which hides the slot when it has no app.
 */
package app.home.provider

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.datacollect.report.DataReporter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryRockerEvent
import com.torvenix.pellanix.appcenter.data.event.CollectionCategoryRockerEvent
import com.torvenix.pellanix.appcenter.data.event.RecommendCategoryRockerEvent
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.forum.utils.BmLogUtils
import org.greenrobot.eventbus.EventBus

/**
 * pageTag selects which event a tap posts. anotherDataPageMap may be null and is mutated here, so
 * its owner sees the updated page numbers.
 */
class CategoryRockBarProvider(private var pageTag: Int, private val anotherDataPageMap: SparseIntArray?) : BaseItemProvider<HomeMultipleTypeModel>() {

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {

        val onClickListener = View.OnClickListener {
            //查看是第几页
            var page = 1
            // Without a map, every tap requests page 1.
            if (anotherDataPageMap != null) {
                page = anotherDataPageMap.get(helper.adapterPosition) + 1
                // SparseIntArray.get returns 0 for an unseen position, so the first tap gives 0 +
                // 1 = 1, which is raised to 2. Later taps give 3, 4 and so on, each stored back
                // under the same position.
                if (page == 1) page = 2
                anotherDataPageMap.put(helper.adapterPosition, page)
            }
            model?.apply {

                // Tag 100 posts RecommendCategoryRockerEvent, 200 BoutiqueCategoryRockerEvent and
                // 300 CollectionCategoryRockerEvent, each with the position, the page, the
                // constant 3 and the row's dataId. Any other tag posts nothing, although the
                // counter has already advanced.
                when (pageTag) {
                    100 -> EventBus.getDefault().post(RecommendCategoryRockerEvent(helper.adapterPosition, page, 3, dataId))
                    200 -> EventBus.getDefault().post(BoutiqueCategoryRockerEvent(helper.adapterPosition, page, 3, dataId))
                    300 -> EventBus.getDefault().post(CollectionCategoryRockerEvent(helper.adapterPosition, page, 3, dataId))
                }
            }
        }

        // The control's icon and label share one listener, so a tap on either advances the same
        // counter.
        helper.getViewOrNull<View>(R.id.iv_rock_bar)?.setOnClickListener(onClickListener)
        helper.getViewOrNull<View>(R.id.tv_rock_bar)?.setOnClickListener(onClickListener)


        model?.apply {
            // When the list is null no slot is rebound, and the three slots keep their previous
            // state.
            homeAppInfoDatas?.let { list ->
                for (index in 0 until 3) {
                    val entity = list.getOrNull(index)
                    // Only the first three entries fill the three fixed slots. Slots beyond the
                    // list length are bound with no app, which hides them.
                    bindRockBarItem(index, helper, entity?.app, entity?.appCornerMarks,statisticsType)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel, payloads: List<Any>) {
        try {
            // The cast does not check the generic element type, so a wrong element type fails
            // later at element access, inside the try. An empty payloads list throws
            // IndexOutOfBoundsException here, which neither catch clause handles.
            val list = payloads[0] as MutableList<AppInfoEntity?>?
            list?.let { newList ->
                for (index in 0 until 3) {
                    val entity = newList.getOrNull(index)
                    bindRockBarItem(index, helper,  entity?.app, entity?.appCornerMarks,model?.statisticsType)
                }

                // Every entry, including those past the third, is copied into a fresh
                // BmHomeAppInfoEntity. The result replaces the model's list, so a later full
                // convert of this row shows these apps instead of the old ones.
                val homeAppInfoEntity = ArrayList<BmHomeAppInfoEntity>()
                for (i in newList.indices) {
                    val bAppInfo = BmHomeAppInfoEntity()
                    bAppInfo.app = list[i]?.app
                    bAppInfo.appCornerMarks = list[i]?.appCornerMarks
                    homeAppInfoEntity.add(bAppInfo)
                }
                model?.homeAppInfoDatas = homeAppInfoEntity
            }
        } catch (e: ClassCastException) {

        } catch (e: NullPointerException) {

        }

    }


    override val layoutId: Int
        get() = R.layout.bm_item_category_hori_rock_bar

    override val itemViewType: Int
        get() = HomeMultipleTypeModel.TYPE_CATEGORY_HORI_ROCKER

    /**
     * Maps slot index 0, 1 or 2 to its name and icon view ids. Any other index binds nothing.
     */
    private fun bindRockBarItem(index: Int, holder: BaseViewHolder, entity: AppEntity?, list: List<AppCornerMarkEntity>?,statisticsType:String?) {
        when (index) {
            0 -> {
                val textView = holder.getViewOrNull<TextView>(R.id.tv_item_rock_bar_1)
                val iconView = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_rock_bar_1)
                bindAppView(textView, iconView, entity, list,statisticsType)
            }
            1 -> {
                val textView = holder.getViewOrNull<TextView>(R.id.tv_item_rock_bar_2)
                val iconView = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_rock_bar_2)
                bindAppView(textView, iconView, entity, list,statisticsType)
            }
            2 -> {
                val textView = holder.getViewOrNull<TextView>(R.id.tv_item_rock_bar_3)
                val iconView = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_rock_bar_3)
                bindAppView(textView, iconView, entity, list,statisticsType)
            }
        }
    }

    private fun bindAppView(appName: TextView?, appIcon: BmRoundCardImageView?, entity: AppEntity?, list: List<AppCornerMarkEntity>?,statisticsType: String?) {
        // apply returns the non-null entity, so the run branch below executes only when entity is
        // null.
        entity?.apply {
            // Both views are made visible again because an earlier bind of this recycled row may
            // have hidden the slot.
            appName?.visibility = View.VISIBLE
            appIcon?.visibility = View.VISIBLE
            appName?.text = entity.name
            appIcon?.setIconImage(entity.icon)
            appIcon?.setTagImage(list)
            // A click writes a log line, tracks an event keyed by statisticsType when the name is
            // non-null, jumps with appId in the Bundle and sends an ad-click report whose second
            // argument is an empty string.
            val onClickListener = View.OnClickListener {

                BmLogUtils.log("SY", statisticsType+"-进入应用详情"+entity.name)
                entity.name?.let { nameStr ->
                    val event = statisticsType + "-进入应用详情"
                    EventReporter.tracker.trackEvent(context, event, nameStr)
                }
                val intent = Bundle()
                intent.putString("appId", entity.id.toString())
                JumpRouter.jump(context, entity.jumpUrl, intent)

                DataReporter.getInstance().reportAdClick(
                    context,
                    "",
                    statisticsType,
                    entity.id.toString(),
                    entity.name
                )
            }

            appName?.setOnClickListener (onClickListener)
            appIcon?.setOnClickListener(onClickListener)
        } ?: run {
            // A slot with no app hides both its name and its icon.
            appName?.visibility = View.GONE
            appIcon?.visibility = View.GONE
        }
    }

}
