/*
 * Binds a grid of pre-inflated BmHeader1SubItem children to the item's homeAppInfoDatas by index,
 * showing one child per entry and hiding the rest. Each shown child gets an icon, a name and a
 * click that records a TCAgent event and routes through JumpRouter. A guide step follows when the
 * hosting activity is not finishing and the NEWBIE_GUIDE flag is not granted. In that case a task
 * runs 500 ms later that scans the children's labels. It hands two guide managers, one for MOD
 * items and one for BT items, to the base class's showNewbieGuide.
 */
package app.home.provider

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.gridlayout.widget.GridLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHeader1SubItem
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight
import com.torvenix.pellanix.basecommons.weight.guild.model.RelativeGuide
import com.tendcloud.tenddata.TCAgent
import app.common.util.ActivityUtils
import app.common.util.DensityUtils
import app.core.common.jump.JumpRouter
import app.common.util.PermissionHelper
import app.dialog2.GuideConfig
import app.dialog2.GuideManager
import app.guide.core.GuideController
import app.home.provider.base.BaseMenuProvider

/**
 *  双排菜单条目
 */
class DoubleMenuProvider : BaseMenuProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_MENU_DOUBLE_HORI

    override val layoutId: Int get() = R.layout.bm_item_menu_double_hori

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {

        val container = helper.getViewOrNull<GridLayout>(R.id.gl_container)

        // A null data list leaves every child as the previous bind left it.
        if (item == null || item.homeAppInfoDatas == null) {
            return
        }

        val homeAppInfoDatas = item.homeAppInfoDatas
        val length = homeAppInfoDatas?.size ?: 0
        val childCount = container?.childCount ?: 0

        for (i in 0 until childCount) {
            // Every child of gl_container must be a BmHeader1SubItem; otherwise the cast on the
            // next line throws.
            val itemView = container?.getChildAt(i) ?: throw NullPointerException("null cannot be cast to non-null type com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHeader1SubItem")
            val subItem = itemView as BmHeader1SubItem
            // For example, 8 children and 5 entries show children 0 to 4 and hide children 5 to 7.
            if (i < length) {
                subItem.visibility = View.VISIBLE
                val childItem = homeAppInfoDatas?.get(i)
                bindSubItem(subItem, childItem)
            } else {
                subItem.visibility = View.GONE
            }
        }

        if (!ActivityUtils.isActivityFinishing(context) && !PermissionHelper.isGranted(context, PermissionHelper.NEWBIE_GUIDE)) {
            // Handler() binds to the calling thread's looper. This check and post repeat on every
            // bind while the flag stays ungranted.
            Handler().postDelayed({
                setupNewbieGuide(container)
            }, 500)
        }
    }

    private fun bindSubItem(subItem: BmHeader1SubItem, childData: BmHomeAppInfoEntity?) {
        // A null entry returns without changes, so the child stays visible as convert set it.
        if (childData == null) {
            return
        }
        // Below API 23 the entry named 小游戏 is hidden, which overrides the visibility convert just
        // set.
        if (Build.VERSION.SDK_INT < 23 && TextUtils.equals("小游戏", childData.name)) {
            subItem.visibility = View.GONE
            return
        }
        val icon = childData.icon
        val name = childData.name
        subItem.setClassifyIcon(icon)
        subItem.setClassifyName(name)
        subItem.setClassifyContainerOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                TCAgent.onEvent(context, "menu1-" + childData.name)
                // Nothing is routed when jumpUrl is null, but the event above is still recorded.
                // The name and title keys both carry the entry name.
                if (childData.jumpUrl != null) {
                    val bundle = Bundle()
                    bundle.putInt("jumpType", childData.jumpType)
                    bundle.putString("name", childData.name)
                    bundle.putString("title", childData.name)
                    bundle.putInt("manage_dataid", childData.dataId)
                    bundle.putString("jump_common_list_filter", childData.filter)
                    JumpRouter.jumpByUrl(context, childData.jumpUrl, bundle)
                }
            }

        })
    }

    private fun setupNewbieGuide(container: GridLayout?) {
        val mManager: GuideManager = GuideManager.create()
        val mManagerBT: GuideManager = GuideManager.create()
        val count = container?.childCount ?: 0
        (0 until count).forEach { i ->
            val childAt = container?.getChildAt(i) ?: throw NullPointerException("null cannot be cast to non-null type com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHeader1SubItem")
            val subItem = childAt as BmHeader1SubItem
            // Labels are read back from the bound views, and the loop does not check visibility,
            // so hidden children are scanned too. Empty labels are skipped.
            if (subItem.name != null && !TextUtils.isEmpty(subItem.name.text.toString())) {
                val btnText = subItem.name.text.toString()
                val mConfig = GuideConfig.GuideConfigBuilder()
                        .setRelativeGuide(object : RelativeGuide(R.layout.view_newbie_guide_img_down, Gravity.TOP, DensityUtils.dp2px(context, 10f)) {
                            override fun onLayoutInflated(view: View, controller: GuideController) {}
                        })
                        .build()
                // Matching is by substring in either all-caps or lowercase form. A label
                // containing both MOD and BT is added to both managers with the same config.
                if (btnText.contains("MOD") || btnText.contains("mod")) {
                    mManager.addHighLight(subItem, HighLight.Shape.ROUND_RECTANGLE, 12, 15, mConfig)
                }
                if (btnText.contains("BT") || btnText.contains("bt")) {
                    mManagerBT.addHighLight(subItem, HighLight.Shape.ROUND_RECTANGLE, 12, 15, mConfig)
                    // Each BT match sets the same layout, so repeated calls change nothing after
                    // the first.
                    mManagerBT.setLayoutRes(R.layout.view_guide_home_bt_benefit)
                }
            }
        }
        showNewbieGuide(mManager, mManagerBT)
    }

}
