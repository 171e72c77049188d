// Stand-in for the mini-game SDK (not served): guards views against quick repeated clicks.
package com.mgc.leto.game.base.widget;

import android.os.SystemClock;
import android.view.View;

public class ClickGuard {
    private static final long INTERVAL_MS = 1000;

    public abstract static class GuardedOnClickListener implements View.OnClickListener {
        private long lastClick;

        @Override
        public final void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClick < INTERVAL_MS) {
                return;
            }
            lastClick = now;
            onClicked();
        }

        /** Handles a click that passed the guard; returns whether it was handled. */
        public abstract boolean onClicked();
    }
}
