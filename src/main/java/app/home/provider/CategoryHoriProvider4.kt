/*
 * Binds a horizontal strip of apps from the model's homeAppInfoDatas into the fixed children of
 * parentLayout. convert hides the whole strip when the list is null or empty. Otherwise it pairs
 * each child after the first with one list entry, hides surplus children, and passes each pair to
 * bindCategoryItem, which sets the icon, corner marks, name and click listener.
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
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/**
 * 1600 H5游戏横向列表
 */
class CategoryHoriProvider4 : BaseItemProvider<HomeMultipleTypeModel>() {
    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_H5_EXPERIENCE
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_category_hori_h5_experience
    }

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        val lineHead=helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        if (data?.homeAppInfoDatas != null && (data.homeAppInfoDatas?.size ?: 0) > 0) {
            // setGone with false shows the strip again after an earlier empty bind hid it.
            helper.setGone(R.id.parentLayout,false)
            val appNum = data.homeAppInfoDatas?.size ?: 0
            val size = lineHead?.childCount ?: 0
            // 子View从下标1开始对应应用数据
            for (i in 1 until size) {
                val child = lineHead?.getChildAt(i)
                // Example: 5 children and 3 apps show children 1 to 3 with apps 0 to 2 and hide
                // child 4. Child 0 is never changed here.
                val realIndex = i - 1
                if (realIndex < appNum) {
                    child?.visibility = View.VISIBLE
                    bindCategoryItem(child,data,realIndex)
                } else {
                    child?.visibility= View.GONE
                }
            }
        } else {
            helper.setGone(R.id.parentLayout,true)
        }
    }

    /**
     * 游戏分类绑定
     */
    private fun bindCategoryItem(view: View?,data: HomeMultipleTypeModel?, i: Int) {
        // Views are found inside the given child, and binding happens only when it contains the
        // name TextView.
        view?.run {
            val typeImg: BmRoundCardImageView = this.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
            val typeName = this.findViewById<TextView>(R.id.tv_category_hori_app_name)
            if (typeName != null) {
                val item = data?.homeAppInfoDatas?.get(i)
                val app = data?.homeAppInfoDatas?.get(i)?.app
                app?.run {
                    item?.let {
                        // An empty icon URL falls back to the default_icon drawable.
                        if (!TextUtils.isEmpty(app.icon)) {
                            typeImg.setIconImage(app.icon)
                        } else {
                            typeImg.setIconImage(R.drawable.default_icon)
                        }
                        typeImg.setTagImage(item.appCornerMarks)

                        if (!TextUtils.isEmpty(app.name)) {
                            typeName.text = app.name
                        } else {
                            typeName.text = ""
                        }

                        // On a tap of the whole child, the tracking event name is prefixed with
                        // the model's statisticsType. JumpRouter then opens app.jumpUrl with the
                        // id and the h5_game_page marker, and an ad click is reported under the
                        // same statisticsType.
                        setOnClickListener {
                            app.name?.let { it1 ->
                                EventReporter.tracker.trackEvent(
                                    this@CategoryHoriProvider4.context,
                                    "${data?.statisticsType}-进入应用详情",
                                    it1
                                )
                            }
                            val sourceBundle = Bundle()
                            sourceBundle.putString("appId", app.id.toString())
                            sourceBundle.putString("h5_game_page", "h5_game_page")
                            JumpRouter.jump(this@CategoryHoriProvider4.context, app.jumpUrl, sourceBundle)
                            DataReporter.getInstance()
                                .reportAdClick(this@CategoryHoriProvider4.context, "", data?.statisticsType, app.id.toString(), app.name)
                        }
                    }
                } ?: run {
                    // Reached when the entry has no app. The child that convert just made visible
                    // is hidden again, so the strip can show fewer items than the list holds.
                    visibility = View.GONE
                }

            }
        }

    }

}
