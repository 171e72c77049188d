package app.base.common.data.callback;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * Told of the state of the task that a download button started.
 */
public interface IDownloadCallBack {
    void updateStatus(AppInfo info);
}
