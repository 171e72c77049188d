package com.torvenix.pellanix.forum.widget.assninegridview;

import android.content.Context;

import java.util.List;

/**
 * The images of a comment (an app's review): a tap opens them full screen.
 */
public class CommentImageAdapter extends AssNineGridViewAdapter {
    public CommentImageAdapter(Context context, List<AssImageInfo> imageInfo) {
        super(context, imageInfo);
    }
}
