package app.core.base.common.ui.click;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through per second; the others are dropped.
 * (Java, so that Kotlin subclasses may override onNoDoubleClick with View or View?.)
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_DELAY_TIME = 1000L;

    private long lastClickTime = 0L;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0L || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
