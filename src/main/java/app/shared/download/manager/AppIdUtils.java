package app.shared.download.manager;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.download.install.DownloadFileUtils;

/**
 * The download records: every app the user has downloaded (or is downloading), by appid, kept in
 * memory and saved to a file in the app's files dir so that the download manager lists them after
 * a restart. The many names below are the ones the callers use for the same few operations.
 */
public class AppIdUtils {

    private static final ConcurrentHashMap<Long, AppInfo> apps = new ConcurrentHashMap<>();
    /** Packages installed in the sandbox, by package name. */
    public static final Map<String, Boolean> installedMap = new ConcurrentHashMap<>();
    /** The cache file of the recorded installs whose uninstall is reported. */
    public static String CACHE_PATH = "";
    public static String cachePath = "";
    private static File storeFile;

    /** Reads the saved records; called once by the application. */
    @SuppressWarnings("unchecked")
    public static synchronized void init(Context context) {
        CACHE_PATH = new File(context.getFilesDir(), "apk_uninstall_report").getPath();
        cachePath = CACHE_PATH;
        storeFile = new File(context.getFilesDir(), "download_apps.dat");
        apps.clear();
        if (storeFile.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(storeFile))) {
                apps.putAll((Map<Long, AppInfo>) in.readObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static synchronized void persist() {
        if (storeFile == null) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(storeFile))) {
            out.writeObject(new java.util.HashMap<>(apps));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean contains(long appId) {
        return apps.containsKey(appId);
    }

    public static boolean containsAppId(long appId) { return contains(appId); }
    public static boolean hasAppId(long appId) { return contains(appId); }
    public static boolean hasAppInfo(long appId) { return contains(appId); }
    public static boolean isValidAppId(long appId) { return contains(appId); }
    public static boolean isTracked(long appId) { return contains(appId); }
    public static boolean isAppAvailable(long appId) { return contains(appId); }
    public static boolean shouldRefresh(long appId) { return contains(appId); }
    public static boolean needsRefresh(long appId) { return contains(appId); }
    public static boolean isOpenable(long appId) { return contains(appId); }
    public static boolean isDownloading(long appId) { return contains(appId); }

    /** The record of appId, or null. */
    public static AppInfo get(long appId) {
        return apps.get(appId);
    }

    public static AppInfo getApp(long appId) { return get(appId); }
    public static AppInfo getAppInfo(long appId) { return get(appId); }

    /** The stored record of info's app, or info itself when it has none. */
    public static AppInfo find(AppInfo info) {
        if (info == null) {
            return null;
        }
        AppInfo stored = apps.get(info.getAppid());
        return stored != null ? stored : info;
    }

    public static AppInfo findApp(AppInfo info) { return find(info); }
    public static AppInfo resolveApp(AppInfo info) { return find(info); }

    /** All records by appid (the live map). */
    public static Map<Long, AppInfo> getAll() {
        return apps;
    }

    public static Map<Long, AppInfo> getAppMap() { return getAll(); }

    /** Puts info under its appid and saves the records. */
    public static void save(AppInfo info) {
        if (info == null) {
            return;
        }
        apps.put(info.getAppid(), info);
        persist();
    }

    public static void add(AppInfo info) { save(info); }
    public static void saveApp(AppInfo info) { save(info); }
    public static void saveAppInfo(AppInfo info) { save(info); }
    public static void insertAppInfo(AppInfo info) { save(info); }
    public static void update(AppInfo info) { save(info); }
    public static void updateAppInfo(AppInfo info) { save(info); }
    /** Saves info's delete flag with the rest of its record. */
    public static void updateDeleteState(AppInfo info) { save(info); }

    /**
     * Drops info's record and deletes its downloaded file (and partial file); a running download
     * of it stops at its next chunk.
     */
    public static void removeApp(AppInfo info) {
        if (info == null) {
            return;
        }
        AppInfo removed = apps.remove(info.getAppid());
        DownloadFileUtils.deleteFiles(removed != null ? removed.getApksavedpath() : info.getApksavedpath());
        persist();
    }

    public static void delete(AppInfo info) { removeApp(info); }
}
