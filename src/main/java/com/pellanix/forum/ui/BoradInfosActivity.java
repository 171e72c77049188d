/*
 * Loads one board's detail from ForumApi when the screen is created and fills the bound views from
 * the answer. Both request callbacks go through the main-looper Handler, so show and the failure
 * toast run on the main thread whichever thread answers. show writes the board's fields and
 * rebuilds the row of moderator avatars. When the answer has no board, or the screen is finishing,
 * it shows a short toast instead.
 */
package com.pellanix.forum.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.BForumInfo;
import com.torvenix.pellanix.forum.bean.ForumUser;
import com.torvenix.pellanix.forum.bean.ForumsInfo;

import app.common.util.ImageHelper;
import app.common.util.ToastUtils;
import app.forum.callback.ResultCallback;
import forum.http.api.ForumApi;

/**
 * A board's information, opened from the board's head with its id (b_forum_id): its icon, name,
 * post count, introduction and its moderators' avatars.
 */
public class BoradInfosActivity extends AppCompatActivity {
    /**
     * Bound to the main looper so the request's answers can touch views; posted answers run in the
     * order they were posted.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    public ImageView iconView;
    public TextView nameView;
    public TextView postsView;
    public TextView introView;
    public LinearLayout adminsLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dz_activity_borad_infos);
        iconView = findViewById(R.id.iv_borad_infos_icon);
        nameView = findViewById(R.id.tv_borad_infos_name);
        postsView = findViewById(R.id.tv_borad_infos_posts);
        introView = findViewById(R.id.tv_borad_infos_intro);
        adminsLayout = findViewById(R.id.layout_borad_infos_admins);
        // Sent once per creation and asked nowhere else, so a failed load stays a toast until the
        // screen is opened again.
        ForumApi.getForumDetail(getIntent().getStringExtra("b_forum_id"), "", this, new ResultCallback<ForumsInfo>() {
            @Override
            public void onSuccess(ForumsInfo info) {
                main.post(() -> show(info));
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> ToastUtils.showShort(BoradInfosActivity.this, error));
            }
        });
    }

    private void show(ForumsInfo info) {
        // isFinishing is checked first so a closing screen's views are not filled; each step of
        // the chain is checked before data.b_forum is read.
        if (isFinishing() || info == null || info.data == null || info.data.b_forum == null) {
            ToastUtils.showShort(this, "暂未开放");
            return;
        }
        BForumInfo board = info.data.b_forum;
        nameView.setText(board.forum_name);
        // The count is joined to the suffix as is, e.g. 12 gives "12帖子".
        postsView.setText(board.post_num + "帖子");
        introView.setText(board.forum_introduction);
        ImageHelper.loadImageAltSized(this, board.head_img_url, iconView, R.drawable.bm_default_icon);
        // Cleared first so a second answer replaces the avatars rather than adding to them.
        adminsLayout.removeAllViews();
        if (info.data.list_forum_admin != null) {
            // 40dp in pixels, truncated by the cast: density 2.0 gives 80, density 1.5 gives 60.
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            for (ForumUser admin : info.data.list_forum_admin) {
                ImageView avatar = new ImageView(this);
                adminsLayout.addView(avatar, new LinearLayout.LayoutParams(size, size));
                ImageHelper.loadImageAltSized(this, admin.new_head_url, avatar, R.drawable.bm_default_icon);
            }
        }
    }
}
