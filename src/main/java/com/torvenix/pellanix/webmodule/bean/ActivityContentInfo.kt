/*
 * Serializable record of one activity, filled from the getActivity response; Int fields start at 0
 * and String fields at null until set, so an instance can be passed whole where Java serialization
 * is used.
 */
package com.torvenix.pellanix.webmodule.bean

import java.io.Serializable

class ActivityContentInfo : Serializable{
    var activityType = 0
    var appId = 0
    var categoryId = 0
    /**
     * Dates and times stay raw strings here; nothing in this class parses or checks their format.
     */
    var createTime: String? = null
    var creator: String? = null
    var downloadUrl: String? = null
    var endDate: String? = null
    var forumId = 0
    var icon: String? = null
    var id = 0
    var introduction: String? = null
    var jumpKind = 0
    var jumpTempType: String? = null
    var lastModifiedTime: String? = null
    var lastModifier: String? = null
    var linkUrl: String? = null
    var name: String? = null
    var remark: String? = null
    var shareContent: String? = null
    var shareIcon: String? = null
    var shareLinkUrl: String? = null
    var shareTitle: String? = null
    var startDate: String? = null
    var sysflag = 0
    var targetContentId = 0
    var title: String? = null
}
