package com.bamen.interfaces;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;

/**
 * Stand-in for the sandbox engine's UI helper (the engine is not rebuilt here): work deferred off
 * the main thread, whose result reaches its callbacks on the main thread, and runnables posted to
 * the main thread.
 */
public class VUiKit {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final UiDeferredManager DEFERRED = new UiDeferredManager();

    public static UiDeferredManager defer() {
        return DEFERRED;
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Runs the work on its executor and settles the promise on the main thread. */
    public static class UiDeferredManager extends DefaultDeferredManager {

        @Override
        public <D> Promise<D, Throwable, Void> when(Callable<D> callable) {
            DeferredObject<D, Throwable, Void> deferred = new DeferredObject<>();
            getExecutorService().submit(() -> {
                try {
                    D result = callable.call();
                    MAIN.post(() -> deferred.resolve(result));
                } catch (Throwable t) {
                    MAIN.post(() -> deferred.reject(t));
                }
            });
            return deferred.promise();
        }

        @Override
        public Promise<Void, Throwable, Void> when(Runnable runnable) {
            return when((Callable<Void>) () -> {
                runnable.run();
                return null;
            });
        }
    }
}
