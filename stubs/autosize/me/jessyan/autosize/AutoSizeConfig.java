// Stand-in for AndroidAutoSize (not served): scales each CustomAdapt activity's density so its design size fills the screen.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.external.ExternalAdaptManager;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeConfig {
    private static AutoSizeConfig instance;

    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private onAdaptListener listener;
    private Application hooked;
    private int screenWidth;
    private int screenHeight;

    /** Hooks the running application's activities (the callers make no init call). */
    public static synchronized AutoSizeConfig getInstance() {
        if (instance == null) {
            instance = new AutoSizeConfig();
        }
        Application application = ActivityThread.currentApplication();
        if (application != null && application != instance.hooked) {
            instance.hooked = application;
            application.registerActivityLifecycleCallbacks(instance.new Adapter());
        }
        return instance;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        listener = onAdaptListener;
        return this;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    public AutoSizeConfig setScreenWidth(int width) {
        screenWidth = width;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int height) {
        screenHeight = height;
        return this;
    }

    private void adapt(Activity activity) {
        // Unlike AndroidAutoSize, which gives every activity not marked CancelAdapt the global
        // design size from the manifest, this stub changes only CustomAdapt activities and leaves
        // all others at their own density.
        if (!(activity instanceof CustomAdapt) || externalAdaptManager.isCancelAdapt(activity.getClass())) {
            return;
        }
        int[] size = ScreenUtils.getScreenSize(activity);
        // Each adapt overwrites whatever setScreenWidth and setScreenHeight stored, so in this
        // stub those setters never change the result, while the library does use the sizes they
        // set.
        screenWidth = size[0];
        screenHeight = size[1];
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        CustomAdapt custom = (CustomAdapt) activity;
        // The library treats a getSizeInDp of 0 as "use the manifest's design size". This stub
        // divides by it instead, which gives a density that is not finite.
        float density = (custom.isBaseOnWidth() ? screenWidth : screenHeight) / custom.getSizeInDp();
        for (DisplayMetrics metrics : new DisplayMetrics[]{
                activity.getResources().getDisplayMetrics(), activity.getApplication().getResources().getDisplayMetrics()}) {
            float fontScale = metrics.scaledDensity / metrics.density;
            metrics.density = density;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
            metrics.scaledDensity = density * fontScale;
        }
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }

    private final class Adapter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            adapt(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            adapt(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
