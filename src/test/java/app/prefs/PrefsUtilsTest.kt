package app.prefs

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The download job records, per package, the page an installed game opens (putPackValue), and
 * reads it back by package name (getPackValue); without a record the details URL is the fallback.
 */
@RunWith(RobolectricTestRunner::class)
class PrefsUtilsTest {

    @Before
    fun setUp() {
        PrefsUtils.setAppContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun packValueIsKeptPerPackageAndFallsBackToTheDetailsUrl() {
        PrefsUtils.putPackValue("com.example.game", "bm://app.details?appId=42")
        PrefsUtils.putPackValue("com.example.other", "")

        assertEquals("bm://app.details?appId=42", PrefsUtils.getPackValue("com.example.game", null))
        assertEquals(PrefsUtils.DETAIL_URL, PrefsUtils.getPackValue("com.example.other", null))
        assertEquals(PrefsUtils.DETAIL_URL, PrefsUtils.getPackValue("com.example.unknown", null))
    }
}
