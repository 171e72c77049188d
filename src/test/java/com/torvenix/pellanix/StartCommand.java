/*
 * Launches the app in Robolectric and follows it the way a device would, then reports what the
 * screen shows. start builds the first activity from the launch intent or from the start.activity
 * property. It then loops for start.seconds, each round advancing the main looper, launching the
 * next started activity, creating the next started service and trying one queued text tap. The
 * started list keeps the order of launches, and top() and clickPending read from it. At the end
 * the texts of the top activity and of each showing dialog are printed, and their drawing is saved
 * as a PNG.
 */
package com.torvenix.pellanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Backend;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): starts the program in Robolectric with the backend stand-in up,
 * the manifest's Application and launcher activity (or -Dstart.activity=CLASS with
 * -Dstart.extras=key=value,...), follows the activities and services it starts while the main
 * looper runs for -Dstart.seconds (default 8), then prints the top activity's class and the texts
 * the screen shows, and saves the screen as target/start/NAME.png. Run it with
 * mvn -q test -Dtest=StartCommand [-Dstart.activity=... -Dstart.extras=...].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    /**
     * Activity controllers in launch order. Finished ones stay in the list after being destroyed,
     * so top() walks back from the end.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /**
     * Texts to tap, in order. Only the first is tried each round, and it stays queued until a tap
     * on it succeeds.
     */
    private final List<String> toClick = new ArrayList<>();
    /**
     * Service controllers in start order. The list's size also gives each new service its start
     * id.
     */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests before anything launches, so no screen
        // stops on a permission request.
        grantRequestedPermissions(app);
        String activity = System.getProperty("start.activity", "");
        Intent intent;
        if (activity.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            // On a first start the splash asks to agree to the terms; agree as a user would.
            int agree = app.getResources().getIdentifier("agree_continue", "string", app.getPackageName());
            if (agree != 0) {
                toClick.add(app.getString(agree));
            }
        } else {
            intent = new Intent().setClassName(app, activity);
            // Extras are split on commas, and each pair at its first '=', so a value may itself
            // hold '='. Pairs with no '=' or an empty key are skipped, and all values are strings.
            // For example, id=7,tab=a=b gives id "7" and tab "a=b".
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        launch(intent);
        // The deadline is in wall-clock milliseconds; the default of 8 gives 8000 ms from now.
        long end = System.currentTimeMillis() + 1000L * Long.parseLong(System.getProperty("start.seconds", "8"));
        while (System.currentTimeMillis() < end) {
            // Each round runs 100 ms of looper time. It then launches at most one started activity
            // and one service and tries one tap, and sleeps 50 ms so other threads can post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(service);
            }
            clickPending();
            Thread.sleep(50);
        }
        Activity top = top();
        System.out.println("top activity: " + (top == null ? "none" : top.getClass().getName()));
        if (top != null) {
            List<View> roots = new ArrayList<>();
            roots.add(top.getWindow().getDecorView());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dialogs that were shown and later dismissed are skipped, so only showing dialogs
                // are printed and drawn over the activity.
                if (dialog.isShowing()) {
                    roots.add(dialog.getWindow().getDecorView());
                }
            }
            for (View root : roots) {
                printTexts(root);
            }
            System.out.println("screen: " + save(top, roots).getPath());
        }
    }

    private void grantRequestedPermissions(Application app) throws Exception {
        // GET_PERMISSIONS fills requestedPermissions, which is null when the manifest requests
        // none.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An intent without a component is resolved to the activity that answers it. If none
            // answers, the intent is printed and dropped.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("nothing answers " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A component whose class cannot be loaded is printed and skipped, so the run goes on
            // with the screens it has.
            System.out.println("not in the build yet (pending.txt): " + component.getClassName());
            return;
        }
        for (ActivityController<? extends Activity> controller : started) {
            // Every live activity is paused and stopped before the new one is set up, so only the
            // newest is in the foreground. Afterwards, any activity that finished, including
            // during the new one's start, is destroyed.
            if (!controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop();
            }
        }
        started.add(Robolectric.buildActivity(type, intent).setup());
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }

    private void startService(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            System.out.println("nothing answers " + intent);
            return;
        }
        // Services need an explicit component and have no resolve step. The start id is the list
        // size plus one, so ids run 1, 2, 3 and so on.
        Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
        services.add(Robolectric.buildService(type, intent).create().startCommand(0, services.size() + 1));
    }

    private Activity top() {
        // Returns the newest activity that is neither finishing nor destroyed. If every one has
        // finished, it returns the last launched, and it returns null only when nothing was
        // launched.
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    private void clickPending() {
        if (toClick.isEmpty()) {
            return;
        }
        // Showing dialogs are searched before the top activity, since a dialog sits above the
        // screen's own views.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && click(dialog.getWindow().getDecorView(), toClick.get(0))) {
                toClick.remove(0);
                return;
            }
        }
        Activity top = top();
        if (top != null && click(top.getWindow().getDecorView(), toClick.get(0))) {
            toClick.remove(0);
        }
    }

    /**
     * Searches depth first and skips hidden subtrees. A TextView whose text equals the wanted text
     * exactly yields performClick's result, which is true only when a click listener ran. If it is
     * false, the search moves on to the next child.
     */
    private static boolean click(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Prints the text of each shown TextView depth first, leaving out texts that are empty or only
     * whitespace.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /** Draws the activity's window and, centred over it, each dialog shown, into a PNG. */
    private static File save(Activity top, List<View> roots) throws Exception {
        View screen = roots.get(0);
        // Each side is at least 1 px, because a bitmap cannot be created with a zero size before
        // the window is laid out.
        int width = Math.max(screen.getWidth(), 1);
        int height = Math.max(screen.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (View dialog : roots.subList(1, roots.size())) {
            // Each dialog gets a half-transparent black layer beneath it, so with two dialogs the
            // first is dimmed under the second. The translate centres it: for example, a 900 px
            // wide dialog on a 1080 px screen starts at x = 90.
            canvas.drawARGB(0x80, 0, 0, 0);
            int save = canvas.save();
            canvas.translate((width - dialog.getWidth()) / 2f, (height - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restoreToCount(save);
        }
        // The folder comes from the start.out property, default target/start. The file is named
        // after the top activity's simple class name, so a later run on the same activity replaces
        // it.
        File folder = new File(System.getProperty("start.out", "target/start"));
        folder.mkdirs();
        File file = new File(folder, top.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
