/*
 * Event payload holding a list position and a goods number string.
 */
package com.torvenix.pellanix.basecommons.eventbus.transaction

class TreasureCloseEvent {

    var itemPosition: Int = 0

    var goodNo = ""
}
