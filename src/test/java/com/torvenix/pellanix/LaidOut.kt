package com.torvenix.pellanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvenix.pellanix.basecommons.network.OkHttpHelper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lays out the screen (or dialog) that holds [view] on a 1080x1920 phone screen. */
fun layOut(view: View) {
    view.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.rootView.layout(0, 0, 1080, 1920)
}

/**
 * Taps [view] as a user does: on the laid-out screen, where it must be shown and have a size, and
 * after what the last tap left on the main thread (ButterKnife takes taps again only then).
 */
fun tapLaidOut(view: View) {
    shadowOf(Looper.getMainLooper()).idle()
    layOut(view)
    val name = if (view.id == View.NO_ID) view.toString() else view.resources.getResourceEntryName(view.id)
    assertTrue("$name is not shown", view.isShown)
    assertTrue("$name is ${view.width}x${view.height} px", view.width > 0 && view.height > 0)
    view.performClick()
}

/** True when the app's client has no call running: every answer that the screens asked for has come in. */
fun noCallRunning() = OkHttpHelper.getBamenClient().dispatcher.runningCallsCount() == 0

/** Lets answers still on their way land in this test, not on the next one's screens or in its set-up. */
fun settleAnswers() {
    repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(15)
    }
}

/** The ids of [group]'s shown children that are text rows showing nothing: no text and no background. */
fun emptyShownRows(group: ViewGroup): List<String> = (0 until group.childCount).map { group.getChildAt(it) }
    .filter { it.isShown && it is TextView && it.text.isEmpty() && it.background == null }.map { it.resources.getResourceEntryName(it.id) }

/** The view and every view under it, depth first. */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
