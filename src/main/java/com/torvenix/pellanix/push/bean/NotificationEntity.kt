/*
 * Holds the fields parsed from a push payload; PushIntentService reads title, introduction and
 * jumpRule, and every field defaults to null.
 */
package com.torvenix.pellanix.push.bean

import java.io.Serializable

class NotificationEntity : Serializable {
    var title: String? = null
    var introduction: String? = null
    var jumpRule: String? = null
    var userId: Long? = null
    var content: String? = null
    var getuiClientId: String? = null
    var appId: String? = null
    var appKey: String? = null
    var masterSecret: String? = null
    var appSecret: String? = null
}
