/*
 * Before AutoSize adapts an activity, sets AutoSize's screen width and height from the device
 * screen size. It swaps the two values when the activity asks for landscape, so width follows the
 * requested orientation. Nothing is done after adaptation.
 */
package com.torvenix.pellanix

import android.app.Activity
import android.content.pm.ActivityInfo

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

class AutoSizeAdaptListener : onAdaptListener {
    override fun onAdaptBefore(target: Any, activity: Activity) {
        // Only the exact SCREEN_ORIENTATION_LANDSCAPE value swaps the values; any other requested
        // orientation uses them unswapped.
        if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[1])
            AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[0])
        } else {
            AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0])
            AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1])
        }
    }

    override fun onAdaptAfter(target: Any, activity: Activity) {

    }
}
