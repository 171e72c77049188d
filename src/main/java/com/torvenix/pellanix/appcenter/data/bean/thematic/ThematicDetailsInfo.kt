package com.torvenix.pellanix.appcenter.data.bean.thematic

/**
 * A special topic's head: its name, the data set of its games, its picture and its text.
 */
class ThematicDetailsInfo {
    var name: String? = null
    var dataId: Int = 0
    var backgroundUrl: String? = null
    var describe: String? = null
}
