/*
 * Binds a TYPE_TITLE_BG_ENLARGE row to a BmHomepageTitleView that shows left, middle and right
 * titles taken from the row's first entry. convert first sets the view's visibility from that
 * entry. bindTitle then fills in the texts and installs a right-title click handler. The handler
 * logs an event and routes to the entry's jump URL, passing its left title, data id and filter.
 */
package app.home.provider

import android.os.Bundle
import android.view.View
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHomepageTitleView

/**
 * <p>
 * title  provider
 */
class HomeTitleProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    override val layoutId: Int get() {
        return R.layout.home_title_item
    }

    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_TITLE_BG_ENLARGE
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // The title view's visibility is set on every bind, since holders are reused: it is hidden
        // when there is no first entry to supply the titles.
        helper.setGone(R.id.id_iv_homepageVertical_titleview, item.homeAppInfoDatas?.firstOrNull() == null)
        // Runs after the visibility update, and changes nothing when there is no entry to read.
        bindTitle(helper, item)
    }

    private fun bindTitle(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        val home_iv_homepageVertical_titleview = helper.getViewOrNull<BmHomepageTitleView>(R.id.id_iv_homepageVertical_titleview);

        var entity:BmHomeAppInfoEntity? = null
        // Only the first entry supplies the titles. Without one, convert has hidden the view.
        item?.homeAppInfoDatas?.takeIf { it.size>0 }?.let {
            entity = it.get(0)
            // Because let is inline, this return leaves bindTitle itself and skips the text and
            // listener setup.
            if (entity==null)return
            home_iv_homepageVertical_titleview?.setText(entity?.leftTitle,
                entity?.middleTitle,entity?.rightTitle)
            // A new listener replaces the one left by the holder's previous row, so a click always
            // acts on the entry captured here.
            home_iv_homepageVertical_titleview?.setRightTitleClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    entity?.leftTitle?.let {
                        // The event label is the row's statistics type with a fixed suffix, and
                        // its value is the left title. No event is sent when the left title is
                        // null.
                        EventReporter.tracker.trackEvent(context, "${item?.statisticsType}-更多", it)
                    }
                    val bundle = Bundle()
                    // The non-null assertions hold because entity was checked non-null before the
                    // listener was created and is not reassigned afterwards. The left title also
                    // serves as the target's title.
                    bundle.putString("title", entity!!.leftTitle)
                    bundle.putInt("manage_dataid", entity!!.dataId)
                    bundle.putString("jump_common_list_filter", entity!!.filter)
                    JumpRouter.jump(context, entity!!.jumpUrl, bundle)
                }
            })

        }
    }
}
