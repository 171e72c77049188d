package com.torvenix.pellanix.appcenter.data.event

/**
 * Asks the collection home page to load page pageNum (pageSize apps) of the category dataId into the
 * rock-bar row at position.
 */
class CollectionCategoryRockerEvent(val position: Int, val pageNum: Int, val pageSize: Int, val dataId: Int)
