/*
 * Binds a TYPE_BANNER_IMG_GAME row to an auto-playing CycleViewPager whose pages come from a
 * BoutiqueCyclePagerAdapter over the row's entries. convert builds a new adapter per bind, sets
 * the page gap and off-screen limit, and applies a CycleScaleInTransformer. A page click goes
 * through handleBannerClick, which needs a network connection and a non-empty list. For an entry
 * with a jump URL it then routes there, logs a detail-entry event and reports an ad click. Entries
 * without a URL are ignored.
 */
package app.home.provider

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.appcenter.widget.banner.listener.OnBannerItemClickListener
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.common.util.ToastUtils
import app.datacollect.report.DataReporter
import app.common.util.DensityUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.BoutiqueCyclePagerAdapter
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.CycleScaleInTransformer
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.CycleViewPager
import com.torvenix.pellanix.download.utils.BmNetWorkUtils

/**
 * <p>
 * 包含banner+游戏的ITEM容器 provider
 */
class BannerWithGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val layoutId: Int get() {
        return R.layout.bm_item_banner_with_game_container
    }

    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_BANNER_IMG_GAME
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val cycleViewPager = helper.getViewOrNull<CycleViewPager>(R.id.vp_banner_view)
        // The adapter is replaced on every bind. Unlike in the image banner provider, it is not
        // kept in a field.
        cycleViewPager?.adapter = createAdapter(context, item?.homeAppInfoDatas, item?.statisticsType)
        // The gap between pages comes from DensityUtils.dp applied to 8f.
        cycleViewPager?.pageMargin = DensityUtils.dp(8f)
        // Following ViewPager's off-screen limit, up to two pages on each side of the current one
        // stay attached instead of being rebuilt while the carousel cycles.
        cycleViewPager?.offscreenPageLimit = 2
        cycleViewPager?.setAutoPlay(true)
        cycleViewPager?.setPageTransformer(CycleScaleInTransformer(0.9F))
    }

    private fun createAdapter(
        context: Context,
        homeAppInfoDatas: List<BmHomeAppInfoEntity>?,
        statisticsType: String?,
    ): BoutiqueCyclePagerAdapter {
        // apply registers the listener and returns the adapter itself, so the caller receives it
        // already wired.
        return BoutiqueCyclePagerAdapter(context, homeAppInfoDatas).apply {
            setOnBannerItemClickListener(object : OnBannerItemClickListener {
                override fun onItemClick(position: Int) {
                    // Captures this bind's list and statistics type, so the reported position
                    // indexes the list the adapter shows.
                    handleBannerClick(context, homeAppInfoDatas, position, statisticsType)
                }
            })
        }
    }

    private fun handleBannerClick(
        context: Context,
        homeAppInfoDatas: List<BmHomeAppInfoEntity>?,
        position: Int,
        statisticsType: String?,
    ) {
        //轮播图适配器，需要判断网络状态
        if (!BmNetWorkUtils.isNetworkConnected()) {
            // Being offline takes precedence over every other case, including an empty list.
            ToastUtils.showToast(context, context.getString(R.string.network_err))
            return
        }
        if (homeAppInfoDatas.isNullOrEmpty()) {
            return
        }
        // The position is used unchecked as the list index.
        val entity = homeAppInfoDatas[position]
        // For an entry without a jump URL nothing follows the checks: no route, no event and no ad
        // report.
        if (!TextUtils.isEmpty(entity.jumpUrl)) {
            val bundle = Bundle()
            bundle.putInt("jumpType", entity.jumpType)
            bundle.putString("name", entity.name)
            bundle.putString("title", entity.name)
            JumpRouter.jump(context, entity.jumpUrl, bundle)
            entity.name?.let {
                // The event is logged after the jump and only for a named entry. A null
                // statisticsType renders as the text null in the label, for example null-进入应用详情.
                EventReporter.tracker.trackEvent(context, "${statisticsType}-进入应用详情", it)
            }

            // Unlike the image banner, this passes the id and name again as the last two
            // arguments.
            DataReporter.getInstance().reportAdClick(context, entity.id.toString(), entity.name,
                entity.id.toString(), entity.name)
        }

    }
}
