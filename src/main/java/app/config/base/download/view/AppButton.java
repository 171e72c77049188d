package app.config.base.download.view;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * A download button of an app: its click listener, its progress bar, its progress and the state
 * of the app's download.
 */
public interface AppButton {
    void setOnButtonListener(View.OnClickListener listener);

    void setProgressBarVisibility(int visibility);

    void updateProgress(int progress);

    void updateStatus(AppInfo appInfo);
}
