/*
 * Holds the photo paths, a mode and a start index, set through chained setters. start packs them
 * into a Bundle under "selet", "code" and "imageuri" and opens ViewBigImageActivity.
 */
package app.common.lib.ui.photo.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvenix.pellanix.forum.viewbigimage.ViewBigImageActivity;

import java.util.ArrayList;

/**
 * Shows picked photos full screen: builder().setPhotos(paths).setCurrentItem(i).start(activity)
 * opens the big-image screen at photo i.
 */
public class ImagePreview {
    /**
     * Starts empty; setPhotos keeps the given list object as it is, null included.
     */
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Mode and index stay 0 when their setters are not called.
     */
    private int mode;
    private int currentItem;

    public static ImagePreview builder() {
        return new ImagePreview();
    }

    public ImagePreview setPhotos(ArrayList<String> photos) {
        this.photos = photos;
        return this;
    }

    public ImagePreview setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ImagePreview setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        return this;
    }

    /**
     * Reads the fields at call time, so one builder can start the screen again.
     */
    public void start(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("selet", mode);
        bundle.putInt("code", currentItem);
        bundle.putStringArrayList("imageuri", photos);
        Intent intent = new Intent(activity, ViewBigImageActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
