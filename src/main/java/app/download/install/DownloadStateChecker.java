/*
 * Names the pairs of download state and app status that AppDownloadHelper checks before choosing
 * between installing and downloading. All four finished-state checks need state 5 and differ only
 * in the status value 0, 1, 2 or 3.
 */
package app.download.install;

public class DownloadStateChecker {

    /**
     * 安装状态
     */
    public static boolean isInstallable(int downloadState,int appstatus) {
        return downloadState == 5 && appstatus == 0;
    }

    /**
     * 已安装状态
     */
    public static boolean isInstalled(int downloadState,int appstatus) {
        return downloadState == 5 && appstatus == 1;
    }

    /**
     * 需要升级
     */
    public static boolean needsUpdate(int downloadState,int appstatus) {
        return downloadState == 5 && appstatus == 2;
    }

    /**
     * 补丁升级
     */
    public static boolean hasPatchUpdate(int downloadState,int appstatus)
    {
        return downloadState == 5 && appstatus == 3;
    }

    /**
     * 下载中
     * @param downloadState
     * @param appstatus
     */
    public static boolean isDownloading(int downloadState,int appstatus)
    {
        // For example, state 2 with status -1 or 3 gives true. State 2 with status 2 gives false,
        // and state 5 gives false.
        return downloadState < 5 && downloadState >= 1 && (appstatus <= 0 || appstatus == 3);
    }

    /** The download runs: the same states as isDownloading. */
    public static boolean isActive(int downloadState, int appstatus) {
        return isDownloading(downloadState, appstatus);
    }

    /**
     * 已暂停
     */
    public static boolean isPaused(int downloadState, int appstatus) {
        return downloadState == 4 && appstatus != 2;
    }

    /**
     * 下载完成,等待安装
     */
    public static boolean isWaiting(int downloadState, int appstatus) {
        // Tests the same pair as isInstallable.
        return downloadState == 5 && appstatus == 0;
    }

    /**
     * 下载失败
     */
    public static boolean isFailed(int downloadState, int appstatus) {
        // Like isPaused, this rejects only status 2 and accepts every other status.
        return downloadState == 3 && appstatus != 2;
    }

}
