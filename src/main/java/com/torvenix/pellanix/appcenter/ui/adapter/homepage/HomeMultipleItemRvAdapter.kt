/*
 * Renders the home page feed as a multi-type RecyclerView list. Each HomeMultipleTypeModel's type
 * string maps to an integer view type, and the provider registered for that view type binds the
 * row. A private appid-to-position map is shared with the download-aware providers and read back
 * when download state changes, so only the matching row is redrawn with the AppInfo as payload.
 * pageTag and the public positionTypes array are passed to two category providers so they share
 * that state.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import android.util.SparseIntArray
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.SpecialTopicMultipleGameProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.SpecialTopicMultipleImgGameProvider
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.data.entity.AppInfo
import app.home.provider.AdvGameProvider
import app.home.provider.AdvRecommendProvider
import app.home.provider.AppInfoProvider
import app.home.provider.AppInfoProvider2
import app.home.provider.BannerAdvProvider
import app.home.provider.BannerImageProvider
import app.home.provider.BannerWithGameProvider
import app.home.provider.CategoryCommendProvider
import app.home.provider.CategoryHoriImageContainerProvider
import app.home.provider.CategoryHoriImgProvider
import app.home.provider.CategoryHoriKeywordsProvider
import app.home.provider.CategoryHoriProvider
import app.home.provider.CategoryHoriProvider2
import app.home.provider.CategoryHoriProvider3
import app.home.provider.CategoryHoriProvider4
import app.home.provider.CategoryRockBarProvider
import app.home.provider.CategoryTitleNewGameProvider
import app.home.provider.ChoiceItemProvider
import app.home.provider.DefaultEmptyProvider
import app.home.provider.DoubleMenuProvider
import app.home.provider.HeadlinesProvider
import app.home.provider.HomeChoiceItemProvider
import app.home.provider.HomeDefaultEmptyProvider
import app.home.provider.HomeH5CategoryProvider
import app.home.provider.HomeRankProvider
import app.home.provider.HomeRecommendProvider
import app.home.provider.HomeSelectionGameBelowImgProvider
import app.home.provider.HomeShareProvider
import app.home.provider.HomeSpecialProvider
import app.home.provider.HomeTitleProvider
import app.home.provider.HorizontalMenuProvider
import app.home.provider.MenuHoriImgProvider
import app.home.provider.PlayerArchiveProvider
import app.home.provider.RecommendAppProvider
import app.home.provider.SelectionGameBelowImgProvider
import app.home.provider.SpecialSingleBannerProvider
import app.home.provider.SpecialSingleGameProvider
import app.home.provider.TitleWithJumpTypeProvider
import java.util.concurrent.ConcurrentHashMap

class HomeMultipleItemRvAdapter(
    private var pageTag: Int,
    data: MutableList<HomeMultipleTypeModel>?
) : BaseProviderMultiAdapter<HomeMultipleTypeModel>(data), LoadMoreModule {
    /**
     * Maps an appid to its row position. The adapter never writes to it; it hands this same
     * instance to four providers and reads it in refreshDownloadItem and updateProgress, so its
     * entries come from those providers. ConcurrentHashMap allows reads and writes from different
     * threads without outside locking.
     */
    private val downloadPositionMap: ConcurrentHashMap<Long, Int> = ConcurrentHashMap()
    /**
     * Public and handed to CategoryRockBarProvider and CategoryHoriImgProvider, so those providers
     * and outside callers share the same array instance.
     */
    val positionTypes = SparseIntArray()

    /**
     * Each provider is registered for the view type it reports. A new type string therefore needs
     * both an ITEM_TYPE_MAP entry and a provider added here that handles the resulting code.
     */
    init {
        addItemProvider(DefaultEmptyProvider())
        addItemProvider(HomeChoiceItemProvider())
        addItemProvider(HomeSelectionGameBelowImgProvider())
        addItemProvider(AdvRecommendProvider())
        addItemProvider(AdvGameProvider())
        addItemProvider(HomeDefaultEmptyProvider())
        addItemProvider(SelectionGameBelowImgProvider())
        addItemProvider(BannerImageProvider())
        addItemProvider(BannerWithGameProvider())
        addItemProvider(BannerAdvProvider())
        addItemProvider(RecommendAppProvider(downloadPositionMap))
        addItemProvider(CategoryHoriImageContainerProvider())
        addItemProvider(CategoryHoriKeywordsProvider())
        addItemProvider(CategoryHoriProvider3())
        addItemProvider(CategoryRockBarProvider(pageTag, positionTypes))
        addItemProvider(CategoryHoriImgProvider(pageTag, positionTypes))
        addItemProvider(CategoryCommendProvider(downloadPositionMap))
        addItemProvider(CategoryHoriProvider())
        addItemProvider(CategoryHoriProvider2())
        addItemProvider(HomeH5CategoryProvider())
        addItemProvider(CategoryTitleNewGameProvider())
        addItemProvider(ChoiceItemProvider())
        addItemProvider(HorizontalMenuProvider())
        addItemProvider(MenuHoriImgProvider())
        addItemProvider(HomeShareProvider())
        addItemProvider(SpecialTopicMultipleGameProvider())
        addItemProvider(SpecialTopicMultipleImgGameProvider())
        addItemProvider(HomeSpecialProvider())
        addItemProvider(SpecialSingleBannerProvider())
        addItemProvider(SpecialSingleGameProvider())
        addItemProvider(HomeRecommendProvider(downloadPositionMap))
        addItemProvider(HomeTitleProvider())
        addItemProvider(TitleWithJumpTypeProvider())
        addItemProvider(HomeRankProvider())
        addItemProvider(AppInfoProvider(downloadPositionMap))
        addItemProvider(CategoryHoriProvider4())
        addItemProvider(DoubleMenuProvider())
        addItemProvider(AppInfoProvider2())
        addItemProvider(HeadlinesProvider())
        addItemProvider(PlayerArchiveProvider())
    }

    /**
     * Ignores a null AppInfo and any appid with no recorded position. Otherwise it notifies that
     * row with the AppInfo as payload, so the provider can do a partial bind instead of a full
     * rebind.
     */
    fun refreshDownloadItem(appInfo: AppInfo?) {
        if (appInfo != null) {
            if (downloadPositionMap.containsKey(appInfo.appid)) {
                // The key was checked just above, but the map can change in between; a missing
                // value falls back to row 0.
                val position = downloadPositionMap[appInfo.appid] ?: 0
                notifyItemChanged(position, appInfo)
            }
        }
    }

    /**
     * Looks up the row's type string in ITEM_TYPE_MAP, starting from the defaultEmpty code so that
     * null or unknown strings fall back to it. For example, "banner11" gives 100 + 11 = 111,
     * "category12" gives 312, "tabCategory" gives 400, and "xyz" gives TYPE_DEFAULT_EMPTY.
     */
    override fun getItemType(data: List<HomeMultipleTypeModel>, position: Int): Int {
        var img = ITEM_TYPE_MAP.get("defaultEmpty")
        val type = data[position]?.type
        if (type != null) {
            // 未知类型按默认空布局处理
            img = ITEM_TYPE_MAP.get(type) ?: img
        }
        // The !! cannot fail, because defaultEmpty is always in the map and the fallback never
        // replaces a value with null.
        return img!!.toInt()
    }

    /**
     * 更新指定项的进度
     */
    fun updateProgress(appInfo: AppInfo) {
        // Rows whose appid has no recorded position are skipped. While state is not -1 and
        // appstatus is not 2, only that row is notified with the AppInfo payload; for example,
        // state 0 and appstatus 1 give notifyItemChanged(position, appInfo). If either value
        // matches, a full notifyDataSetChanged runs, which rebinds every visible row.
        if (downloadPositionMap.containsKey(appInfo.appid)) {
            val position = downloadPositionMap[appInfo.appid] ?: 0
            if (appInfo.state != -1 && appInfo.appstatus != 2) {
                notifyItemChanged(position, appInfo)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Notifies one row with the entity list as payload, which may be null. Negative positions are
     * ignored and nothing is notified.
     */
    fun refreshPartialItem(position: Int, o: List<AppInfoEntity>?) {
        if (position >= 0)
            notifyItemChanged(position, o)
    }

    /**
     * The group bases split view type codes into ranges by key prefix: the 100s for banner keys,
     * the 200s for menu, the 300s for category, 400 for tabCategory and the 500s for title. Each
     * code is the base plus the key's numeric suffix.
     */
    companion object {
        const val ITEM_GROUP_100 = 100
        const val ITEM_GROUP_200 = 200
        const val ITEM_GROUP_300 = 300
        const val ITEM_GROUP_400 = 400
        const val ITEM_GROUP_500 = 500


        /**
         * Keys are the type strings carried by HomeMultipleTypeModel, and values are the view
         * types returned by getItemType. Keys not listed here render with the defaultEmpty layout.
         */
        private val ITEM_TYPE_MAP = mapOf(
            "defaultEmpty" to HomeMultipleTypeModel.TYPE_DEFAULT_EMPTY,
            "chosen" to HomeMultipleTypeModel.TYPE_CHOSEN,
            "advSelection" to HomeMultipleTypeModel.TYPE_ADV_SELECTION,
            "banner10" to ITEM_GROUP_100 + 10,
            "banner11" to ITEM_GROUP_100 + 11,
            "banner31" to ITEM_GROUP_100 + 31,
            "adv18" to HomeMultipleTypeModel.TYPE_ADV_IMG,
            "adv19" to HomeMultipleTypeModel.TYPE_ADV_GAME_ABOVE_IMG,
            "adv26" to HomeMultipleTypeModel.TYPE_ADV_GAME_ABOVE_IMG_H5,
            "adv20" to HomeMultipleTypeModel.TYPE_ADV_GAME_BELOW_IMG,
            "adv21" to HomeMultipleTypeModel.TYPE_ADV_END_MODULE,
            "categoryTitle" to HomeMultipleTypeModel.TYPE_CATEGORY_TITLE,
            "categoryImage" to HomeMultipleTypeModel.TYPE_CATEGORY_IMAGE,
            "category3" to ITEM_GROUP_300 + 3,
            "category4" to ITEM_GROUP_300 + 4,
            "category5" to ITEM_GROUP_300 + 5,
            "category6" to ITEM_GROUP_300 + 6,
            "tabCategory" to ITEM_GROUP_400,
            "category12" to ITEM_GROUP_300 + 12,
            "menu1" to ITEM_GROUP_200 + 1,
            "menu2" to ITEM_GROUP_200 + 2,
            "menu7" to ITEM_GROUP_200 + 7,
            "share" to HomeMultipleTypeModel.TYPE_SHARE,
            "topSelling" to HomeMultipleTypeModel.TYPE_TOP_SELLING,
            "h5ExperienceCategory" to HomeMultipleTypeModel.TYPE_H5_EXPERIENCE,
            "h5AppInfo" to HomeMultipleTypeModel.TYPE_H5_APP_INFO,
            "title1" to ITEM_GROUP_500 + 1,
            "title13" to ITEM_GROUP_500 + 13,
            "specialTopic14" to HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_SINGLE_BANNER,
            "specialTopic15" to HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME,
            "specialTopic16" to HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_MULTIPLE_GAME,
            "specialTopic17" to HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_MULTIPLE_IMG,
            "specialTopic25" to HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_SINGLE,
            "category23" to ITEM_GROUP_300 + 23,
            "category24" to ITEM_GROUP_300 + 24,
            "category27" to ITEM_GROUP_300 + 27,
            "appInfo" to HomeMultipleTypeModel.TYPE_APP_INFO,
            "headlines" to HomeMultipleTypeModel.TYPE_HEAD_LINES,
            "playerArchive" to HomeMultipleTypeModel.TYPE_PLAYER_ARCHIVE,
            "categoryTitle29" to HomeMultipleTypeModel.TYPE_CATEGORY_TITLE_NEW_GAME,
        )
    }

}
