/*
 * Runs app downloads: enqueue lists the task and hands it to a pool of three worker threads, and
 * each worker streams the file over HTTP, checking after every buffer whether the task is still
 * wanted. A pause changes the task's state and a restart issues a new run token; a worker sees
 * either through wanted and stops quietly. Progress goes to listeners as whole percents, and a
 * finished file is moved into place and checked against its MD5.
 */
package app.core.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.download.manager.DownloadStatusNotifier;
import app.download.install.AppInstallChecker;
import app.download.install.AppInstallHelper;
import app.download.install.DownloadFileUtils;
import app.shared.download.manager.AppIdUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The download engine that BMDownloadService hands out: its task list, and the downloads, each
 * fetched on a worker thread into apksavedpath (through a .tmp file). Every change of a task's
 * state or progress is saved in AppIdUtils and posted through DownloadStatusNotifier.
 */
public class DownloadHelper {

    /** The application context, set by the first getInstance. */
    public static Context appContext;
    private static DownloadHelper instance;

    private final List<AppInfo> appInfoList = new CopyOnWriteArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most three downloads transfer at once; later tasks wait in the executor's queue, and
     * wanted drops any paused or restarted meanwhile.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Map<AppInfo, Object> runs = new ConcurrentHashMap<>();
    /**
     * Each enqueue puts a fresh token in runs and its worker copies it into its own thread; a
     * restart replaces the map's token, so the earlier worker no longer matches and stops.
     */
    private final ThreadLocal<Object> currentRun = new ThreadLocal<>();

    public static synchronized DownloadHelper getInstance(Context context) {
        if (instance == null) {
            appContext = context.getApplicationContext();
            instance = new DownloadHelper();
            DownloadStatusNotifier.getInstance().init(appContext);
        }
        return instance;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppInstallChecker.isInstalled(context, packageName);
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /** The download tasks of this run. */
    public List<AppInfo> getAppInfoList() {
        return appInfoList;
    }

    public List<AppInfo> getDownloadInfoList() { return appInfoList; }
    public List<AppInfo> getAppInfos() { return appInfoList; }
    public List<AppInfo> getDownloadList() { return appInfoList; }
    public List<AppInfo> getAllTasks() { return appInfoList; }

    public void updateAppInfo(AppInfo info) {
        AppIdUtils.update(info);
    }

    /**
     * Starts info's download over from the beginning (a running one stops first). A null info or
     * one without a URL does nothing.
     */
    public void startTask(Context context, AppInfo info, boolean from) {
        if (info == null || TextUtils.isEmpty(info.getDownloadUrl())) {
            return;
        }
        // Deletes what is saved at apksavedpath and zeroes progress; the worker then fetches from
        // byte 0 into a freshly truncated .tmp file.
        DownloadFileUtils.deleteFiles(info.getApksavedpath());
        info.setProgress(0);
        info.setFakeDownload(0);
        info.setValidFail(false);
        enqueue(context, info);
    }

    /**
     * The download button: pauses a waiting or running download (states 0 to 2), and starts any
     * other one.
     */
    public void startDownload(Context context, AppInfo info, boolean from) {
        if (info == null) {
            return;
        }
        int state = info.getState();
        // States 0 to 2 are set by enqueue and download while a transfer is under way; setting 4
        // makes wanted fail, so the worker stops at its next buffer and leaves the .tmp file.
        if (state >= 0 && state <= 2) {
            info.setState(4);
            save(info);
        } else {
            startTask(context, info, from);
        }
    }

    private void enqueue(Context context, AppInfo info) {
        BMDownloadService.start(context);
        AppInfo listed = null;
        // Finds a listed task with the same appid, the last match winning. A different object with
        // that appid is swapped for info; with no match, remove(null) changes nothing and info is
        // appended; info itself already listed is left in place.
        for (AppInfo task : appInfoList) {
            if (task.getAppid() == info.getAppid()) {
                listed = task;
            }
        }
        if (listed != info) {
            appInfoList.remove(listed);
            appInfoList.add(info);
        }
        info.setState(0);
        if (info.getAppstatus() == 2) {
            info.setAppstatus(0);
        }
        save(info);
        Object run = new Object();
        runs.put(info, run);
        executor.execute(() -> {
            currentRun.set(run);
            download(info);
        });
    }

    private void save(AppInfo info) {
        AppIdUtils.save(info);
        DownloadStatusNotifier.getInstance().notifyStatus(0, info);
    }

    /** Still wanted: the task is neither paused nor deleted (nor restarted since this worker was queued). */
    private boolean wanted(AppInfo info) {
        // AppIdUtils must still hold this very object, so a deleted record or one replaced by
        // another instance also stops the worker.
        return AppIdUtils.get(info.getAppid()) == info && runs.get(info) == currentRun.get()
                && info.getState() >= 0 && info.getState() <= 2;
    }

    private void download(AppInfo info) {
        if (!wanted(info)) {
            return;
        }
        info.setState(1);
        save(info);
        File target = new File(info.getApksavedpath());
        File temp = new File(info.getApksavedpath() + DownloadFileUtils.TEMP_SUFFIX);
        Request request = new Request.Builder().url(info.getDownloadUrl()).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail(info);
                return;
            }
            // contentLength is -1 when the server sends no length; the stored gameSize is used
            // then, and if that is 0 too, progress stays 0 until the end.
            long total = body.contentLength() > 0 ? body.contentLength() : info.getGameSize();
            if (total > 0) {
                info.setGameSize(total);
            }
            File parent = temp.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            info.setState(2);
            save(info);
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (!wanted(info)) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    info.setFakeDownload(done);
                    // Example: 5 MB done of 20 MB gives 25; the cap of 99 keeps 100 for after the
                    // file is in place. Listeners hear only when the whole percent changes, not on
                    // every 8 KB buffer.
                    int progress = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                    if (progress != info.getProgress()) {
                        info.setProgress(progress);
                        DownloadStatusNotifier.getInstance().notifyStatus(0, info);
                    }
                }
            }
            if (!wanted(info)) {
                return;
            }
            // The old file is removed first so it cannot block the rename; a failed rename marks
            // the task failed.
            target.delete();
            if (!temp.renameTo(target)) {
                fail(info);
                return;
            }
            String md5 = info.getFileMd5();
            // validFail is set only when an MD5 is known and differs, case ignored; the task
            // reaches state 5 either way.
            info.setValidFail(!TextUtils.isEmpty(md5)
                    && !md5.equalsIgnoreCase(AppInstallHelper.getFileMd5(appContext, target.getPath(), "")));
            info.setProgress(100);
            info.setState(5);
            info.setAppstatus(0);
            save(info);
        } catch (Exception e) {
            // An error after a pause or restart leaves the state that the pause or the new run
            // set, instead of overwriting it with 3.
            if (wanted(info)) {
                fail(info);
            }
        }
    }

    private void fail(AppInfo info) {
        info.setState(3);
        save(info);
    }
}
