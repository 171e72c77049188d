package lib.common.base.core.utils

import android.app.Activity
import lib.app.base.common.util.ActivityTracker

/**
 * Asks about and finishes the app's live activities (those [ActivityTracker] holds).
 * manager is the object itself.
 */
object ActivityStack {

    @JvmField
    val manager: ActivityStack = this

    /** Whether an activity of the class is open. */
    fun isActivityOpen(type: Class<out Activity>): Boolean =
        ActivityTracker.activityList.any { it.javaClass == type && !it.isFinishing }

    /** Finishes every open activity of the class. */
    fun finishActivity(type: Class<out Activity>) {
        ActivityTracker.activityList.filter { it.javaClass == type }.forEach { it.finish() }
    }

    /** Finishes every open activity whose class is not one of kept. */
    fun finishExcept(vararg kept: Class<out Activity>) {
        ActivityTracker.activityList.filter { it.javaClass !in kept }.forEach { it.finish() }
    }
}
