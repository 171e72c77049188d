/*
 * Builds and sends a new post from a title field and a RichEditor body. initView reads the board
 * from the extras, hooks up the editor, and restores draft row 1 only when isLoadDraft is set.
 * Pickers started for a result insert html links or mentions into the editor, while appIds and
 * userIds collect the picked ids. submit checks board, title and body in that order and then posts
 * through ForumApi, deleting the draft on success. A back press writes the title and html to the
 * draft row when either is non-blank.
 */
package com.pellanix.forum.ui;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.richeditor.RichEditor;
import com.pellanix.greendaolib.bean.AuditPostTable;
import com.pellanix.greendaolib.db.AuditPostTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.AddUserBean;

import app.common.util.ToastUtils;

import java.util.ArrayList;
import app.forum.callback.ResultCallback;
import forum.http.api.ForumApi;

/**
 * The editor of a new post in a board (extras forumId, forumName; the board is the caller's).
 * The post needs a title and a body; a link to a post, a mention or an app goes into the body
 * as the pickers hand them back. A sent post closes the screen with result 1002 (as the app's
 * community tab and the board's topic list take it). Leaving keeps what was written as the
 * draft, which extra isLoadDraft brings back.
 */
@Route(path = "/forum/AddDiscussActivity")
public class AddDiscussActivity extends BaseAppCompatActivity {
    public static final int REQUEST_PICK_IMAGE = 1;
    /**
     * This is the same number as the success result set in submit, but onActivityResult compares
     * it only against requestCode, so the two don't clash.
     */
    public static final int REQUEST_ADD_APP = 1002;
    public static final int REQUEST_ADD_POST = 1003;
    public static final int REQUEST_ADD_USER = 1004;
    /**
     * The single draft row: onBackPressed writes it, initView reads it, and a successful submit
     * deletes it.
     */
    public static final long DRAFT_ID = 1L;

    public RichEditor mContentEdit;
    public EditText add_discuss_title;
    public TextView select_borad;
    public ImageView iv_bold;
    public ImageView iv_addapps;
    public TextView tv_submit;
    public TextView mTvDraftsHint;
    public LinearLayout choose_borad;
    public TextView tvPostType;
    public LinearLayout linearSelectPost;
    public ImageView iv_subject;
    public ImageView iv_at;
    public View viewStatus;
    public ProgressBar progressBar;

    public String forumId;
    public String forumName;
    /**
     * Mirrors each html the editor page reports; submit and the back press read
     * mContentEdit.getHtml directly instead.
     */
    public String editorHtml = "";
    /** Ids of the users mentioned, comma separated, as the post endpoint takes them. */
    public String userIds = "";
    /**
     * Comma-separated ids of the picked apps, appended in onActivityResult and sent with the post.
     */
    public String appIds = "";
    public AuditPostTableDao draftDao;

    @Override
    public int getLayoutId() {
        return R.layout.dz_add_discuss;
    }

    @Override
    public String getClassName() {
        return getString(R.string.discuss_post_add_new);
    }

    @Override
    public void initView() {
        forumId = getIntent().getStringExtra("forumId");
        forumName = getIntent().getStringExtra("forumName");
        if (!TextUtils.isEmpty(forumName)) {
            select_borad.setText(forumName);
        }
        mContentEdit.setPlaceholder(getString(R.string.input_content));
        mContentEdit.setOnTextChangeListener(html -> editorHtml = html);
        tv_submit.setOnClickListener(v -> submit());
        draftDao = BamenDBManager.getInstance().getDaoSession().getAuditPostTableDao();
        AuditPostTable draft = draftDao.load(DRAFT_ID);
        // The draft is restored only when the caller asks for it and row 1 exists; otherwise the
        // editor starts empty.
        if (getIntent().getBooleanExtra("isLoadDraft", false) && draft != null) {
            add_discuss_title.setText(draft.getPost_name());
            // setHtml also stores the html in the editor at once, so getHtml returns the draft
            // even before the page reports back.
            mContentEdit.setHtml(draft.getPost_content());
        }
    }

    /** Leaving with a title or text keeps them as the draft (row 1, where Mine and app details look). */
    @Override
    public void onBackPressed() {
        String title = add_discuss_title.getText().toString();
        // The body is checked as raw html, so a body of only "<br>" still counts as text here and
        // gets saved, unlike in submit.
        if (!TextUtils.isEmpty(title.trim()) || !TextUtils.isEmpty(mContentEdit.getHtml().trim())) {
            // insertOrReplace overwrites the one row, so only the latest unsent post is kept.
            draftDao.insertOrReplace(new AuditPostTable(DRAFT_ID, title, mContentEdit.getHtml()));
        }
        super.onBackPressed();
    }

    public void submit() {
        String title = add_discuss_title.getText().toString().trim();
        String content = mContentEdit.getHtml();
        // Checks run in the order board, title, body; the first one that fails shows its toast and
        // stops the send.
        if (TextUtils.isEmpty(forumId)) {
            ToastUtils.showShort(this, getString(R.string.dz_choose_board));
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(this, getString(R.string.dz_input_title));
            return;
        }
        // Strips &nbsp; and <br> before the blank check, so a body like "&nbsp;<br>" is rejected;
        // other empty markup such as "<p></p>" still passes.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.replace("&nbsp;", "").replace("<br>", "").trim())) {
            ToastUtils.showShort(this, getString(R.string.input_content));
            return;
        }
        // Shown until either callback hides it again.
        progressBar.setVisibility(View.VISIBLE);
        // Only the board id, title, body, app ids, this screen and mention ids are filled; every
        // other argument goes as an empty string.
        ForumApi.addPost("", forumId, title, content, "", "", "", "", appIds, this, userIds, "", new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // Views and finish are touched on the UI thread, whatever thread the callback
                // comes on.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    // State 1 means sent: the draft is deleted and result 1002 tells the board
                    // screen to reload its head and list.
                    if (msgInfo != null && msgInfo.state == 1) {
                        draftDao.deleteByKey(DRAFT_ID);
                        ToastUtils.showShort(AddDiscussActivity.this, msgInfo.msg);
                        setResult(1002);
                        finish();
                    } else {
                        // A null answer shows an empty toast rather than failing on msgInfo.msg.
                        ToastUtils.showShort(AddDiscussActivity.this, msgInfo == null ? "" : msgInfo.msg);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    ToastUtils.showShort(AddDiscussActivity.this, error);
                });
            }
        });
    }

    public void onSetBold() {
        // Flips the button's selected look and then tells the page to toggle bold; the two are not
        // read back from each other.
        iv_bold.setSelected(!iv_bold.isSelected());
        mContentEdit.setBold();
    }

    public void addApps() {
        startActivityForResult(new Intent(this, AddAppActivity.class), REQUEST_ADD_APP);
    }

    /** The board is the caller's: it is shown, not chosen here. */
    public void chooseBorad() {
        ToastUtils.showShort(this, forumName);
    }

    public void choosePost() {
        addPosts();
    }

    public void addPosts() {
        startActivityForResult(new Intent(this, ReplyAddPostActivity.class), REQUEST_ADD_POST);
    }

    public void addAt() {
        startActivityForResult(new Intent(this, ReplyAddUserActivity.class), REQUEST_ADD_USER);
    }

    public void addImg() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
    }

    private static String escapeName(String name) {
        // String.valueOf turns a null name into the text "null" instead of throwing, and
        // htmlEncode escapes <, >, &, and quotes, so the name stays plain text inside the inserted
        // tag.
        return TextUtils.htmlEncode(String.valueOf(name));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADD_APP) {
            String appId = data.getStringExtra("app_id");
            // Example: with appIds empty, picking 12 gives "12"; picking 40 next gives "12,40".
            // Picking the same app twice adds its id twice.
            appIds = TextUtils.isEmpty(appIds) ? appId : appIds + "," + appId;
            // insertHtml also appends to the editor's stored html, so submit sees the link even
            // before the page reports the change.
            mContentEdit.insertHtml("<a data-type=\"bbcode-app\" data-app-id=\"" + appId + "\">" + escapeName(data.getStringExtra("app_name")) + "</a>");
        } else if (requestCode == REQUEST_ADD_POST) {
            // The post id goes in data-post-id and the name shows between # marks, so a post named
            // Tips appears as #Tips#.
            mContentEdit.insertHtml("<a data-post-id=\"" + data.getStringExtra("post_id") + "\">#" + escapeName(data.getStringExtra("post_name")) + "#</a>");
        } else if (requestCode == REQUEST_ADD_USER) {
            ArrayList<AddUserBean> users = data.getParcelableArrayListExtra("users");
            // A missing users list is treated as empty, so nothing is inserted.
            for (AddUserBean user : users == null ? new ArrayList<AddUserBean>() : users) {
                // Each user's id joins userIds the same way appIds grows, and one "@name " with a
                // trailing space is inserted per user.
                userIds = TextUtils.isEmpty(userIds) ? user.getUserId() : userIds + "," + user.getUserId();
                mContentEdit.insertHtml("@" + escapeName(user.getUserName()) + " ");
            }
        }
    }
}
