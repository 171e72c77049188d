package com.torvenix.pellanix.appcenter.data.bean

import java.io.Serializable

/** A player's shared cloud archive shown in a home block: who shared it, when, and how popular it is. */
class ArchiveShareEntity : Serializable {
    var shareId = 0
    var title: String? = null
    var description: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var shareDate: String? = null
    var archiveHeat = 0
    var archiveShareScreenshotsUrl: String? = null
}
