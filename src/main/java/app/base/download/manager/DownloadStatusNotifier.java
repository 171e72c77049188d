package app.base.download.manager;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import app.util.holder.ObjectHolder;
import app.util.holder.ObjectWrapper;

/**
 * Tells the screens that a download task changed: what 0 (progress or state) posts the task in an
 * ObjectWrapper, anything else in an ObjectHolder (install state). Both are sticky, so a screen
 * that opens later still sees the last change.
 */
public class DownloadStatusNotifier {

    private static final DownloadStatusNotifier instance = new DownloadStatusNotifier();
    private Context context;

    public static DownloadStatusNotifier getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void notifyStatus(int what, Object info) {
        if (what == 0) {
            EventBus.getDefault().postSticky(new ObjectWrapper(info));
        } else {
            EventBus.getDefault().postSticky(new ObjectHolder(info));
        }
    }
}
