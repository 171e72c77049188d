/*
 * Holds one listing's details as mutable fields, with a helper that maps screenshots to
 * PatternItem entries in the same order, one entry per screenshot.
 */
package com.torvenix.accounttransaction.bean

import app.config.pattern.PatternItem
import java.io.Serializable

/**
 * The details of one listing on sale (prices and amounts in cents).
 */
class GoodsDetailsBean : Serializable {
    var goodsId: Long = 0
    var appId: Long = 0
    var gameId: Long = 0
    var gameName: String? = null
    var icon: String? = null
    var packageName: String? = null
    var downloadUrl: String? = null
    var versionCode: String? = null
    var tradeTitle: String? = null
    var productDesc: String? = null
    var gameInfo: String? = null
    var gameServiceInfo: String? = null
    var childName: String? = null
    var childUserCreateDays: Int = 0
    var totalRecharge: Long = 0
    var price: Long = 0
    var amount: Long = 0
    var downloadCount: Int = 0
    var sizeName: String? = null
    var clinchTime: String? = null
    var shelvesTime: String? = null
    var markDown: Int = 0
    /**
     * This list is nullable here, but getPatterns takes a non-null list, so Kotlin callers must
     * handle null before passing it.
     */
    var goodsScreenshotsList: List<ImageBean>? = null
    var appPackageH5: com.torvenix.pellanix.basecommons.bean.AppPackageHEntity? = null
    var appCornerMarks: List<com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity>? = null

    companion object {
        /** The screenshots as the pattern list's images (an empty address for one without). */
        @JvmStatic
        fun getPatterns(screenshots: List<ImageBean>): ArrayList<PatternItem> {
            val patterns = ArrayList<PatternItem>()
            for (screenshot in screenshots) {
                // url reads image_url, and a missing address becomes an empty string. For example,
                // three screenshots where one has no address still give three entries.
                patterns.add(PatternItem(screenshot.url ?: ""))
            }
            return patterns
        }
    }
}
