package lib.app.base.common.util

import android.app.Activity

/**
 * The app's live activities, in the order they were created; the Application adds and removes
 * them from its lifecycle callbacks.
 */
object ActivityTracker {

    private val activities = ArrayList<Activity>()

    @JvmStatic
    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    @JvmStatic
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** The live activities, oldest first. */
    @JvmStatic
    val activityList: List<Activity>
        get() = ArrayList(activities)

    /** The newest live activity, or null. */
    @JvmStatic
    val currentActivity: Activity?
        get() = activities.lastOrNull()
}
