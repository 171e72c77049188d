/*
 * Binds the banner-ad row of a home list. convert hides the banner when the model has no app-info
 * list. Otherwise it gives the banner a fresh BannerAdvAdapter over that list, a click listener
 * and a rectangle indicator sized in dp. A tap passes the tapped entity and the model's
 * statisticsType to handleBannerClick. That method checks the network, records a tracking event,
 * then navigates through JumpRouter and reports the ad click.
 */
package app.home.provider

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.common.util.ToastUtils
import app.datacollect.report.DataReporter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.BannerAdvAdapter
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils

class BannerAdvProvider: BaseItemProvider<HomeMultipleTypeModel>() {
    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_BANNER_ADV

    override val layoutId: Int get() = R.layout.bm_item_banner_adv

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        // With a null list nothing is rebound, so the banner is hidden to keep a reused one from
        // showing its earlier adapter and listener.
        helper.setGone(R.id.banner_adv, data?.homeAppInfoDatas == null)
        if (data?.homeAppInfoDatas == null) return
        // The view is typed with the entity and adapter type arguments so that setAdapter and the
        // listener accept BmHomeAppInfoEntity items.
        val banner = helper.getView<Banner<BmHomeAppInfoEntity, BannerAdvAdapter>>(R.id.banner_adv)
        // A new adapter is built on every bind, so a recycled holder shows this model's list
        // rather than the previous one.
        banner.setAdapter(BannerAdvAdapter(data.homeAppInfoDatas))
        banner.setOnBannerListener(object : OnBannerListener<BmHomeAppInfoEntity?> {
            override fun OnBannerClick(bannerData: BmHomeAppInfoEntity?, position: Int) {
                // The listener's parameter is nullable, and this check both drops null taps and
                // smart-casts the entity.
                if (bannerData is BmHomeAppInfoEntity) {
                    // The model's statisticsType arrives as beforeText and becomes the tracking
                    // event name.
                    handleBannerClick(context, bannerData, position, data.statisticsType)
                }
            }
        })
        // A new indicator is made on each bind, and the settings below configure it. Their dp
        // values go through BannerUtils.dp2px and toInt, which truncates to whole pixels.
        banner.setIndicator(RectangleIndicator(context))
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(8f).toInt())

        //未选中宽度
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(4f).toInt())

        //高度
        banner.setIndicatorHeight(BannerUtils.dp2px(4f).toInt())

        //每个角标之间的间距
        banner.setIndicatorSpace(BannerUtils.dp2px(2f).toInt())

        //选中的颜色
        banner.setIndicatorSelectedColor(-0xff7601)

        //未选中的颜色
        banner.setIndicatorNormalColor(-0x3b3b3c)

        //圆角半径
        banner.setIndicatorRadius(4)

    }

    private fun handleBannerClick(context: Context, data: BmHomeAppInfoEntity?, position: Int, beforeText: String?) {
        // The network check runs first, so when offline only the toast appears and there is no
        // tracking, navigation or report, even for a null entry.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, context.getString(R.string.network_err))
            return
        }
        data ?: return
        // The event is tracked only when statisticsType is non-null, and a null entry name is sent
        // as an empty string.
        beforeText?.let {
            EventReporter.tracker.trackEvent(context, it, data.name ?: "")
        }
        // With a null or empty jumpUrl nothing is navigated or reported, though the tracking event
        // above has already fired.
        if (!TextUtils.isEmpty(data.jumpUrl)) {
            val bundle = Bundle()
            bundle.putInt("jumpType", data.jumpType)
            bundle.putString("name", data.name)
            // The entry name is stored under both "name" and "title".
            bundle.putString("title", data.name)
            JumpRouter.navigate(context, data.jumpUrl, bundle)

            // The click is reported after navigation, with the entity id converted to a string.
            DataReporter.getInstance().reportAdClick(context, data.id.toString(), data.name, null, null)
        }
    }
}
