/*
 * Binds three images into a PatternListView hosted by a plain activity and taps the second image.
 * It then checks that the started intent opens ViewBigImageActivity and that the viewer, built
 * from that intent, starts on the tapped image. The grid is bound through setPatternImages, the
 * same binder the app uses, and the tap only triggers the intent the shadow records.
 */
package com.torvenix.pellanix.forum.viewbigimage

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.config.pattern.PatternItem
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.utils.setPatternImages
import com.torvenix.pellanix.forum.widget.PatternListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A tap on an image of a bound image grid opens the big-image viewer on that image.
 */
@RunWith(RobolectricTestRunner::class)
class ViewBigImageActivityTest {

    @Test
    fun tappingAGridImageOpensTheViewerOnIt() {
        // A bare Activity is enough as host, because its shadow records the startActivity call
        // that the grid's click makes.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val grid = PatternListView(host)
        // Only the order of the URLs matters here, and nothing asserts on loaded pixels.
        val urls = listOf("file:///none/a.png", "file:///none/b.png", "file:///none/c.png")
        setPatternImages(grid, ArrayList(urls.map { PatternItem(it) }))

        (grid.getChildAt(0) as ViewGroup).getChildAt(1).performClick()

        // The second image's index, 1, becomes the viewer's current page 1, and its label shows
        // 2/3: the 1-based position over the count of 3.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ViewBigImageActivity::class.java.name, intent.component?.className)
        val viewer = Robolectric.buildActivity(ViewBigImageActivity::class.java, intent).setup().get()
        assertEquals(1, viewer.requireViewById<ViewPager>(R.id.vp_big_image).currentItem)
        assertEquals("2/3", viewer.requireViewById<TextView>(R.id.tv_big_image_page).text.toString())
    }
}
