/*
 * Keeps a list of floating views and drives their visibility from activity lifecycle callbacks
 * registered on the Application. When an activity resumes, entries that do not control their own
 * life are shown or hidden according to each entry's activity list and isShow flag. When an
 * activity pauses, the entries are dismissed. Views are registered through addFloat from a
 * FloatWindow.Builder.
 */
package app.checker.overlay.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.valretix.checker.view.FloatWindow;
import com.valretix.checker.view.IFloatView;

import java.util.ArrayList;
import java.util.List;

public class FloatWindowManager implements Application.ActivityLifecycleCallbacks {

    public static FloatWindowManager instance;

    public List<FloatEntry> floatEntries = new ArrayList<FloatEntry>();

    public FloatWindowManager(Context ctx){
        // Callbacks are registered only for an Application context; with any other context the
        // manager still stores entries but never receives lifecycle events.
        if(ctx instanceof Application){
            ((Application)ctx).registerActivityLifecycleCallbacks(this);
        }else{
            Log.e("ValretixAds_Checker", "Can't register ActivityLifecycleCallbacks for checker.");
        }
    }

    /**
     * The first caller's context decides whether callbacks are registered; contexts passed later
     * are ignored.
     */
    public static FloatWindowManager getInstance(Context ctx){
        if(instance==null){
            synchronized (FloatWindowManager.class){
                if(instance == null){
                    instance = new FloatWindowManager(ctx);
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        try{
            // A throwable from one view ends the loop, so later entries are not updated for this
            // activity.
            for (FloatEntry entry:floatEntries){
                if(!entry.floatView.isControlLifeBySelf()) {
                    if (FloatEntry.shouldShowFor(entry, activity)) {
                        entry.floatView.onShow();
                    } else {
                        entry.floatView.onHide();
                    }
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try{
            for (FloatEntry entry:floatEntries){
                // Pausing dismisses all entries, including those that control their own life.
                entry.floatView.onDismiss();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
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

    public void addFloat(FloatWindow.Builder builder){
        floatEntries.add(new FloatEntry(builder));
    }

    public static class FloatEntry{
        public boolean isShow;
        public IFloatView floatView;
        public Class[] activities;

        public FloatEntry(FloatWindow.Builder builder){
            this.isShow = builder.isShow;
            this.floatView = builder.floatView;
            this.activities = builder.activities;
        }

        public static boolean shouldShowFor(FloatEntry entry, Activity activity){
            return entry.shouldShowIn(activity);
        }

        /**
         * isShow flips the meaning of activities: when true, the list names the only activities
         * that show the view; when false, it names those that hide it. With isShow true and
         * activities holding MainActivity, the view shows in MainActivity or its subclasses and
         * hides elsewhere; null activities with isShow false shows it everywhere.
         */
        private boolean shouldShowIn(Activity activity){
            if(activities == null){
                return !isShow;
            }else{
                for(Class clazz:activities){
                    if(clazz.isInstance(activity)){
                        return isShow;
                    }
                }
                return !isShow;
            }
        }
    }
}
