/*
 * Shows a single short-video page: the video id and last playback position passed in the starting
 * Intent go to a VideoNewFragment placed in the video_fragment container. A title bar holds back
 * and share buttons and is pushed below the translucent status bar by padding. initView builds the
 * views and the fragment, and setupTitleBar wires the clicks, so setupTitleBar needs initView to
 * have run first because it reads the button fields.
 */
package com.torvenix.forum.find.ui.activity;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.find.ui.fragments.VideoNewFragment;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;

import app.modules.common.data.callback.ResultCallback;
import app.modules.common.ui.util.StatusBarUtils;
import com.app.video.utils.ShareDialog;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class VideoDetailsActivity extends BaseBraroRiaActivity {

    public ImageView backButton;
    public VideoNewFragment videoFragment;
    public ImageView shareButton;
    public RelativeLayout titleLayout;

    @SuppressLint("CheckResult")
    private void onClick() {
        // throttleFirst passes the first tap and drops any further taps for the next two seconds,
        // so a double tap opens only one dialog. No dialog opens while the fragment's adapter is
        // missing or holds no items, because there is no current video to share.
        RxView.clicks(shareButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (videoFragment.adapter == null || videoFragment.adapter.getData().size() == 0) {
                        return;
                    }
                    ShareDialog shareDialog = new ShareDialog(this, videoFragment.getCurrentVideoId(), videoFragment.getCurrentPosition(), "1", true);
                    // The callback gets the new share total from the dialog and writes it into the
                    // adapter. It checks the adapter again because the dialog can report back
                    // after the adapter has gone.
                    shareDialog.setShareCallback(new ResultCallback<Integer>() {
                        @Override
                        public void onCall(Integer currentShareNum) {
                            if (videoFragment.adapter != null){
                                videoFragment.adapter.updateShareCount(currentShareNum);
                            }
                        }
                    });
                    shareDialog.show(backButton);
                });
        RxView.clicks(backButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> onBackPressed());
    }

    @Override
    public void setupTitleBar() {
        // The top padding equals the status-bar height, so the buttons sit below the translucent
        // status bar set in initView.
        titleLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        onClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_short_video_details_page);
    }

    @Override
    public void initView() {
        StatusBarUtils.setTranslucentStatus(this);
        backButton = findViewById(R.id.gv_video_back);
        shareButton = findViewById(R.id.gv_video_share);
        titleLayout = findViewById(R.id.title_layout);
        // A missing "video_id" extra reaches the fragment as null, and a missing "last_position"
        // becomes 0.
        videoFragment = VideoNewFragment.newInstance(getIntent().getStringExtra("video_id"), getIntent().getLongExtra("last_position", 0));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.video_fragment, videoFragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // then the transaction can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
