/*
 * Holds one app's download and install record as plain mutable properties, read and written
 * through getters and setters that check nothing, so any value a caller sets is kept as is. Being
 * Serializable lets the whole record be saved or passed in one piece. Several accessors are
 * aliases over the same fields: getGameId, getGameName and getIconUrl read appid, appname and
 * icon, and setIconUrl writes icon.
 */
package com.torvenix.downframework.data.entity;

import java.io.Serializable;

/**
 * 下载管理实体: one app's download task and install state, kept by AppIdUtils under its appid.
 * state: -1 none, 0 waiting, 1 connecting, 2 downloading, 3 failed, 4 paused, 5 downloaded,
 * 7 update waiting, 8 package deleted. appstatus: 0 not installed, 1 installing, 2 installed,
 * 3 update.
 */
public class AppInfo implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes records serialized under the old
     * value fail to read back with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Numeric id of the app; getGameId returns its decimal text, so appid 1024 gives the string
     * 1024.
     */
    private long appid;
    private long historyId;
    private String appname;
    private String apppackagename;
    private String apksavedpath;
    private String downloadUrl;
    /**
     * One field behind getIcon, getIconUrl and setIconUrl, so a write through either setter shows
     * through both getters.
     */
    private String icon;
    private String version;
    private int versioncode;
    private String sign;
    private String appMd5;
    private String fileMd5;
    private String modName;
    private long modListId;
    private long modDetailsId;
    private long gameSize;
    private long fakeDownload;
    private int progress;
    /**
     * Starts at -1 rather than Java's default 0, so a fresh record reads as having no task instead
     * of as waiting.
     */
    private int state = -1;
    /**
     * Left at Java's default 0, so a new record counts as not installed until a caller sets it.
     */
    private int appstatus;
    /**
     * Like the other flags below, false until set; its setter is setDelSucceed, without the is
     * prefix.
     */
    private boolean isDelSucceed;
    private boolean is4GDownload;
    private boolean restartDownload;
    private boolean autoResume;
    private boolean ignoreUpdate;
    private boolean resetUrl;
    private boolean validFail;

    public long getAppid() { return appid; }
    public void setAppid(long appid) { this.appid = appid; }
    public long getHistoryId() { return historyId; }
    public void setHistoryId(long historyId) { this.historyId = historyId; }
    public String getAppname() { return appname; }
    public void setAppname(String appname) { this.appname = appname; }
    public String getApppackagename() { return apppackagename; }
    public void setApppackagename(String apppackagename) { this.apppackagename = apppackagename; }
    public String getApksavedpath() { return apksavedpath; }
    public void setApksavedpath(String apksavedpath) { this.apksavedpath = apksavedpath; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public int getVersioncode() { return versioncode; }
    public void setVersioncode(int versioncode) { this.versioncode = versioncode; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public String getAppMd5() { return appMd5; }
    public void setAppMd5(String appMd5) { this.appMd5 = appMd5; }
    public String getFileMd5() { return fileMd5; }
    public void setFileMd5(String fileMd5) { this.fileMd5 = fileMd5; }
    public String getModName() { return modName; }
    public void setModName(String modName) { this.modName = modName; }
    public long getModListId() { return modListId; }
    public void setModListId(long modListId) { this.modListId = modListId; }
    public long getModDetailsId() { return modDetailsId; }
    public void setModDetailsId(long modDetailsId) { this.modDetailsId = modDetailsId; }
    public long getGameSize() { return gameSize; }
    public void setGameSize(long gameSize) { this.gameSize = gameSize; }
    /** Bytes downloaded so far. */
    public long getFakeDownload() { return fakeDownload; }
    public void setFakeDownload(long fakeDownload) { this.fakeDownload = fakeDownload; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public int getAppstatus() { return appstatus; }
    public void setAppstatus(int appstatus) { this.appstatus = appstatus; }
    public boolean isDelSucceed() { return isDelSucceed; }
    public void setDelSucceed(boolean delSucceed) { isDelSucceed = delSucceed; }
    public boolean getIs4GDownload() { return is4GDownload; }
    public void setIs4GDownload(boolean is4GDownload) { this.is4GDownload = is4GDownload; }
    public boolean getRestartDownload() { return restartDownload; }
    public void setRestartDownload(boolean restartDownload) { this.restartDownload = restartDownload; }
    /**
     * isAutoResume and getAutoResume read the same field, so callers may use either name; only
     * setAutoResume changes it.
     */
    public boolean isAutoResume() { return autoResume; }
    public boolean getAutoResume() { return autoResume; }
    public void setAutoResume(boolean autoResume) { this.autoResume = autoResume; }
    public boolean isIgnoreUpdate() { return ignoreUpdate; }
    public void setIgnoreUpdate(boolean ignoreUpdate) { this.ignoreUpdate = ignoreUpdate; }
    public boolean isResetUrl() { return resetUrl; }
    public void setResetUrl(boolean resetUrl) { this.resetUrl = resetUrl; }
    /** True when the downloaded file did not match fileMd5. */
    public boolean isValidFail() { return validFail; }
    public void setValidFail(boolean validFail) { this.validFail = validFail; }

    /** The sort keys of the download manager's groups. */
    public String getGameId() { return String.valueOf(appid); }
    /**
     * Alias of getAppname over the same field.
     */
    public String getGameName() { return appname; }
    public String getIconUrl() { return icon; }
    /**
     * Writes the icon field, so the new value is also what getIcon returns.
     */
    public void setIconUrl(String iconUrl) { this.icon = iconUrl; }

    /** A mark of the record's install step (6: installed in the sandbox from its launcher). */
    private long timeseconds;
    public long getTimeseconds() { return timeseconds; }
    public void setTimeseconds(long timeseconds) { this.timeseconds = timeseconds; }
}
