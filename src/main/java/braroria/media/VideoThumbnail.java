/*
 * Grabs one frame from a local or remote video on a new background thread and hands the bitmap to
 * a callback on the Android main thread.
 */
package braroria.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.config.callback.ResultCallback;
import app.modules.common.net.rx.RxObserver;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class VideoThumbnail {

    public static void loadVideoFrame(final String url, final ResultCallback<Bitmap> callback) {
        Flowable.just(url)
                .onBackpressureBuffer()
                .map(new Function<String, Bitmap>() {
                    @Override public Bitmap apply(String url) throws Exception {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        Bitmap bitmap = null;
                        try {
                            // Remote URLs go through the overload that takes headers, here an
                            // empty map; anything not starting with "http" is treated as a local
                            // path.
                            if (url.startsWith("http"))
                                retriever.setDataSource(url, new HashMap());
                            else
                                retriever.setDataSource(url);
                            // If this throws, the catches below only log the error and bitmap
                            // stays null.
                            bitmap = retriever.getFrameAtTime();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                // Released in finally so the native retriever is freed on success
                                // and on failure alike.
                                retriever.release();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        // RxJava 2 map does not accept a null result, so a failed extraction
                        // reaches the observer's error path and onNext only ever receives a real
                        // bitmap.
                        return bitmap;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Bitmap>() {
                    @Override public void onNext(Bitmap bm) {
                        if (callback != null)
                            callback.onResult(bm);
                    }
                });
    }
}
