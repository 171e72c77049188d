package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

/** The answer to publishing or updating a shared game: the game's id. */
class ShareSuccess {
    var appId: Int = 0
}
