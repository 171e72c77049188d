package com.torvenix.pellanix.appcenter.data.event

/**
 * Asks the boutique home page to load page pageNum (pageSize apps) of the category dataId into the
 * "change" row at position.
 */
class BoutiqueCategoryTitleChangeEvent(val position: Int, val pageNum: Int, val pageSize: Int, val dataId: Long)
