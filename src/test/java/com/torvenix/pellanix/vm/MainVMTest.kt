/*
 * Checks MainVM.getVowSwitch, which reads the switch_content config from the backend, stores
 * switch values in PrefsCache and posts a Boolean for the anniversary icon switch. The first test
 * uses the config as reset() leaves it. The second edits that config after reset and before
 * getVowSwitch: it adds an off entry and an icon entry that is on.
 */
package com.torvenix.pellanix.vm

import android.os.Looper
import app.common.util.PrefsCache
import backend.Backend
import com.google.gson.JsonObject
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's switches: MainVM asks the server for them and keeps what they say. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MainVMTest {

    companion object {
        /**
         * The config key passed to getVowSwitch; the second test edits the backend config under
         * this same string.
         */
        const val KEYS = "switch_content"

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun reset() {
        Backend.start().reset()
    }

    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(30)
        }
        return done()
    }

    @Test
    fun switchesFromTheServerAreStoredAndTheIconSwitchPosted() {
        val icon = MainVM().getVowSwitch(RuntimeEnvironment.getApplication(), KEYS)
        assertTrue(idleUntil { icon.value != null })
        assertEquals(false, icon.value)
        // Values from the served config land in PrefsCache as strings.
        assertEquals("3", PrefsCache.getString("biu_tag_num"))
        assertEquals("24", PrefsCache.getString("modify_price_time_limit"))
    }

    @Test
    fun aSwitchThatIsOffKeepsWhatWasStoredAndAnIconSwitchedOnIsPosted() {
        // A prior value of 7. The served biu_tag_num entry is off, so this 7 must survive even
        // though the entry carries a different encoded value.
        PrefsCache.putString("biu_tag_num", "7")
        // The test relies on entries added to this object being served by the next request;
        // reset() before each test restores the config.
        val switches = Backend.start().store().config("switch_content").asJsonObject
        switches.add("biu_tag_num", entry("biu_tag_num", "off", "%7B%22biuTagNum%22%3A%225%22%7D"))
        switches.add("anniversary_icon_switch", entry("anniversary_icon_switch", "on", "%7B%22switch%22%3A%22on%22%7D"))
        val icon = MainVM().getVowSwitch(RuntimeEnvironment.getApplication(), KEYS)
        assertTrue(idleUntil { icon.value != null })
        assertEquals(true, icon.value)
        assertEquals("7", PrefsCache.getString("biu_tag_num"))
    }

    /**
     * One switch entry in the shape the config holds: its key, an on/off switch and a URL-encoded
     * value.
     */
    private fun entry(key: String, switch: String, value: String) = JsonObject().apply {
        addProperty("key", key)
        addProperty("switch", switch)
        addProperty("value", value)
    }
}
