package app.storage;

import java.io.File;

public interface DownloadListener2 {
    void onStart(String url);

    /**
     * 下载进度
     * @param url
     * @param progress 进度（0-100）
     */
    void onProgress(String url, int progress);

    void onComplete(String url, File file);

    void onError(String url, String error);
}
