/*
 * Opens the login screen at most once per 3000 ms, never while the top activity is in the
 * whitelist.
 */
@file:JvmName("ApiResponseKt")

package com.torvenix.pellanix.basecommons.network

import lib.app.base.common.util.ActivityTracker
import app.common.util.RouteNavigator

const val interval = 3000
var lastTime = 0L
val whiteList: ArrayList<String> = arrayListOf("LoadingActivity", "LoginActivity")
/**
 * lastTime moves only when navigating; with lastTime 1000, a call at 3500 is skipped since 2500 <
 * 3000.
 */
fun tokenFail() {
    val cur = System.currentTimeMillis()
    if (lastTime == 0L || cur - lastTime >= interval) {
        val topActivity = ActivityTracker.currentActivity
        if (topActivity == null || !whiteList.contains(topActivity.javaClass.simpleName)) {
            lastTime = cur
            RouteNavigator.navigate("/userCenter/LoginActivity")
        }
    }
}
