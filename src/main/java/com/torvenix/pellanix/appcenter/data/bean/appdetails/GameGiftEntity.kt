/*
 * Groups a game's gift data: red-dot state, ordinary gift bags, app info, package info and corner
 * marks, all nullable and null by default.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import java.io.Serializable

/**
 * Java serialization writes every non-null field, so each referenced type must itself be
 * Serializable.
 */
class GameGiftEntity : Serializable {
    var giftBagRedDot: GiftBagRedDotEntity? = null//礼包红点布尔类
    var giftBagVoList: List<GiftBagVoListEntity>? = null//普通礼包列表
    var app: AppEntity? = null//游戏信息
    var androidPackage: AppPackageEntity? = null//游戏信息
    var appCornerMark: List<AppCornerMarkEntity>? = null//游戏信息

}
