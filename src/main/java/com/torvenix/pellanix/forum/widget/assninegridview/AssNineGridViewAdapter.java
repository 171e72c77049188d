/*
 * Holds the list that an AssNineGridView builds its images from, and opens the full-screen viewer
 * when one is tapped. A subclass may override onImageItemClick to do something else.
 */
package com.torvenix.pellanix.forum.widget.assninegridview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvenix.pellanix.forum.viewbigimage.ViewBigImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The images an AssNineGridView shows, and what a tap on one does: by default it opens the
 * images full screen on the one tapped.
 */
public class AssNineGridViewAdapter {
    protected Context context;
    private final List<AssImageInfo> imageInfo;

    public AssNineGridViewAdapter(Context context, List<AssImageInfo> imageInfo) {
        this.context = context;
        // A null list becomes an empty one, so the grid can read and size it without null checks.
        this.imageInfo = imageInfo == null ? new ArrayList<>() : imageInfo;
    }

    public List<AssImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<AssImageInfo> imageInfo) {
        // The viewer gets every address in the passed list, plus the tapped index under the code
        // key.
        ArrayList<String> urls = new ArrayList<>();
        for (AssImageInfo info : imageInfo) {
            urls.add(info.getThumbnailUrl());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("selet", 2);
        bundle.putInt("code", index);
        bundle.putStringArrayList("imageuri", urls);
        Intent intent = new Intent(context, ViewBigImageActivity.class);
        intent.putExtras(bundle);
        // Starting an activity from a context that is not an Activity requires the new-task flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
