/*
 * Downloads URLs into a local cache directory, resumes partial downloads and hands the file to
 * DownloadListener2 callbacks. Each URL maps to a data file named by MD5.md5 of the URL, plus a
 * JSON meta file with "_meta" appended, holding url, expire, content-length and, once finished,
 * complete-time. requestFileWithExpiry answers from the cache when isCached accepts the entry;
 * otherwise it starts one DownloadTask thread per URL, and later requests only add listeners. A
 * task leaves pendingDownloads when it ends, and expired entries are purged at construction and
 * whenever isCached meets one.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import com.mgc.leto.game.base.utils.FileUtil;
import com.mgc.leto.game.base.utils.LetoFileUtil;
import com.mgc.leto.game.base.utils.MD5;
import com.mgc.leto.game.base.utils.MainHandler;
import com.mgc.leto.game.base.utils.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过网络请求，缓存文件获取。不管是http协议，还是https协议，都转发获取
 * 每个资源的内容和 meta， 分开存放
 * 其中meta存放信息为：
 * {
 * "url" : "www.example.com/file",
 * "content-length" : 10000,
 * "complete-time" : 123998388,
 * "expire" : 100000
 * }
 */
public class UrlFileCache {
    /**
     * Shared instance created lazily by getInstance; the Context of the first call decides the
     * cache directory.
     */
    public static UrlFileCache instance;

    public Context context;

    public File cacheDir;

    /**
     * Downloads in progress, keyed by URL. An entry lives from requestFileWithExpiry until its
     * task's run ends.
     */
    public Map<String, DownloadTask> pendingDownloads = new Hashtable<String, DownloadTask>();


    public UrlFileCache(Context context) {
        this.context = context.getApplicationContext();
        File dir = StorageUtil.getLetoDir(context);
        cacheDir = new File(dir, "url_file_cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        cleanExpiredCache();
    }

    public static UrlFileCache getInstance(Context context) {
        if (instance == null) {
            instance = new UrlFileCache(context);
        }
        return instance;
    }

    private void cleanExpiredCache() {
        try {
            File[] fs = cacheDir.listFiles();
            // 读取meta,判断完成时间和过期时间
            for (File f : fs) {
                String n = f.getName();
                if (!n.endsWith("_meta")) {
                    continue;
                }

                try {
                    String content = LetoFileUtil.loadStringFromFile(context, f);
                    if (TextUtils.isEmpty(content)) {
                        continue;
                    }

                    JSONObject meta = new JSONObject(content);
                    long completeTime = meta.optLong("complete-time", 0);
                    long expire = meta.optLong("expire", 0);
                    // Entries without a complete-time are kept, so a partial download can still be
                    // resumed.
                    if (completeTime <= 0) {
                        // 还未下载完成
                        continue;
                    }
                    long now = System.currentTimeMillis();
                    if (now - completeTime < expire) {
                        // 未过期
                        continue;
                    }
                    // The name minus "_meta" is the hash used for the data file, so both files of
                    // the entry are removed.
                    String url = n.substring(0, n.length() - "_meta".length());
                    deleteCacheEntry(url);
                } catch (Throwable e) {

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Takes the file name (the hash), not the URL itself; cleanExpiredCache and isCached both pass
     * the hash.
     */
    private void deleteCacheEntry(String url) {
        try {
            File f = new File(cacheDir, url);
            if (f.exists()) {
                f.delete();
            }
            f = new File(cacheDir, url + "_meta");
            if (f.exists()) {
                f.delete();
            }
        } catch (Exception e) {

        }

    }

    private HttpURLConnection openConnection(String url) throws IOException {
        URL u = new URL(url);
        HttpURLConnection connection;
        connection = (HttpURLConnection) u.openConnection();
        connection.setRequestProperty("Connection", "Keep-Alive");
        return connection;
    }

    /**
     * Opens a separate connection only to read the length. getContentLength connects by itself and
     * returns -1 when the server sends no length.
     */
    private long getContentLength(String url) throws IOException {
        URL u = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) u.openConnection();
        long cl = connection.getContentLength();
        connection.disconnect();
        return cl;
    }

    /**
     * 下载文件（该文件的过期时间默认为3天）
     * @param url
     * @param listener
     */
    public void requestFile(final String url, final DownloadListener2 listener) {
        // Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000, which fits in an int.
        requestFileWithExpiry(url, 3 * 24 * 60 * 60 * 1000, listener);
    }

    /**
     * 下载文件（可指定该文件的过期时间，缓存到本地超过该时间视为过期）
     * @param url
     * @param expire 过期时长（毫秒，自下载完成时起算）
     * @param listener
     */
    public void requestFileWithExpiry(final String url, long expire, final DownloadListener2 listener) {

        try {

            // A cache hit still reports through a listener call posted with
            // MainHandler.runOnUIThread, as a finished download does.
            if (isCached(url)) {
                // 执行进度结束
                final File cacheFile = getCacheFile(url);
                MainHandler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onComplete(url, cacheFile);
                        }
                    }
                });

            } else {
                // A request that joins a running task only adds its listener, and its own expire
                // value is ignored. addIfAbsent stops the same listener from being called twice.
                DownloadTask pending = pendingDownloads.get(url);
                if (pending == null) {
                    DownloadTask task = new DownloadTask(url, expire, listener);
                    pendingDownloads.put(url, task);
                    task.setDaemon(true);
                    task.start();
                } else {
                    pending.listeners.addIfAbsent(listener);
                }
            }
        } catch (final Throwable e) {
            // Failures before a task runs, such as one from creating or starting the task, are
            // reported through onError.
            final String error = e.getLocalizedMessage();
            MainHandler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(url, error);
                    }
                }
            });
        }
    }

    /**
     * 判断 URL 是否已缓存（文件完整且未过期）
     * @param url
     * @return
     */
    public boolean isCached(String url) {
        try {
            String urlHash = MD5.md5(url);
            File f = new File(cacheDir, urlHash);
            // An entry counts as cached only if all of these hold: the data file exists, the meta
            // is readable, the file has at least content-length bytes, and it completed less than
            // expire milliseconds ago.
            if (!f.exists()) {
                return false;
            }

            File metaFile = new File(cacheDir, urlHash + "_meta");
            String content = LetoFileUtil.loadStringFromFile(context, metaFile);
            if (TextUtils.isEmpty(content)) {
                return false;
            }

            JSONObject meta = new JSONObject(content);
            long size = meta.optLong("content-length", 0);
            // A meta without content-length reads as 0, so any existing file passes this size
            // check.
            if (f.length() < size) {
                // 小于请求文件的大小，则认为没有完成，再次下载
                return false;
            }
            // A missing complete-time reads as 0, so the entry is treated as expired and deleted.
            // That includes a file that reached full size but never got a complete-time.
            long completeTime = meta.optLong("complete-time", 0);
            long expire = meta.optLong("expire", 0);
            long now = System.currentTimeMillis();
            if (now - completeTime < expire) {
                return true;
            }

            //过期内容，删除
            deleteCacheEntry(urlHash);
            return false;
        } catch (Throwable e) {
        }
        return false;
    }

    public File getCacheFile(String url) {
        String urlHash = MD5.md5(url);
        return new File(cacheDir, urlHash);
    }

    private void writeJson(JSONObject json, File f) {
        try {
            FileUtil.write(f, json.toString(), "utf-8");
        } catch (Exception e) {

        }
    }

    public class DownloadTask extends Thread {
        public String url;
        public CopyOnWriteArrayList<DownloadListener2> listeners = new CopyOnWriteArrayList<DownloadListener2>();
        public long downloadedBytes;

        public File file;
        public File metaFile;
        public JSONObject meta;

        /**
         * Reuses any earlier meta so that a stored content-length survives for resuming, then
         * overwrites url and expire and saves it at once. The size of an existing data file
         * becomes the resume offset.
         */
        public DownloadTask(String url, long expire, DownloadListener2 listener) {
            this.url = url;
            this.listeners.add(listener);
            this.downloadedBytes = 0;

            String urlHash = MD5.md5(url);
            file = new File(cacheDir, urlHash);
            metaFile = new File(cacheDir, urlHash + "_meta");

            String content = LetoFileUtil.loadStringFromFile(context, metaFile);
            if (TextUtils.isEmpty(content)) {
                meta = new JSONObject();
            } else {
                try {
                    meta = new JSONObject(content);
                } catch (JSONException e) {
                    meta = new JSONObject();
                }
            }
            try {
                meta.put("url", url);
                meta.put("expire", expire);
                writeJson(meta, metaFile);
            } catch (Throwable e) {
            }

            try {
                if (file.exists()) {
                    downloadedBytes = file.length();
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            RandomAccessFile raf = null;
            InputStream is = null;
            try {
                conn = openConnection(url);
                // The total length comes from the meta when an earlier attempt stored it,
                // otherwise from a separate request. It is saved before any data is read.
                long length = meta.optLong("content-length", 0);
                if (length <= 0) {
                    length = getContentLength(url);
                    meta.put("content-length", length);
                    writeJson(meta, metaFile);
                }
                if (downloadedBytes > 0) {
                    // For a resume at byte 4000 of a 10000-byte file, the header is
                    // "bytes=4000-9999".
                    String range = "bytes=" + downloadedBytes + "-" + (length - 1);
                    conn.setRequestProperty("Range", range);
                }

                conn.connect();
                // "rw" opens the existing file without truncating it, and seek places writing at
                // the resume offset.
                raf = new RandomAccessFile(file, "rw");
                raf.seek(downloadedBytes);

                is = conn.getInputStream();
                byte[] b = new byte[2048];
                notifyStart();
                int n = -1;
                boolean shouldAppend = true;

                // If the server's Content-Length differs from the expected remainder, the data is
                // taken as the whole file and written from offset 0. For example, the server sends
                // 10000 instead of 6000 because it ignored the Range.
                long remaining = length - downloadedBytes;
                String cl = conn.getHeaderField("Content-Length");
                if (!TextUtils.isEmpty(cl)) {
                    try {
                        if (remaining != Long.parseLong(cl)) {
                            // 下载内容与期望不一致，重新下载
                            shouldAppend = false;
                        }
                    } catch (NumberFormatException e) {
                    }
                }

                if (!shouldAppend) {
                    raf.seek(0);
                    downloadedBytes = 0;
                }

                // Progress is an integer percent that starts at the resumed share, so a callback
                // fires only when it rises. For a 10000-byte file it goes from 40 to 41 after
                // about 100 more bytes.
                int lastProgress = (int) ((downloadedBytes * 100) / length);

                while ((n = is.read(b, 0, b.length)) != -1) {
                    raf.write(b, 0, n);
                    downloadedBytes += n;
                    int progress = (int) ((downloadedBytes * 100) / length);
                    if (progress > lastProgress) {
                        //进度变化，触发回调
                        notifyProgress(progress);
                        lastProgress = progress;
                    }
                }
                // complete-time is written only after the stream ends. isCached and
                // cleanExpiredCache use it to tell finished entries from partial ones.
                meta.put("complete-time", System.currentTimeMillis());
                writeJson(meta, metaFile);
                notifyComplete();
            } catch (Throwable e) {
                // Any failure, including a failed connect or write, reaches each non-null listener
                // as onError with the throwable's message, which may be null.
                notifyError(e.getLocalizedMessage());
            } finally {
                // Removing the entry here, on success or failure, lets the next request for the
                // URL start a new task or use the cache.
                pendingDownloads.remove(url);
                if (conn != null) {
                    conn.disconnect();
                }
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        private void notifyStart() {
            MainHandler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // listeners is a CopyOnWriteArrayList, so this loop walks a snapshot while
                    // other threads may still add listeners. Null listeners, which the constructor
                    // can add, are skipped.
                    for (DownloadListener2 listener : listeners) {
                        if (listener != null) {
                            listener.onStart(url);
                        }
                    }
                }
            });
        }

        private void notifyProgress(final int progress) {
            MainHandler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener2 listener : listeners) {
                        if (listener != null) {
                            listener.onProgress(url, progress);
                        }
                    }
                }
            });
        }

        private void notifyComplete() {
            MainHandler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener2 listener : listeners) {
                        if (listener != null) {
                            // The file is looked up again from the URL hash, which gives the same
                            // file the task wrote to.
                            listener.onComplete(url, getCacheFile(url));
                        }
                    }
                }
            });
        }

        private void notifyError(final String error) {
            MainHandler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener2 listener : listeners) {
                        if (listener != null) {
                            listener.onError(url, error);
                        }
                    }
                }
            });
        }
    }
}
