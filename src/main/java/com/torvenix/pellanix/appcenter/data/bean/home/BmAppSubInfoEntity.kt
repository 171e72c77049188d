/*
 * Groups one app's data as a sub-item that BmHomeAppInfoEntity holds in its subList: the core
 * entity, keywords, Android and H5 packages, subscription, counts, corner marks, tags and list
 * images. Every field is nullable and starts null, so readers must handle any part being missing.
 * It is Serializable, but the download state is kept only in memory.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppCountEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.AppPromoteImagesEntity
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.downframework.data.entity.AppInfo

import java.io.Serializable

class BmAppSubInfoEntity : Serializable {
    var app: AppEntity? = null              // 应用
    var appKeywords: List<AppKeywordsEntity>? = null      //关键词
    var androidPackage: AppPackageEntity? = null          //应用包
    var appPackageH5: AppPackageHEntity? = null             //应用H5包
    var newAppSubscription: NewAppSubscription? = null
    var appCount: AppCountEntity? = null                    //应用统计
    var appCornerMarks: List<AppCornerMarkEntity>? = null //角标
    var tags: List<TagsEntity>? = null                       //标签
    var appPromoteImages: List<AppPromoteImagesEntity>? = null   //列表图

    /**
     * Transient, so Java serialization skips the download AppInfo and a deserialized copy has it
     * null.
     */
    @Transient
    var downloadAppInfo: AppInfo? = null
}
