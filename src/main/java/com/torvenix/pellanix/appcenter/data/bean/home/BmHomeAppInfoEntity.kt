/*
 * Models one item of a home page module. It holds app data, banner titles and image, a jump
 * target, user and archive share details, a score, counts and nested sub-apps. Object fields are
 * nullable and number fields default to zero, so a consumer cannot assume any of them is set. It
 * is Serializable as a whole, except for the transient download state.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

import com.torvenix.pellanix.appcenter.data.bean.ArchiveShareEntity
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppCountEntity
import com.torvenix.pellanix.basecommons.bean.AppDetailEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.BiuAppEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.bean.UserInfoEntity
import com.torvenix.downframework.data.entity.AppInfo

import java.io.Serializable

/**
 * 首页应用信息Entity
 */
class BmHomeAppInfoEntity : Serializable {
    /**
     * Nested app entries, each a BmAppSubInfoEntity that carries its own transient download state.
     */
    var subList: List<BmAppSubInfoEntity>? = null
    var app: AppEntity? = null
    var appInfo: AppInfoEntity? = null
    var appKeywords: List<AppKeywordsEntity>? = null
    var androidPackage: AppPackageEntity? = null
    var appPackageH5: AppPackageHEntity? = null
    var leftTitle: String? = null
    var rightTitle: String? = null
    var middleTitle: String? = null
    var imgUrl: String? = null
    /**
     * Both id and dataId are separate Int fields, and each is 0 when unset.
     */
    var id = 0
    var describe: String? = null
    var filter: String? = null
    var jumpType = 0
    var jumpUrl: String? = null
    var rowKeyword: CategoryRowKeyword? = null
    var appDetail: AppDetailEntity? = null
    var userDetail: UserInfoEntity? = null       //用户详情
    var archiveShareVo: ArchiveShareEntity? = null //archive share vo
    /**
     * The Float score starts at 0f, so an unrated item and a score of 0 cannot be told apart.
     */
    var totalScore = 0f                           //分数
    var name: String? = null
    var biuApp: BiuAppEntity? = null                //biu应用
    var commentCount //评论数
            = 0
    var tags: List<TagsEntity>? = null                   //标签
    var speed = 0
    var icon: String? = null
    var dataId = 0
    var recommend: String? = null
    var backgroundUrl: String? = null
    var content: String? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null //角标
    var appName: String? = null                       //应用名称
    var adHeight = 0                      //广告条高度
    var appCount: AppCountEntity? = null                //应用统计
    /**
     * Kept out of Java serialization, as in BmAppSubInfoEntity, so after deserializing it is null.
     */
    @Transient
    var downloadAppInfo: AppInfo? = null
}
