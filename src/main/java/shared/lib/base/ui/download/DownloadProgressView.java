package shared.lib.base.ui.download;

import app.base.common.data.callback.IDownloadCallBack;

/**
 * A download button that is told the state of the task it started.
 */
public interface DownloadProgressView extends IDownloadCallBack {
}
