/*
 * Binds one home-list row made of an optional title bar that opens a list page and a set of app
 * slots, which are the children of the parent layout. convert fills the title from the first title
 * entry. It then walks the layout's children in order: each child with a matching app entry is
 * shown and bound through bindAppItem, and the rest are hidden. Every title or app click records a
 * tracking event and passes a Bundle to JumpRouter. App clicks also send an ad-click report.
 */
package app.home.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.datacollect.report.DataReporter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

class CategoryHoriProvider3: BaseItemProvider<HomeMultipleTypeModel>() {

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val containerView = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        val titleContainerView = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        if (model == null) return
        val data = model.title?.data
        // The title bar is shown only when the title list has at least one entry, and only entry 0
        // is ever read.
        if (data != null && data.size > 0) {
            titleContainerView?.visibility = View.VISIBLE
            val dataBean = data[0]
            val title = dataBean?.leftTitle
            if (!TextUtils.isEmpty(title)) {
                helper.setText(R.id.tv_home_template_title, title)
            } else {
                // The text is cleared explicitly because a recycled row view would otherwise keep
                // the title of the row it showed before.
                helper.setText(R.id.tv_home_template_title, "")
            }
            titleContainerView?.setOnClickListener {
                // The link, id and filter are read from the model at click time, while the title
                // is the value captured when the row was bound.
                val url = model.title?.data?.get(0)?.jumpUrl
                val dataId = model.title?.data?.get(0)?.dataId
                val filter = model.title?.data?.get(0)?.filter
                title?.let { tt ->
                    EventReporter.tracker.trackEvent(context, "${model.statisticsType}-更多", tt)
                }
                val bundle = Bundle()
                bundle.putString("title", title)
                dataId?.let {
                    // dataId is converted with toInt before it is stored under manage_dataid. When
                    // dataId is null, that key is simply absent from the Bundle.
                    bundle.putInt("manage_dataid", it.toInt())
                }
                bundle.putString("jump_common_list_filter", filter)
                JumpRouter.jump(context, url, bundle)
            }
        } else {
            titleContainerView?.visibility = View.GONE
        }

        // When the app list is null this whole block is skipped, and the children keep whatever
        // visibility and content they had before.
        model.homeAppInfoDatas?.let {
            val appDataSize = it.size
            // A missing parent layout gives a count of zero, so no slot is touched.
            val containerCount = containerView?.childCount ?: 0
            for (index in 0 until containerCount) {
                val childView =  containerView?.getChildAt(index)
                // With three children and two app entries, children 0 and 1 are shown and bound
                // and child 2 is hidden. Entries beyond the child count are ignored.
                if (index<appDataSize){
                    childView?.visibility = View.VISIBLE
                    //绑定应用数据
                    childView?.let { cv ->
                        bindAppItem(cv,model, model.homeAppInfoDatas?.get(index))
                    }
                }else{
                    childView?.visibility = View.GONE
                }
            }
        }


    }

    //绑定应用数据
    private fun bindAppItem(itemView: View,currentParentData: HomeMultipleTypeModel,data:BmHomeAppInfoEntity?):Unit{
        //图标
        val ivIcon = itemView.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
        //应用名称
        val tvName = itemView.findViewById<TextView>(R.id.tv_category_hori_app_name)
        // A null entry leaves the slot as convert left it: visible, with its earlier icon and
        // name.
        data?.let {
            // An entry with no app hides this slot and returns from this block.
            val appInfo = it.app ?: run {
                // convert made this child visible just before, so an entry without an app ends up
                // hidden even though its index is within the list.
                itemView.visibility = View.GONE
                // Because let is inline, this return leaves bindAppItem itself and skips the icon,
                // name and click setup.
                return
            }
            if (!TextUtils.isEmpty(appInfo.icon)) {
                ivIcon.setIconImage(appInfo.icon)
            } else {
                // Falls back to the bundled default icon when the entry has no icon value.
                ivIcon.setIconImage(R.drawable.default_icon)
            }
            ivIcon.setTagImage(it.appCornerMarks)
            if (!TextUtils.isEmpty(appInfo.name)) {
                tvName.text = appInfo.name
            } else {
                tvName.text = ""
            }
            itemView.setOnClickListener { _->
                val name = appInfo.name
                name?.let { n ->
                    val event = "${currentParentData.statisticsType}-进入应用详情"
                    EventReporter.tracker.trackEvent(context, event, n)
                }
                val intent = Bundle()
                // The app id is passed as a string under appId, and the same string goes to the
                // ad-click report below.
                intent.putString("appId", appInfo.id.toString())
                JumpRouter.jump(context,appInfo.jumpUrl,intent)

                DataReporter.getInstance().reportAdClick(
                    context,
                    "",
                    currentParentData.statisticsType,
                    appInfo.id.toString(),
                    appInfo.name
                )
            }
        }

    }

    //模块标识的唯一值
    override val itemViewType: Int
        get() = HomeMultipleTypeModel.TYPE_CATEGORY_HORI

    override val layoutId: Int
        get() = R.layout.bm_item_category_hori


}
