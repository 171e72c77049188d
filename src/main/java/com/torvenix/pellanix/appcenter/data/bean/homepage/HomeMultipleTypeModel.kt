/*
 * Turns home-page data from the server into a flat list of HomeMultipleTypeModel rows, each tagged
 * with a layout key string in type. transformTemplatesDatas maps each template's code and
 * orderStyle to a key through formatTemplatesCode. It may also shuffle the template's items,
 * depending on a per-statisticsType timestamp kept in PrefsCache by isSameDate, and it attaches
 * download entities for download-style layouts. The other transform functions wrap single items
 * under one fixed key each. The generate helpers build an AppInfo, set its install status from
 * Sandbox and write it into the passed entities, so the caller's input objects are changed in
 * place.
 */
package com.torvenix.pellanix.appcenter.data.bean.homepage

import android.content.Context
import android.text.TextUtils
import app.core.common.data.check.AppCheckHelpers
import app.common.util.DateUtils
import app.common.util.PrefsCache
import app.sandbox.Sandbox
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallHelper
import com.torvenix.pellanix.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.data.entity.AppInfo
import java.util.Collections

/**
 * One row of the home list: type holds one of the string keys from the companion, and which
 * nullable payload field is filled depends on the transform function that built the row.
 */
class HomeMultipleTypeModel(val type: String) {

    /**
     * Item list for template and special-topic rows. For templates it is the template's own data
     * list, not a copy, so a shuffle done beforehand shows up here.
     */
    var homeAppInfoDatas: List<BmHomeAppInfoEntity>? = null
    /**
     * Copied from the template only in transformTemplatesDatas; rows built by the other transforms
     * leave it null.
     */
    var title: BmHomeTitleInfoEntity? = null
    /**
     * Filled only by transformAppInfoDatas and transformH5AppInfoDatas.
     */
    var appInfoData: AppInfoEntity? = null
    /**
     * Filled only by transformAdvDatas, one entity per row.
     */
    var homeAppInfoEntity: BmHomeAppInfoEntity? = null
    /**
     * The fixed-type transforms always set this to 1, while transformTemplatesDatas copies the
     * template's own value.
     */
    var hasEndModule: Int = 0//是否有底部模块  0 没有底部模块 1有底部模块
    /**
     * Taken from the template, or from the item itself for special-topic rows; it stays 0 for the
     * other rows.
     */
    var dataId: Int = 0
    var statisticsType: String? = null // 区块排序埋点标识
    /**
     * Set only from templates in transformTemplatesDatas.
     */
    var dataSetId: Int = 0

    companion object {
        /**
         * Layout keys are a server code plus an order-style suffix. For example, code banner with
         * style 11 gives banner11, and formatTemplatesCode chooses among them.
         */
        const val BANNER_ADV = "banner31"
        const val BANNER_IMG_GAME = "banner11"
        const val BANNER_IMG = "banner10"

        const val MENU_HORI = "menu1"
        const val MENU_DOUBLE_HORI = "menu2"
        const val MENU_HORI_WITHIN_IMG = "menu7"

        const val CATEGORY_HORI_DOWNLOAD = "category3"
        const val CATEGORY_VERTICAL = "category4"
        const val CATEGORY_HORI_KEYWORD = "category5"
        const val CATEGORY_HORI = "category6"
        const val CATEGORY_HORI_ROCKER = "category12"
        const val CATEGORY_HORI_H5 = "category27"
        const val CATEGORY_HORI_H5_KEYWORD = "category23"
        const val CATEGORY_VERTICAL_H5 = "category24"

        /**
         * Keys without a style suffix come out of formatTemplatesCode unchanged when the server
         * code equals them.
         */
        const val TAB_CATEGORY = "tabCategory"
        const val H5_EXPERIENCE = "h5ExperienceCategory"

        const val TITLE_BG_ENLARGE = "title1"
        const val TITLE_SIMPLE = "title13"

        /**
         * formatTemplatesCode never returns ADV_SELECTION; rows get it only from
         * transformAdvDatas.
         */
        const val ADV_SELECTION = "advSelection"
        const val ADV = "adv"
        const val ADV_GAME_ABOVE_IMG = "adv19"
        const val ADV_IMG = "adv18"
        const val ADV_GAME_ABOVE_IMG_H5 = "adv26"
        const val ADV_GAME_BELOW_IMG = "adv20"
        const val ADV_END_MODULE = "adv21"


        const val SPECIAL_TOPIC_SINGLE_BANNER = "specialTopic14"
        const val SPECIAL_TOPIC_MULTIPLE_GAME = "specialTopic16"
        const val SPECIAL_TOPIC_MULTIPLE_IMG = "specialTopic17"
        const val SPECIAL_TOPIC_MULTIPLE_IMG_GAME = "specialTopic15"
        const val SPECIAL_TOPIC_SINGLE = "specialTopic25"

        const val CATEGORY_IMAGE = "categoryImage"

        const val CATEGORY_TITLE = "categoryTitle"
        const val CATEGORY_TITLE_NEW_GAME = "categoryTitle29"

        const val PLAYER_ARCHIVE = "playerArchive" //玩家存档


        const val APP_INFO = "appInfo"
        const val H5_APP_INFO = "h5AppInfo"

        const val CHOSEN = "chosen"
        const val SHARE = "share"
        const val SPECIAL_TOPIC = "specialTopic"
        const val BANNER = "banner"

        const val MENU = "menu"
        const val CATEGORY = "category"
        const val TITLE = "title"
        const val HEAD_LINES = "headlines"
        const val TOP_SELLING = "topSelling"
        const val DEFAULT_EMPTY = "defaultEmpty"

        /**
         * Integer counterparts of the layout keys. Styled keys use the group's hundreds plus the
         * order style, such as category5 with 305 or categoryTitle29 with 1429, and unstyled keys
         * have round values such as 1100 for appInfo.
         */
        const val TYPE_APP_INFO = 1100
        const val TYPE_H5_APP_INFO = 1700
        const val TYPE_CHOSEN = 1000
        const val TYPE_DEFAULT_EMPTY = 1200
        const val TYPE_CATEGORY_IMAGE = 1300
        const val TYPE_CATEGORY_TITLE = 1400
        const val TYPE_CATEGORY_TITLE_NEW_GAME = 1429
        const val TYPE_TOP_SELLING = 900
        const val TYPE_HEAD_LINES = 1800
        const val TYPE_PLAYER_ARCHIVE = 1900
        const val TYPE_SHARE = 800
        const val TYPE_H5_EXPERIENCE = 1600
        const val TYPE_TAB_CATEGORY = 400
        const val TYPE_BANNER_ADV = 131
        const val TYPE_BANNER_IMG_GAME = 111

        const val TYPE_BANNER_IMG = 110
        const val TYPE_MENU_HORI = 201
        const val TYPE_MENU_DOUBLE_HORI = 202
        const val TYPE_MENU_HORI_WITHIN_IMG = 207

        const val TYPE_CATEGORY_HORI_KEYWORD = 305
        const val TYPE_CATEGORY_HORI_DOWNLOAD = 303
        const val TYPE_CATEGORY_VERTICAL = 304
        const val TYPE_CATEGORY_HORI = 306
        const val TYPE_CATEGORY_HORI_ROCKER = 312
        const val TYPE_CATEGORY_HORI_H5 = 327
        const val TYPE_CATEGORY_HORI_H5_KEYWORD = 323
        const val TYPE_CATEGORY_VERTICAL_H5 = 324

        const val TYPE_TITLE_BG_ENLARGE = 501
        const val TYPE_TITLE_SIMPLE = 513

        const val TYPE_ADV_IMG = 718
        const val TYPE_ADV_GAME_ABOVE_IMG = 719
        const val TYPE_ADV_GAME_ABOVE_IMG_H5 = 726
        const val TYPE_ADV_GAME_BELOW_IMG = 720
        const val TYPE_ADV_END_MODULE = 721
        const val TYPE_ADV_SELECTION = 1500
        const val TYPE_SPECIAL_TOPIC_SINGLE_BANNER = 614
        const val TYPE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME = 615
        const val TYPE_SPECIAL_TOPIC_MULTIPLE_GAME = 616
        const val TYPE_SPECIAL_TOPIC_MULTIPLE_IMG = 617
        const val TYPE_SPECIAL_TOPIC_SINGLE = 625

        /**
         * Order styles are compared only inside one code's branch of formatTemplatesCode. Equal
         * values in different groups, such as 1 for both MENU_HORI and TITLE_BG_ENLARGE, therefore
         * do not clash.
         */
        const val ORDER_STYLE_BANNER_ADV = 31
        const val ORDER_STYLE_BANNER_IMG = 10
        const val ORDER_STYLE_BANNER_IMG_GAME = 11

        const val ORDER_STYLE_MENU_HORI = 1
        const val ORDER_STYLE_MENU_DOUBLE_HORI = 2
        const val ORDER_STYLE_MENU_HORI_WITHIN_IMG = 7

        const val ORDER_STYLE_CATEGORY_HORI_KEYWORD = 5
        const val ORDER_STYLE_CATEGORY_HORI_DOWNLOAD = 3
        const val ORDER_STYLE_CATEGORY_VERTICAL = 4
        const val ORDER_STYLE_CATEGORY_HORI = 6
        const val ORDER_STYLE_CATEGORY_HORI_ROCKER = 12
        const val ORDER_STYLE_CATEGORY_HORI_H5 = 27
        const val ORDER_STYLE_CATEGORY_HORI_H5_KEYWORD = 23
        const val ORDER_STYLE_CATEGORY_VERTICAL_H5 = 24

        const val ORDER_STYLE_TITLE_BG_ENLARGE = 1
        const val ORDER_STYLE_TITLE_SIMPLE = 13

        const val ORDER_STYLE_ADV_IMG = 18
        const val ORDER_STYLE_ADV_GAME_ABOVE_IMG = 19
        const val ORDER_STYLE_ADV_GAME_ABOVE_IMG_H5 = 26
        const val ORDER_STYLE_ADV_GAME_BELOW_IMG = 20
        const val ORDER_STYLE_ADV_END_MODULE = 21
        const val ORDER_STYLE_SPECIAL_TOPIC_SINGLE_BANNER = 14

        const val ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG = 17
        const val ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME = 15
        const val ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_GAME = 16
        const val ORDER_STYLE_SPECIAL_TOPIC_SINGLE = 25

        const val ORDER_STYLE_CATEGORY_TITLE_NEW_GAME = 29


        /**
         * Wraps each entity in an APP_INFO row, after generateInfiniteDownloadAppInfo has written
         * a download entity into it. An empty list gives an empty result, and the input items
         * themselves are modified.
         */
        fun transformAppInfoDatas(context: Context,datas: List<AppInfoEntity>): List<HomeMultipleTypeModel> {
            val single: MutableList<HomeMultipleTypeModel> = mutableListOf()
            if (!AppCheckHelpers.isEmptyList(datas)) {
                datas.forEachIndexed { index, item ->
                    val homeMultipleTypeModel = HomeMultipleTypeModel(APP_INFO)
                    generateInfiniteDownloadAppInfo(context,item)
                    homeMultipleTypeModel.appInfoData = item
                    homeMultipleTypeModel.hasEndModule = 1
                    single.add(homeMultipleTypeModel)
                }
            }
            return single
        }

        /**
         * Flattens every template into one SPECIAL_TOPIC_SINGLE row per item, each holding a
         * one-element list; null templates and templates with null data add nothing. For example,
         * templates with 3 and 2 items give 5 rows in input order.
         */
        fun transformSpecialTopicDatas(templates: List<BmHomeNewTemplates?>): List<HomeMultipleTypeModel> {
            val single: MutableList<HomeMultipleTypeModel> = mutableListOf()
            if (!AppCheckHelpers.isEmptyList(templates)) {
                templates.forEach { templates ->
                    val templateData = templates?.data
                    templateData?.forEach { item ->
                        val homeMultipleTypeModel = HomeMultipleTypeModel(SPECIAL_TOPIC_SINGLE)
                        val appInfo = mutableListOf<BmHomeAppInfoEntity>()
                        appInfo.add(item)
                        homeMultipleTypeModel.homeAppInfoDatas = appInfo
                        // The row id comes from the item, not from the template that contains it.
                        homeMultipleTypeModel.dataId = item.dataId
                        homeMultipleTypeModel.hasEndModule = 1
                        single.add(homeMultipleTypeModel)
                    }
                }
            }
            return single
        }

        /**
         * One ADV_SELECTION row per entity, kept in input order; no download entity is built here.
         */
        fun transformAdvDatas(datas: List<BmHomeAppInfoEntity>): List<HomeMultipleTypeModel> {
            val single: MutableList<HomeMultipleTypeModel> = mutableListOf()
            if (!AppCheckHelpers.isEmptyList(datas)) {
                datas.forEachIndexed { index, item ->
                    val homeMultipleTypeModel = HomeMultipleTypeModel(ADV_SELECTION)
                    homeMultipleTypeModel.homeAppInfoEntity = item
                    homeMultipleTypeModel.hasEndModule = 1
                    single.add(homeMultipleTypeModel)
                }
            }
            return single
        }

        /**
         * Same as transformAppInfoDatas but under H5_APP_INFO, and without building a download
         * entity, so the item's downloadAppInfo stays as it was.
         */
        fun transformH5AppInfoDatas(context: Context?,datas: List<AppInfoEntity>): List<HomeMultipleTypeModel> {
            val single: MutableList<HomeMultipleTypeModel> = mutableListOf()
            if (!AppCheckHelpers.isEmptyList(datas)) {
                datas.forEachIndexed { index, item ->
                    val homeMultipleTypeModel = HomeMultipleTypeModel(H5_APP_INFO)
                    homeMultipleTypeModel.appInfoData = item
                    homeMultipleTypeModel.hasEndModule = 1
                    single.add(homeMultipleTypeModel)
                }
            }
            return single
        }

        /**
         * Builds one row per non-null template in input order, and a null list gives an empty
         * list. For each template the layout key comes from formatTemplatesCode and the items may
         * be shuffled. Download entities are attached only for CATEGORY_HORI_DOWNLOAD,
         * CATEGORY_VERTICAL and TAB_CATEGORY rows.
         */
        fun transformTemplatesDatas(
            context: Context,
            datas: List<BmHomeNewTemplates>?,
        ): MutableList<HomeMultipleTypeModel> {
            val list: MutableList<HomeMultipleTypeModel> = mutableListOf()
            datas?.forEach { templates ->
                if (templates != null) {
                    val code = templates.code
                    val orderStyle = templates.orderStyle
                    // orderStyle only matters for codes that have variants; for pass-through codes
                    // such as chosen it is ignored.
                    val type = formatTemplatesCode(code, orderStyle)
                    val homeMultipleTypeModel = HomeMultipleTypeModel(type)
                    // A shuffle happens only for randSort 1 and only when isSameDate reports that
                    // the key's stored time is today. isSameDate is skipped when data is null, so
                    // no timestamp is written in that case. When it returns false it stores the
                    // current time instead, and that call keeps the server order.
                    if (templates.randSort == 1){
                        if (templates.data != null && isSameDate(templates.statisticsType)){
                            // Shuffles the template's list in place. The row below holds that same
                            // list, so it shows the shuffled order.
                            Collections.shuffle(templates.data)
                        }
                    }

                    // TAB_CATEGORY reaches this check only when the code is exactly tabCategory,
                    // because formatTemplatesCode passes that code through unchanged.
                    if (CATEGORY_HORI_DOWNLOAD == type
                        || CATEGORY_VERTICAL == type
                        || TAB_CATEGORY == type
                    ) {
                        // Runs after the shuffle; it only fills fields on the entities and does
                        // not reorder them.
                        generateDownloadAppInfo(context,templates.data)
                    }
                    homeMultipleTypeModel.homeAppInfoDatas = templates.data
                    homeMultipleTypeModel.statisticsType = templates.statisticsType
                    homeMultipleTypeModel.dataId = templates.dataId
                    homeMultipleTypeModel.hasEndModule = templates.hasEndModule
                    homeMultipleTypeModel.dataSetId = templates.dataSetId
                    homeMultipleTypeModel.title = templates.title
                    list.add(homeMultipleTypeModel)
                }
            }
            return list

        }

        /**
         * An empty or null code gives DEFAULT_EMPTY, and so does any code not listed. Within a
         * coded group the style picks a variant, and any other style falls back to the group's
         * default. For example, adv with style 19 gives adv19, adv with style 99 gives adv18, and
         * title with style 13 gives title13, otherwise title1.
         */
        private fun formatTemplatesCode(code: String?, orderStyle: Int): String {
            return if (TextUtils.isEmpty(code)) {
                DEFAULT_EMPTY
            } else {
                when (code) {
                    BANNER -> when (orderStyle) {
                        ORDER_STYLE_BANNER_IMG_GAME -> BANNER_IMG_GAME
                        ORDER_STYLE_BANNER_ADV -> BANNER_ADV
                        else -> BANNER_IMG
                    }
                    MENU -> when (orderStyle) {
                        ORDER_STYLE_MENU_DOUBLE_HORI -> MENU_DOUBLE_HORI
                        ORDER_STYLE_MENU_HORI_WITHIN_IMG -> MENU_HORI_WITHIN_IMG
                        else -> MENU_HORI
                    }
                    CATEGORY -> when (orderStyle) {
                        ORDER_STYLE_CATEGORY_HORI_DOWNLOAD -> CATEGORY_HORI_DOWNLOAD
                        ORDER_STYLE_CATEGORY_VERTICAL -> CATEGORY_VERTICAL
                        ORDER_STYLE_CATEGORY_HORI_KEYWORD -> CATEGORY_HORI_KEYWORD
                        ORDER_STYLE_CATEGORY_HORI_ROCKER -> CATEGORY_HORI_ROCKER
                        ORDER_STYLE_CATEGORY_HORI_H5_KEYWORD -> CATEGORY_HORI_H5_KEYWORD
                        ORDER_STYLE_CATEGORY_HORI_H5 -> CATEGORY_HORI_H5
                        ORDER_STYLE_CATEGORY_VERTICAL_H5 -> CATEGORY_VERTICAL_H5
                        else -> CATEGORY_HORI
                    }
                    TITLE -> when (orderStyle) {
                        ORDER_STYLE_TITLE_SIMPLE -> TITLE_SIMPLE
                        else -> TITLE_BG_ENLARGE
                    }
                    ADV -> when (orderStyle) {
                        ORDER_STYLE_ADV_GAME_ABOVE_IMG -> ADV_GAME_ABOVE_IMG
                        ORDER_STYLE_ADV_GAME_BELOW_IMG -> ADV_GAME_BELOW_IMG
                        ORDER_STYLE_ADV_END_MODULE -> ADV_END_MODULE
                        ORDER_STYLE_ADV_GAME_ABOVE_IMG_H5 -> ADV_GAME_ABOVE_IMG_H5
                        else -> ADV_IMG
                    }
                    SPECIAL_TOPIC -> when (orderStyle) {
                        ORDER_STYLE_SPECIAL_TOPIC_SINGLE_BANNER -> SPECIAL_TOPIC_SINGLE_BANNER
                        ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME -> SPECIAL_TOPIC_MULTIPLE_IMG_GAME
                        ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_GAME -> SPECIAL_TOPIC_MULTIPLE_GAME
                        ORDER_STYLE_SPECIAL_TOPIC_SINGLE -> SPECIAL_TOPIC_SINGLE
                        else -> SPECIAL_TOPIC_MULTIPLE_IMG
                    }
                    APP_INFO -> APP_INFO
                    CHOSEN -> CHOSEN
                    TOP_SELLING -> TOP_SELLING
                    HEAD_LINES -> HEAD_LINES
                    PLAYER_ARCHIVE -> PLAYER_ARCHIVE
                    H5_APP_INFO -> H5_APP_INFO
                    H5_EXPERIENCE -> H5_EXPERIENCE
                    SHARE -> SHARE
                    TAB_CATEGORY -> TAB_CATEGORY
                    CATEGORY_IMAGE -> CATEGORY_IMAGE
                    // Style 29 gives categoryTitle29; any other style keeps the plain
                    // categoryTitle key.
                    CATEGORY_TITLE -> when (orderStyle) {
                        ORDER_STYLE_CATEGORY_TITLE_NEW_GAME -> CATEGORY_TITLE_NEW_GAME
                        else -> CATEGORY_TITLE
                    }
                    else -> DEFAULT_EMPTY
                }
            }
        }

        /**
         * 批量生成 可用于安装、下载、更新 的实体类
         * @param homeAppInfoDatas 应用信息列表
         */
        private fun generateDownloadAppInfo(
            context: Context,
            homeAppInfoDatas: List<BmHomeAppInfoEntity?>?
        ) {
            // A null list does nothing, and null entries are passed over by the safe calls below.
            if (homeAppInfoDatas == null) {
                return
            }

            var appInfo: AppInfo
            // For each entry, the children in subList are handled before the entry itself. Both
            // need a non-null app and androidPackage. A missing name or icon becomes an empty
            // string, and a missing startMode becomes 0.
            for (i in homeAppInfoDatas.indices) {
                // 生成可下载的子app对象
                val subList: List<BmAppSubInfoEntity>? = homeAppInfoDatas[i]?.subList
                if (subList != null) {
                    for (j in subList.indices) {
                        if (subList[j].app != null && subList[j].androidPackage != null) {
                            appInfo = AppDownloadHelper.createFromPackageEntity(
                                subList[j].androidPackage,
                                subList[j].app?.name ?: "",
                                subList[j].app?.icon ?: "",
                                subList[j].app?.startMode ?: 0
                            )
                            // The install state is looked up per package name in Sandbox and
                            // applied to the new entity before it is stored.
                            AppInstallHelper.updateAppStatus(
                                context,
                                appInfo,
                                Sandbox.isAppInstalled(appInfo.apppackagename)
                            )
                            // Replaces any earlier download entity on the child with the newly
                            // built one.
                            subList[j].downloadAppInfo = appInfo
                        }
                    }
                }

                // 生成可下载的app对象
                val app = homeAppInfoDatas[i]?.app
                if (app != null && homeAppInfoDatas[i]?.androidPackage != null) {
                    appInfo = AppDownloadHelper.createFromPackageEntity(
                        homeAppInfoDatas[i]?.androidPackage,
                        homeAppInfoDatas[i]?.app?.name ?: "",
                        homeAppInfoDatas[i]?.app?.icon ?: "",
                        homeAppInfoDatas[i]?.app?.startMode ?: 0
                    )
                    AppInstallHelper.updateAppStatus(
                        context,
                        appInfo,
                        Sandbox.isAppInstalled(appInfo.apppackagename)
                    )
                    // Entries that fail the check above keep whatever downloadAppInfo they already
                    // had.
                    homeAppInfoDatas[i]?.downloadAppInfo = appInfo
                }
            }
        }

        /**
         * 生成 可用于安装、下载、更新 的实体类
         */
        private fun generateInfiniteDownloadAppInfo(
            context: Context,
            appInfo: AppInfoEntity?,
        ) {
            // Single-entity version of the per-entry step in generateDownloadAppInfo. A null
            // entity, app or androidPackage leaves the entity untouched.
            if (appInfo?.app != null && appInfo.androidPackage != null) {
                val newAppInfo = AppDownloadHelper.createFromPackageEntity(
                    appInfo.androidPackage,
                    appInfo.app?.name ?: "",
                    appInfo.app?.icon ?: "",
                    appInfo.app?.startMode ?: 0
                )
                AppInstallHelper.updateAppStatus(
                    context,
                    newAppInfo,
                    Sandbox.isAppInstalled(newAppInfo.apppackagename)
                )
                appInfo.downloadAppInfo = newAppInfo
            }

        }


        // 判断该标识上次记录的时间是否为今天，不是则记录当前时间
        private fun isSameDate(orderStyle: String?):Boolean{
            // A null key or a missing stored value counts as time 0, which is not today's date, so
            // such a call saves the current time and returns false.
            val date = (if (orderStyle != null) PrefsCache.getLong(orderStyle) else null) ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            return if(DateUtils.isSameDay(date,currentTimeMillis)){
                true
            }else{
                // The time is written only when the day check fails; a same-day result leaves the
                // stored value as it was.
                PrefsCache.dateCache.save(orderStyle, currentTimeMillis)
                false
            }

        }


    }
}
