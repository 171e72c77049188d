package com.valretix.core.cache

import app.prefs.ApiRequests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * MainVM keeps the app-market list (and the video exam flag) in ApiRequests' cache; JumpRouter
 * reads them through ACache, and the exit dialog empties ACache now and then.
 */
@RunWith(RobolectricTestRunner::class)
class ACacheTest {

    @Test
    fun readsWhatApiRequestsKeepsAndClearEmptiesIt() {
        val context = RuntimeEnvironment.getApplication()
        ApiRequests.getInstance(context).putString("market_list", "[{\"packageName\":\"a.b\"}]")
        ACache.get(context).put("is_exam7", "1")

        assertEquals("[{\"packageName\":\"a.b\"}]", ACache.get(context).getAsString("market_list"))
        assertEquals("1", ApiRequests.getInstance(context).getString("is_exam7"))

        ACache.get(context).clear()
        assertNull(ACache.get(context).getAsString("market_list"))
        assertNull(ApiRequests.getInstance(context).getAsString("is_exam7"))
    }
}
