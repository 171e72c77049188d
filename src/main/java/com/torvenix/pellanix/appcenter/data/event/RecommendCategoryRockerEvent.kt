package com.torvenix.pellanix.appcenter.data.event

/**
 * Asks the recommend home page to load page pageNum (pageSize apps) of the category dataId into the
 * rock-bar row at position.
 */
class RecommendCategoryRockerEvent(val position: Int, val pageNum: Int, val pageSize: Int, val dataId: Int)
