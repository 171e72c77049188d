package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.UserManager
import com.torvenix.pellanix.basecommons.utils.lastClickTime
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.databinding.ActivityRegisterByTelBinding
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.waitFor

/** Starts a screen with the intent that the program builds for it (its extras set by [extras]). */
fun <T : Activity> open(screen: Class<T>, extras: Intent.() -> Unit = {}): T {
    // The click throttle keeps its last click across tests, while each test's clock starts again.
    lastClickTime = 0L
    val intent = Intent(RuntimeEnvironment.getApplication(), screen).apply(extras)
    return Robolectric.buildActivity(screen, intent).setup().also { opened.add(it) }.get()
}

/** Signs in as a user does, on the sign-in screen that the Mine tab's 立即登录 opens. */
fun signInOnTheLoginScreen(account: String = "player01", password: String = "secret01") {
    val login = open(LoginActivity::class.java)
    login.binding!!.etUsername.setText(account)
    login.binding!!.etPassword.setText(password)
    login.binding!!.tvLogin.performClick()
    waitFor("the sign-in") { UserManager.isLogins() != null && login.isFinishing }
}

/** The screens that [open] started. */
private val opened = mutableListOf<ActivityController<*>>()

/**
 * Ends the screens that [open] started in this test, so that none stays on the event bus and
 * answers a later test's events (those of earlier tests are only dropped).
 */
fun closeOpened() {
    opened.filter { it.get().application === RuntimeEnvironment.getApplication() }.forEach { it.pause().stop().destroy() }
    opened.clear()
}

/**
 * A user's next tap comes after the time (400 ms by default) that the click throttle ignores taps
 * for: the throttle reads the wall clock, so its last tap moves back by that much.
 */
fun nextTap(throttleMillis: Long = 400) {
    lastClickTime -= throttleMillis
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(throttleMillis))
}

/** Every text that the screen shows (lists' rows included). */
fun shownTexts(activity: Activity): List<String> = textsIn(activity.window.decorView)

/** Waits until a text that the screen shows holds [text] (a list's row loaded, say). */
fun waitForText(activity: Activity, text: String) {
    try {
        waitFor("\"$text\"") { shownTexts(activity).any { it.contains(text) } }
    } catch (e: AssertionError) {
        throw AssertionError("\"$text\" is not among ${shownTexts(activity)}")
    }
}

/** The texts of the dialog shown last, or none. */
fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { textsIn(it.decorView) } ?: emptyList()

/** The code that the stand-in "sent" to a phone. */
fun codeSentTo(phone: String): String = records("smsCodes").first { it.get("mobile").asString == phone }.get("code").asString

/** Registers [phone] on the registration form with the code sent to it (or [code]) and [password]. */
fun registerByPhone(form: ActivityRegisterByTelBinding, phone: String, password: String, code: String? = null) {
    form.etTel.setText(phone)
    form.tvGetIdentifyingCode.performClick()
    waitFor("the countdown") { !form.tvGetIdentifyingCode.isEnabled }
    form.etIdentifyingCode.setText(code ?: codeSentTo(phone))
    form.etPassword.setText(password)
    form.btnNext.performClick()
}

private fun textsIn(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the shown text [text] (a list's row, say): the nearest clickable view that holds it. */
fun tapText(activity: Activity, text: String) {
    clickableWithText(activity, text).performClick()
}

/** The nearest clickable view that holds the shown text [text]. */
fun clickableWithText(activity: Activity, text: String): View {
    var view: View? = viewWithText(activity.window.decorView, text) ?: throw AssertionError("\"$text\" is not among ${shownTexts(activity)}")
    while (view != null && !view.isClickable) view = view.parent as? View
    return view!!
}

/** The shown text view of [text] under [view], or null. */
fun viewWithText(view: View, text: String): View? = when {
    view.visibility != View.VISIBLE -> null
    view is TextView -> view.takeIf { it.text.toString() == text }
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
    else -> null
}

/** The screen that [activity] started last, or null. */
fun startedBy(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
