/*
 * Downloads one image over HTTP on a new thread for each execute() call and decodes it with
 * BitmapFactory. It then posts the result to the main looper, so onReceived runs on the UI thread.
 */
package com.valretix.common.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Loads a picture from its address off the main thread; onReceived gets it (null on failure) on the main thread. */
public abstract class ImageLoadTask {
    /**
     * Shared by all tasks; it is bound to the main looper, so posted callbacks run there.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;

    public ImageLoadTask(String url) {
        this.url = url;
    }

    public abstract void onReceived(Bitmap bitmap);

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Both timeouts are 10000 ms, so a stalled server ends the attempt after about
                    // ten seconds and onReceived gets null.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception ignored) {
                }
                // An exception or a stream that BitmapFactory cannot decode leaves bitmap null,
                // and the callback is still posted once either way.
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onReceived(result);
                    }
                });
            }
        }, "ImageLoadTask").start();
    }
}
