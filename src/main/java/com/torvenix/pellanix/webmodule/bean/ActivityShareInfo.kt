/*
 * Plain holder for activity share content returned by getContent; ids default to 0.
 */
package com.torvenix.pellanix.webmodule.bean

class ActivityShareInfo {

    var content: String? = null
    var forumId: Int = 0
    var icon: String? = null
    var id: Int = 0
    var linkUrl: String? = null
    var title: String? = null

}
