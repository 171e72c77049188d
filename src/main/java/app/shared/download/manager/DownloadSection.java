package app.shared.download.manager;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.torvenix.downframework.data.entity.AppInfo;

/**
 * A row of the download manager: a group header (待安装, 进行中, 已安装) or an app's task.
 */
public class DownloadSection extends JSectionEntity {
    private final boolean isHeader;
    /** The header's title. */
    public final String header;
    /** Whether the header shows its delete-all button. */
    public final boolean headerButton;
    private AppInfo appInfo;

    public DownloadSection(AppInfo appInfo) {
        this.isHeader = false;
        this.header = null;
        this.headerButton = false;
        this.appInfo = appInfo;
    }

    public DownloadSection(boolean isHeader, String header, boolean headerButton) {
        this.isHeader = isHeader;
        this.header = header;
        this.headerButton = headerButton;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
