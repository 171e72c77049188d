/*
 * Checks the two real-name dialog activities against the Backend. An unverified signed-in user
 * sees the verification offer, and the dialog stays open. Once the user record is marked verified,
 * a second dialog finishes by itself with RESULT_OK and echoes the extras it was given. The user
 * record is changed in place in the store between the two builds, so the second dialog sees the
 * change only through its own load.
 */
package com.torvenix.pellanix.forum.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import backend.Backend
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Before a post or a reward the module's real-name check runs: an unverified user is offered the
 * verification, a verified one passes at once with the extras that were sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RealAuthenticationDialogTest {

    @Before
    fun setUp() {
        // Resets the store so the signed-in user starts unverified; signIn then signs that user
        // in.
        Backend.start().reset()
        signIn()
    }

    /**
     * Both dialogs receive a module code and b_foreign_id 42, and the verified path must return
     * the id unchanged.
     */
    private fun intentFor(type: Class<out Activity>, moduleCode: String) =
        Intent(RuntimeEnvironment.getApplication(), type).putExtra("moduleCode", moduleCode).putExtra("b_foreign_id", "42")

    @Test
    fun anUnverifiedUserIsOfferedVerificationAndAVerifiedOnePasses() {
        val offered = Robolectric.buildActivity(RealAuthenticationPostDialog::class.java,
            intentFor(RealAuthenticationPostDialog::class.java, "community_real_name_type")).setup().get()
        // The offer is the ll_real_auth block becoming visible once the user's status has loaded.
        waitFor("the offer") { offered.requireViewById<View>(R.id.ll_real_auth).visibility == View.VISIBLE }
        // The offer waits for the user, so the dialog stays open.
        assertFalse(offered.isFinishing)

        // Edits the first user record in the store in place, setting realNameAuthentication to 1,
        // so only dialogs built afterwards load a verified user.
        records("users").first().addProperty("realNameAuthentication", 1)
        val passed = Robolectric.buildActivity(RealAuthenticationNewDialog::class.java,
            intentFor(RealAuthenticationNewDialog::class.java, "reward_real_name_type")).setup().get()
        // The verified case finishes without any tap, so waiting for isFinishing is enough.
        waitFor("the pass") { passed.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(passed).resultCode)
        assertEquals("42", shadowOf(passed).resultIntent.getStringExtra("b_foreign_id"))
    }
}
