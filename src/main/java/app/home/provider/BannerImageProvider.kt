/*
 * Binds a home-feed row of type TYPE_BANNER_IMG to an auto-playing CycleViewPager of images. Each
 * convert call builds a new CyclePagerAdapter from the row's entries and routes its item clicks to
 * handleBannerClick, passing the same list and statistics type. It also attaches a
 * CyclePageTransformer built around that pager. A click does nothing but toast when offline and
 * does nothing at all when the list is empty. Otherwise it logs the event and, if the entry has a
 * jump URL, routes to it and reports an ad click.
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
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.CyclePageTransformer
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.CyclePagerAdapter
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.CycleViewPager
import com.torvenix.pellanix.download.utils.BmNetWorkUtils

/**
 * <p>
 * 简单的图片banner provider
 */
class BannerImageProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Holds the adapter from the most recent createAdapter call. Every bind replaces it, so with
     * several banner rows on screen it refers only to the last one bound.
     */
    var adapter : CyclePagerAdapter ?= null

    override val layoutId: Int get() {
        return R.layout.bm_item_banner_img
    }

    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_BANNER_IMG
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val banner = helper.getViewOrNull<CycleViewPager>(R.id.banner)
        // A new adapter is created on every bind rather than reused, so a recycled holder does not
        // keep the previous row's images or click handler.
        banner?.adapter = createAdapter(context, item?.homeAppInfoDatas, item?.statisticsType)
        banner?.setAutoPlay(true)
        // When the pager view is missing, the safe call skips evaluating its argument too, so no
        // transformer is built.
        banner?.setPageTransformer(createPageTransformer(banner))

    }

    private fun createAdapter(
        context: Context,
        homeAppInfoDatas: List<BmHomeAppInfoEntity>?,
        statisticsType: String?
    ): CyclePagerAdapter? {
        adapter = CyclePagerAdapter(context, homeAppInfoDatas)
        adapter?.setOnBannerItemClickListener(object : OnBannerItemClickListener {
            override fun onItemClick(position: Int) {
                // The listener captures this row's list and statistics type, so the position it
                // reports indexes the same list the adapter was built from.
                handleBannerClick(context, homeAppInfoDatas, position, statisticsType)
            }
        })
        return adapter

    }

    private fun createPageTransformer(banner: CycleViewPager?): CyclePageTransformer? {
        return CyclePageTransformer(banner)
    }


    private fun handleBannerClick(
        context: Context,
        homeAppInfoDatas: List<BmHomeAppInfoEntity>?,
        position: Int,
        statisticsType: String?
    ) {
        //轮播图适配器，需要判断网络状态
        if (!BmNetWorkUtils.isNetworkConnected()) {
            // The offline check runs first, so an empty list still shows the network error toast
            // when there is no connection.
            ToastUtils.showToast(context, context.getString(R.string.network_err))
            return
        }
        if (homeAppInfoDatas.isNullOrEmpty()) {
            return
        }
        // The position is used directly as the index, so it must fall within the list the adapter
        // received.
        val entity = homeAppInfoDatas[position]
        //点击事件统计
        statisticsType?.let {
            // The event is logged before the jump URL check, so entries without a URL are still
            // counted. A null name is sent as an empty string.
            EventReporter.tracker.trackEvent(context, it, entity.name ?: "")
        }
        if (!TextUtils.isEmpty(entity.jumpUrl)) {
            val bundle = Bundle()
            // The entry name goes in under both the name and title keys for the routed target.
            bundle.putInt("jumpType", entity.jumpType)
            bundle.putString("name", entity.name)
            bundle.putString("title", entity.name)
            JumpRouter.jump(context, entity.jumpUrl, bundle)
            // The ad click is reported only when a jump happened, and the last two arguments are
            // null here.
            DataReporter.getInstance().reportAdClick(context, entity.id.toString(), entity.name,
                null, null)
        }
    }
}
