/*
 * Builds a bottom dialog of two text items in code, each of which closes the dialog, does its
 * action and then may report the list position. The first constructor takes ready share info. The
 * second starts from the video id alone and fills the title and link when the share request
 * answers, so a tap before that answer shares without them. Only the second constructor, given a
 * position of 0 or more, makes a tap reach the share callback.
 */
package com.app.video.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.braroria.bean.VideoShareBean;

import app.braroria.presenter.VideoPresenter;
import app.modules.common.data.callback.ResultCallback;

/**
 * The share dialog of a video or post: "复制链接" copies its share link, "更多" hands its title and
 * link to the system's share sheet. A share made from a video list (built with the video id and
 * its list position) reports that position to the share callback, so the list can count it.
 */
public class ShareDialog {
    private final Context context;
    private final VideoShareBean shareBean;
    /** True for a short video, false for a post. */
    public final boolean isVideo;
    private final int position;
    private ResultCallback<Integer> shareCallback;
    public Dialog dialog;

    /**
     * Position -1 keeps the share callback silent for dialogs built this way.
     */
    public ShareDialog(Context context, boolean isVideo, VideoShareBean shareBean, boolean extra) {
        this.context = context;
        this.isVideo = isVideo;
        // A null bean is replaced by an empty one, so the share actions can read its fields
        // without a null check on the bean.
        this.shareBean = shareBean != null ? shareBean : new VideoShareBean();
        this.position = -1;
    }

    public ShareDialog(Context context, int videoId, int position, String state, boolean extra) {
        this.context = context;
        // TextUtils.equals accepts null, so a null or any other state than "1" makes isVideo
        // false.
        this.isVideo = TextUtils.equals("1", state);
        this.shareBean = new VideoShareBean();
        this.shareBean.setId(String.valueOf(videoId));
        this.position = position;
        // The video's title and link come from its share info.
        new VideoPresenter(context, null).requestShare(videoId, new app.braroria.callback.ResultCallback<VideoShareBean>() {
            @Override
            public void onSuccess(VideoShareBean response) {
                // A failed or empty answer leaves the title and link as they were, normally null.
                if (response != null) {
                    shareBean.setTitle(response.getTitle());
                    shareBean.setShare_url(response.getShare_url());
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    public void setShareCallback(ResultCallback<Integer> callback) {
        shareCallback = callback;
    }

    /** Shows the dialog over the screen of anchor. */
    public void show(View anchor) {
        // With no context from the constructor, the anchor's context builds the dialog.
        Context ctx = context != null ? context : anchor.getContext();
        LinearLayout content = new LinearLayout(ctx);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(ctx);
        content.addView(item(ctx, "复制链接", v -> copyLink(ctx)));
        content.addView(item(ctx, "更多", v -> shareBySystem(ctx)));
        dialog.setContentView(content);
        // The window can be null, so the dialog is only moved to the bottom when there is one.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    private TextView item(Context ctx, String text, View.OnClickListener action) {
        TextView item = new TextView(ctx);
        // 16 dp turned into pixels; at density 2.0 this is 32 px on each side.
        int padding = (int) (16 * ctx.getResources().getDisplayMetrics().density);
        item.setText(text);
        item.setTextColor(Color.DKGRAY);
        item.setPadding(padding, padding, padding, padding);
        // The dialog closes before the action, so the clipboard toast or the share sheet appears
        // with the dialog already gone; the callback comes last, after either item.
        item.setOnClickListener(v -> {
            dialog.dismiss();
            action.onClick(v);
            if (shareCallback != null && position >= 0) {
                shareCallback.onCall(position);
            }
        });
        return item;
    }

    private void copyLink(Context ctx) {
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // A link that is still null goes to the clipboard as it is.
            clipboard.setPrimaryClip(ClipData.newPlainText("share", shareBean.getShare_url()));
            Toast.makeText(ctx, "链接已复制", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareBySystem(Context ctx) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        String title = shareBean.getTitle() != null ? shareBean.getTitle() : "";
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, shareBean.getShare_url() != null ? title + " " + shareBean.getShare_url() : title);
        Intent chooser = Intent.createChooser(send, "分享到");
        // NEW_TASK lets the chooser start from a context that is not an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(chooser);
    }
}
