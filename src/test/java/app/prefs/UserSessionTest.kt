/*
 * Checks the sign-in state that UserManager keeps and that CommonParams copies into every request,
 * and route navigation through RouteNavigator. The first test clears UserManager first, sets an
 * id, a token and the logged-in flag, and reads the request parameters, then does the same after a
 * sign-out. The second test reads the screens that were started from the application's shadow,
 * because a route is opened without an activity.
 */
package app.prefs

import android.app.Application
import app.common.util.CommonParams
import app.common.util.RouteNavigator
import com.torvenix.pellanix.basecommons.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The signed-in user that every request carries: a sign-in is kept by UserManager and sent in the
 * common parameters of the requests, a sign-out forgets it; and a screen opens by its route path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UserSessionTest {

    private val app: Application
        get() = RuntimeEnvironment.getApplication()

    @Test
    fun signInGoesWithEveryRequestAndSignOutForgetsIt() {
        // UserManager is reached statically, so it starts from a clear state here rather than
        // whatever an earlier test left behind.
        UserManager.clear()
        assertFalse(UserManager.isLogin)

        UserManager.setUserId(42L)
        UserManager.setToken("token-42")
        UserManager.setLoggedIn(true)
        assertTrue(UserManager.isLogin)
        // The parameters are strings, so the id 42L goes out as "42".
        val params = CommonParams.getStringParams(app)
        assertEquals("42", params["userId"])
        assertEquals("token-42", params["token"])

        UserManager.logout()
        // The property and the getInstance() method are read here to show that both see the
        // sign-out.
        assertFalse(UserManager.getInstance().isLogin())
        // After the sign-out, the common parameters carry "-1" as the user id and an empty token.
        assertEquals("-1", CommonParams.getStringParams(app)["userId"])
        assertEquals("", CommonParams.getStringParams(app)["token"])
    }

    @Test
    fun aRoutePathOpensItsScreenAndAnUnknownOneNothing() {
        // Navigation takes only the path, so the screen it starts is looked for among the
        // application's started activities.
        RouteNavigator.navigate("/userCenter/LoginActivity")
        assertEquals(
            "com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity",
            shadowOf(app).nextStartedActivity.component?.className
        )

        // nextStartedActivity removed the login intent when it was read above, so a null here
        // means the unknown path started nothing at all.
        RouteNavigator.navigate("/no/such/screen")
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
