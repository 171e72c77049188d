/*
 * Opens AddTagsActivity with one tag already added, as its intent carries it, and waits for the
 * tag classes from the store to be listed. The tests then tap tags and read what the screen shows
 * or hands back. Picked tags return in the result intent under the same key they came in on, with
 * the added ones first. The limit on picks comes from the biu_tag_num value in PrefsCache.
 */
package com.torvenix.pellanix.appcenter.share

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.PrefsCache
import backend.Backend
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.AddTagsActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Picking the tags of a shared game (as the sharing screen opens it, with the tags already added),
 * from the tag classes of the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AddTagsTest {

    @Before
    fun startBackend() {
        Backend.start().reset()
    }

    private fun open(): AddTagsActivity {
        // Tag 101 is passed in as already added, so the result must keep it.
        val added = GameTagsInfo.TagListBean()
        added.setTagId(101)
        added.setTagName("角色扮演")
        val intent = Intent(RuntimeEnvironment.getApplication(), AddTagsActivity::class.java)
            .putParcelableArrayListExtra("addedTags", arrayListOf(added))
        val activity = Robolectric.buildActivity(AddTagsActivity::class.java, intent).setup().get()
        // This polls until the tag the tests tap appears, since the classes load from the backend.
        // If the tag never appears, the activity is still returned, and the later lookup fails on
        // !!.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (tag(activity, "策略") != null) return activity
            Thread.sleep(30)
        }
        return activity
    }

    /** The tag of that name in the listed tag classes. */
    private fun tag(activity: AddTagsActivity, name: String): TextView? {
        val container = activity.binding!!.llTagsContainer
        for (i in 0 until container.childCount) {
            val group = container.getChildAt(i) as? ViewGroup ?: continue
            for (j in 0 until group.childCount) {
                val view = group.getChildAt(j) as TextView
                if (view.text.toString() == name) return view
            }
        }
        return null
    }

    @Test
    fun aPickedTagIsHandedBackWithTheAddedOnes() {
        val activity = open()
        tag(activity, "策略")!!.performClick()
        // Going back hands the picked tags to the caller as the activity's result.
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val tags = shadowOf(activity).resultIntent.getParcelableArrayListExtra<GameTagsInfo.TagListBean>("addedTags")!!
        // The added tag 101 comes first, followed by the picked tag 102.
        assertEquals(listOf(101, 102), tags.map { it.tagId })
        // Both tags also show in the row of added tags.
        assertEquals(2, activity.binding!!.flAddedTag.childCount)
    }

    @Test
    fun noMoreTagsThanTheServersLimitCanBePicked() {
        // The limit of 1 is already used by the tag added on opening, so the next pick is refused
        // with a toast.
        PrefsCache.put("biu_tag_num", "1")
        val activity = open()
        tag(activity, "仙侠")!!.performClick()
        assertEquals("(最多可选择1个标签)", ShadowToast.getTextOfLatestToast())
        // The row still holds only the tag that came in with the intent.
        assertEquals(1, activity.binding!!.flAddedTag.childCount)
    }
}
