/*
 * Holds a single OkHttpClient in a process-wide instance and streams a URL's body to a file,
 * reporting through DownloadCallback. download builds the request and picks the external download
 * folder, or one under internal files when that is unavailable, before enqueuing the call. The
 * OkHttp callback then copies the body in 8 KB chunks, reporting progress after each, and ends
 * with either onComplete or onFail.
 */
package app.prefs;

import androidx.annotation.NonNull;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into the app's download folder, telling its progress (in percent), the file
 * once complete, or the failure.
 */
public class DownloadClient {

    private static final DownloadClient INSTANCE = new DownloadClient();

    private final OkHttpClient client = new OkHttpClient();

    public static DownloadClient getInstance() {
        return INSTANCE;
    }

    public interface DownloadCallback {
        void onProgress(long current, long total, int progress);

        void onComplete(File downPath);

        void onFail(String errorInfo);
    }

    /** Starts the download of url as fileName; the returned call cancels it. */
    public Call download(String fileName, String url, DownloadCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // A malformed URL fails at once on the caller's thread and no call is returned, so
            // callers must allow null.
            callback.onFail(String.valueOf(e.getMessage()));
            return null;
        }
        File dir = BaseApplication.Companion.getAppContext().getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(BaseApplication.Companion.getAppContext().getFilesDir(), "download");
        }
        dir.mkdirs();
        File target = new File(dir, fileName);
        Call call = client.newCall(request);
        // The callback methods run on OkHttp's worker threads, not the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFail(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onFail("HTTP " + response.code());
                    response.close();
                    return;
                }
                long total = body.contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        current += n;
                        // The percent is whole: 4096 of 8192 bytes gives 50; with an unknown
                        // length (contentLength -1) it stays 0.
                        callback.onProgress(current, total, total > 0 ? (int) (current * 100 / total) : 0);
                    }
                } catch (IOException e) {
                    callback.onFail(String.valueOf(e.getMessage()));
                    // Returning here skips onComplete, and the finally block still closes the
                    // response; a partial file may remain at target.
                    return;
                } finally {
                    response.close();
                }
                // A last report of 100 percent, using the bytes actually read as the total, covers
                // the case where the length was unknown.
                callback.onProgress(current, current, 100);
                callback.onComplete(target);
            }
        });
        return call;
    }
}
