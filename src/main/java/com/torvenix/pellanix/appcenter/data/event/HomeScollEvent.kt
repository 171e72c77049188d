package com.torvenix.pellanix.appcenter.data.event

/**
 * Scroll state of the home lists: 1 the list has left its top, 2 it is back at the top,
 * 3 scroll the list to the top.
 */
class HomeScollEvent(val flag: Int)
