/*
 * Drives the app's cold start under Robolectric. The launcher intent is resolved from the package
 * manager and its activity is built. The main looper is then stepped in 100 ms slices while shown
 * dialogs are searched for the agree-and-continue text, which is tapped, until an activity start
 * is recorded. That recorded intent is built into the main screen, and its view tree is walked for
 * the two tab labels. Backend.start runs once for the class before the test, and the two recursive
 * helpers walk views depth first.
 */
package com.torvenix.pellanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Backend;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start, as the start command does it: the manifest's launcher (the splash screen)
 * asks a first-time user to agree to the terms, and after agreeing goes on to the main screen,
 * which shows its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void splashScreenLeadsToMainScreenWithTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the manifest requests is granted before the launcher is built, so
        // permission checks made during start find them held.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        assertEquals("com.torvenix.pellanix.mvp.ui.activity.LoadingActivity", launch.getComponent().getClassName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

        // The agreement dialog comes up within the splash screen's two-second fallback.
        boolean agreed = false;
        Intent next = null;
        // There are up to 100 rounds, each giving 100 ms of looper time plus 50 ms of real sleep,
        // so about 10 s of simulated time in all. The loop ends as soon as an activity start is
        // recorded. The real sleep gives work on other threads time to post back to the main
        // looper.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            if (!agreed) {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    // A dialog stays in getShownDialogs after it is clicked, so the agreed flag
                    // keeps later rounds from clicking again. isShowing skips dialogs that are
                    // already dismissed.
                    if (dialog.isShowing() && click(dialog.getWindow().getDecorView(), app.getString(R.string.agree_continue))) {
                        agreed = true;
                    }
                }
            }
            // getNextStartedActivity consumes the recorded intent, so it is read once per round
            // and kept in next.
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue("the splash screen showed the agreement", agreed);
        assertNotNull("the splash screen went on", next);
        assertEquals("com.torvenix.pellanix.mvp.ui.activity.MainActivity", next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.main_tab_home)));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.main_tab_mine)));
    }

    /**
     * Searches depth first for a TextView whose text equals the string and returns what
     * performClick reports. If performClick returns false, the parent loop goes on to later
     * siblings. The method returns false when no match clicks.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends the text of every TextView, including empty ones and subclasses such as buttons, in
     * depth-first order. A view that is both a TextView and a ViewGroup adds its own text and is
     * then walked as well.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
