/*
 * Runs a bottom-anchored reply editor that serves three modes, chosen by the fragment tag:
 * replying to a post, to a comment, or to a reply under a comment. onCreateView binds the views,
 * then wires the listeners, builds the photo grid, loads the matching local draft and creates the
 * uploader, in that order, so the text watcher is in place before a draft's text is put into the
 * box. A text watcher styles each edit using the range that onTextChanged records, and picked
 * images are size-checked, compressed, uploaded and shown as thumbnails. Submitting converts the
 * text to markup, adds the image tags and hands the result to the presenter. The success callbacks
 * mark the dialog as submitted so that dismissing it skips the prompt that would otherwise save or
 * drop a local draft row.
 */
package com.pellanix.forum.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.ParagraphStyle;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.ui.AddAppActivity;
import com.pellanix.forum.ui.CommentDetailActivity;
import com.pellanix.forum.ui.ReplyAddPostActivity;
import com.pellanix.forum.ui.ReplyAddUserActivity;
import com.pellanix.forum.ui.TopicActivityForum;
import com.pellanix.forum.ui.adapter.ReplyCommentPhotoPickAdapter;
import com.pellanix.forum.utils.OssServiceUtils;
import com.pellanix.greendaolib.bean.AuditCommTable;
import com.pellanix.greendaolib.bean.AuditImage;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.pellanix.greendaolib.db.AuditCommTableDao;
import com.pellanix.greendaolib.db.AuditReplyTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.torvenix.pellanix.basecommons.matisse.MimeType;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.adapter.EmotionViewPagerAdapter;
import com.torvenix.pellanix.forum.bean.AddUserBean;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.pellanix.forum.widget.EmojiIndicatorView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import app.forum.comment.CommentPresenter;
import app.forum.view.ForumActionView;
import forum.http.api.ForumApi;
import app.shared.core.base.picker.Matisse;
import app.shared.core.base.picker.engine.impl.GlideEngine;
import app.shared.core.base.picker.internal.entity.CaptureStrategy;
import app.common.util.ToastUtils;
import app.common.util.ActivityUtils;
import app.common.util.AppBrand;
import app.common.util.DensityUtils;
import app.dialog.CommonDialog;
import app.dialog.DialogFactory;
import app.prefs.NumberUtils;
import app.shared.base.board.adapter.EmotionGridAdapter;
import app.forum.callback.ResultCallback;
import app.util.PermissionUtils;
import app.shared.base.board.util.EmotionSpanHelper;
import app.shared.base.board.util.EmotionData;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ReplyCommentDialogFragment extends DialogFragment implements ForumActionView {


    /**
     * Tag values compared with getTag() in initData, submitReply and promptSaveDraft to pick the
     * mode. A dialog shown under any other tag, or with no tag, runs no mode setup, and its submit
     * sends nothing.
     */
    public static final String REPLY_COMMENT = "reply_comment";
    public static final String REPLY_POST = "reply_post";
    public static final String REPLY_COMMENT_COMMENT = "reply_comment_comment";

    /**
     * Request codes that onActivityResult dispatches on. The permission request in the picture
     * handler uses 112 separately, so these values must not collide with it.
     */
    public static final int REQUEST_ADD_APP = 3011;
    public static final int REQUEST_ADD_POST = 3012;
    public static final int REQUEST_ADD_USER = 3013;
    public static final int REQUEST_PICK_IMAGE = 233;

    /**
     * Base address read from the environment config. onUploadSuccess appends each object key
     * straight onto it without adding a separator.
     */
    public static final String OSS_ENDPOINT = app.config3.EnvManager.getValue("OSS_ENDPOINT");
    public static final String OSS_BUCKET = "bamenbbs-prod";

    public TextView cancelView;
    public TextView submitTitleView;
    public ImageView faceView;
    public ImageView picView;
    public ImageView boldView;
    public ImageView gameView;
    public ImageView subjectView;
    public ImageView atView;
    public EditText editText;
    public ImageView enlargeView;
    public TextView submitView;
    public RelativeLayout titleLayout;
    public RelativeLayout editFrame;
    /**
     * Default comment id. initData overwrites it from the arguments in both comment modes.
     * saveCommentDraft parses it with Long.valueOf, so a non-numeric value reaching that point
     * throws NumberFormatException.
     */
    public String commentId ="1";
    public String commentState="1";
    public String replyCommentsId;
    public String byUserId;
    public String postId;
    public ViewPager emotionPager;
    public EmojiIndicatorView emojiIndicator;
    public RecyclerView photoRecycler;
    public ReplyCommentPhotoPickAdapter photoAdapter;
    /**
     * Mode tag captured in initData and read again at submit time and when saving a draft.
     */
    public String type;
    /**
     * Attached, already-uploaded images. The list is created in setupPhotoRecycler and handed to
     * the photo adapter. The picker limit, the collapse height and submitReply all read it, so it
     * must exist before any of those run.
     */
    public ArrayList<AuditImage> images;
    public OssServiceUtils.OssService ossService;
    public CommentPresenter presenter;
    /**
     * True while the dialog fills the screen after an enlarge. onActivityResult checks it so that
     * picking images does not shrink the edit frame back to a fixed height.
     */
    public boolean expanded;
    public AuditCommTableDao commentTableDao;
    public AuditReplyTableDao replyTableDao;
    public AuditCommTable commentTable;
    public AuditReplyTable replyTable;
    /**
     * Set by the success callbacks before they dismiss, so that onDismiss does not offer to save a
     * draft that was just sent.
     */
    public boolean submitted;
    /**
     * Bold toggle. While it is on, applyStyleSpans bolds every newly typed range.
     */
    public boolean boldEnabled;
    /**
     * Start and inserted count of the last edit, copied from onTextChanged. applyStyleSpans treats
     * them as the range [spanStart, spanStart + spanLength) to style. A pure deletion records a
     * count of zero, which gives an empty range.
     */
    public int spanStart;
    public int spanLength;
    /**
     * One-shot flag set just before an app, post or user tag is inserted. The text change that the
     * insert fires then tries to show that tag text as an image span, and clears the flag.
     */
    public boolean needsSpanRefresh;
    /**
     * One-shot flags raised just before a draft's text is put into the box. The text change that
     * follows restores the draft's saved spans once, then clears the flag.
     */
    public boolean replyDraftLoaded;
    public boolean commentDraftLoaded;

    // 最大图片尺寸限制 (KB)
    public long maxImageSizeKb = 1024; // 默认1MB
    /**
     * Limits in whole kilobytes that uploadImage compares against. loadCheckGifInfo replaces a
     * limit only with a positive value from the server.
     */
    public long maxGifSizeKb = 300; // 默认300KB
    public String sizeExceededMessage = "图片大小超过最大限制，请更换图片或压缩图片后再上传"; // 默认提示
    /**
     * 获取图片尺寸
     * @param imagePath 图片路径
     * @return 返回格式为宽高的字符串
     */
    public static String getImageDimensions(String imagePath) {
        // The result has the form w_1080@h_720, which onUploadSuccess later splits back into a
        // width and a height.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只解码图片边界信息，不加载整个图片到内存
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return "w_"+options.outWidth+"@h_"+options.outHeight;
    }

    /**
     * Deletes the draft row loaded or saved in this session. Nothing happens if no such row was
     * found. The DAO is assigned only in reply_comment mode, and commentTable stays null in every
     * other mode.
     */
    private void deleteCommentDraft() {
        if (this.commentTable != null) {
            this.commentTableDao.delete(this.commentTable);
        }
    }

    /**
     * Deletes the post draft row. In reply_post mode, loadReplyDraft always leaves a row in
     * replyTable, so this path runs there.
     */
    private void deleteReplyDraft() {
        if (this.replyTable != null) {
            this.replyTableDao.delete(this.replyTable);
        }
    }

    /**
     * Lays out the emotion keys in the map's key order, at most 20 per page, with one GridView for
     * each page. For example, 45 keys give pages of 20, 20 and 5.
     */
    private void setupEmotionPager() {
        int screenWidth = DensityUtils.Companion.getScreenWidth(getActivity());
        int paddingSize = DensityUtils.Companion.dpToPx(getActivity(), 12.0F);
        // Seven columns with eight paddings across the screen. On a 1080px screen with 36px
        // padding, each item is (1080 - 288) / 7 = 113px wide, and a page is 36*6 + 113*3 = 555px
        // tall, which also becomes the pager height.
        int emotionItemWidth = (screenWidth - paddingSize * 8) / 7;
        int emotionGridHeight = (paddingSize * 6 + emotionItemWidth * 3);
        List<GridView> emotionGridViews = new ArrayList<>();
        List<String> emotionList = new ArrayList<>();
        Iterator<String> iterator = EmotionData.emotionMap.keySet().iterator();
        while (iterator.hasNext()) {
            emotionList.add(iterator.next());
            if (emotionList.size() == 20) {
                emotionGridViews.add(buildEmotionGrid(emotionList, screenWidth, paddingSize, emotionItemWidth, emotionGridHeight));
                emotionList = new ArrayList<>();
            }
        }
        // Adds the leftover keys as a final, shorter page. When the key count is an exact multiple
        // of 20, no empty page is added.
        if (emotionList.size() > 0) {
            emotionGridViews.add(buildEmotionGrid(emotionList, screenWidth, paddingSize, emotionItemWidth, emotionGridHeight));
        }
        this.emojiIndicator.setIndicatorCount(emotionGridViews.size());
        this.emojiIndicator.setVisibility(View.VISIBLE);
        this.emotionPager.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = this.emotionPager.getLayoutParams();
        layoutParams.height = emotionGridHeight;
        this.emotionPager.setLayoutParams(layoutParams);
        EmotionViewPagerAdapter emotionViewPagerAdapter = new EmotionViewPagerAdapter(getContext(), emotionGridViews);
        this.emotionPager.setAdapter(emotionViewPagerAdapter);
        this.emotionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the previously selected page so the indicator can move from it to the
            // newly selected one.
            int lastPosition = 0;

            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                ReplyCommentDialogFragment.this.emojiIndicator.moveIndicator(this.lastPosition, position);
                this.lastPosition = position;
            }
        });
    }

    /**
     * Creates the uploader and its listener. Only a successful upload adds a thumbnail; a failure
     * is logged, and the user sees neither a thumbnail nor a message.
     */
    private void initOssService() {
        this.ossService = OssServiceUtils.createOssService(getContext(), OSS_ENDPOINT, OSS_BUCKET);
        this.ossService.setListener(new OssServiceUtils.OssCallback() {
            public void onUploadSuccess(String dimensions, PutObjectRequest request, PutObjectResult result) {
                // The stored and sent address is the configured endpoint followed directly by the
                // object key, such as a random UUID name ending in .jpg or .gif.
                String imageUrl = app.config3.EnvManager.getValue("OSS_ENDPOINT") + request.getObjectKey();
                // Parses the getImageDimensions string. For "w_1080@h_720", the width is the text
                // between "w_" and "@" ("1080"), and the height is everything after "h_" ("720").
                int widthIndex = dimensions.indexOf("w_");
                int atIndex = dimensions.indexOf("@");
                int heightIndex = dimensions.indexOf("h_");
                final String imageWidth = dimensions.substring(widthIndex + 2, atIndex);
                final String imageHeight = dimensions.substring(heightIndex + 2);
                if (ReplyCommentDialogFragment.this.photoRecycler != null) {
                    // Posting to the recycler queues the adapter change on the view's UI thread,
                    // whatever thread the upload listener runs on. If the recycler is already
                    // gone, the image is dropped.
                    ReplyCommentDialogFragment.this.photoRecycler.post(new Runnable() {
                        public void run() {
                            if (ReplyCommentDialogFragment.this.photoAdapter != null) {
                                AuditImage auditImage = new AuditImage();
                                if (ReplyCommentDialogFragment.this.replyTable != null) {
                                    // Links the image to the post draft row when one exists, which
                                    // is always the case in reply_post mode. In the comment modes,
                                    // the reply id is left unset.
                                    auditImage.setAuditReplyId(ReplyCommentDialogFragment.this.replyTable.id);
                                }
                                auditImage.setI_img_url(imageUrl);
                                auditImage.setI_width(imageWidth);
                                auditImage.setI_height(imageHeight);
                                auditImage.setI_upload_image_url(imageUrl);
                                ReplyCommentDialogFragment.this.photoAdapter.addImage(auditImage);
                            }
                        }
                    });
                }
            }

            public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                BmLogUtils.log("ReplyCommentDialogFragment", new Object[]{"oss put img error"});
            }
        });
    }

    /**
     * Three-column vertical staggered grid of thumbnails. The adapter receives this fragment and
     * the same list that submitReply later reads.
     */
    private void setupPhotoRecycler() {
        this.images = new ArrayList<>();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.photoRecycler.setLayoutManager(staggeredGridLayoutManager);
        this.photoAdapter = new ReplyCommentPhotoPickAdapter(getActivity(), this, this.images);
        this.photoRecycler.setAdapter(this.photoAdapter);
    }

    private void loadCommentDraft() {
        if (this.commentId != null) {
            // Looks up the draft row by comment id. unique() expects at most one row per id, and
            // saveCommentDraft keeps it that way by updating the loaded row rather than inserting
            // a new one.
            this.commentTable = this.commentTableDao.queryBuilder().where(AuditCommTableDao.Properties.B_comment_id.eq(this.commentId)).unique();
        }
        if (this.commentTable != null && this.editText != null) {
            // The flag is raised before setText because setText fires the watcher right away, and
            // applyStyleSpans checks the flag to restore the saved bold and image spans.
            this.commentDraftLoaded = true;
            this.editText.setText(this.commentTable.getB_comment_content());
        }
    }

    /**
     * Loads the post draft keyed by topic id. A stored row with empty text is kept as the current
     * row, but nothing is put into the box.
     */
    private void loadReplyDraft() {
        if (this.postId != null) {
            this.replyTable = this.replyTableDao.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq(this.postId)).unique();
        }
        if (this.replyTable != null) {
            if (this.editText != null && !TextUtils.isEmpty(this.replyTable.getReply_content())) {
                this.replyDraftLoaded = true;
                this.editText.setText(this.replyTable.getReply_content());
            }
        } else {
            // With no draft for this post, an empty row is inserted right away, after trimming the
            // table. saveReplyDraft then updates this row instead of adding one, and uploaded
            // images can carry its id.
            trimReplyTable();
            this.replyTable = new AuditReplyTable();
            this.replyTableDao.save(this.replyTable);
        }
    }
    /**
     * Reads the mode from the tag and the ids from the arguments. getArguments() must be non-null
     * in all three modes. Both comment modes hide the picture and bold tools, so only post replies
     * can attach images or use bold.
     */
    private void initData() {
        this.type = getTag();
        this.presenter = new CommentPresenter(getActivity(), this);
        if ("reply_comment".equals(this.type)) {
            if (this.picView != null) {
                this.picView.setVisibility(View.GONE);
            }
            if (this.boldView != null) {
                this.boldView.setVisibility(View.GONE);
            }
            if (this.editText != null) {
                // In comment mode the layout's hint is cleared.
                this.editText.setHint("");
            }
            this.commentId = getArguments().getString("b_comment_id");
            this.replyCommentsId = getArguments().getString("b_reply_comments_id");
            this.commentState = getArguments().getString("state");

            this.commentTableDao = BamenDBManager.getInstance().getDaoSession().getAuditCommTableDao();
            loadCommentDraft();
        } else if ("reply_comment_comment".equals(this.type)) {
            if (this.picView != null) {
                this.picView.setVisibility(View.GONE);
            }
            if (this.boldView != null) {
                this.boldView.setVisibility(View.GONE);
            }
            // When an existing reply id is passed, that reply's content prefills the box. That
            // setText goes through the watcher like typing does.
            this.replyCommentsId = getArguments().getString("b_reply_comments_id");
            if (!TextUtils.isEmpty(this.replyCommentsId)) {
                if (this.editText != null) {
                    this.editText.setText(getArguments().getString("reply_comments_content"));
                }
            } else {
                String str = "";
                if (!TextUtils.isEmpty(str)) {
                    str = "" + getArguments().getString("by_user_nick");
                }
                if (this.editText != null) {
                    this.editText.setHint(str);
                }
            }
            this.commentId = getArguments().getString("b_comment_id");
            this.commentState = getArguments().getString("state");
            this.byUserId = getArguments().getString("by_user_id");
        } else if ("reply_post".equals(this.type)) {
            // The topicId argument keys the post draft. This mode also starts fetching the
            // server's upload size limits.
            this.postId = getArguments().getString("topicId");
            this.replyTableDao = BamenDBManager.getInstance().getDaoSession().getAuditReplyTableDao();
            loadReplyDraft();
            loadCheckGifInfo();
        }
    }

    /**
     * Wires every toolbar control. It dereferences the view fields without null checks, so
     * bindViews must have run first.
     */
    private void initView() {
        // Expands to full screen. The window height becomes MATCH_PARENT, and the edit frame gets
        // zero height with weight 1 so it takes all the leftover space. The title bar with its own
        // submit appears, and the inline submit and enlarge buttons hide.
        this.enlargeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ReplyCommentDialogFragment.this.getDialog() == null) {
                    return;
                }
                Window window = ReplyCommentDialogFragment.this.getDialog().getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ReplyCommentDialogFragment.this.editFrame.getLayoutParams();
                layoutParams1.height = 0;
                layoutParams1.weight = 1.0F;
                ReplyCommentDialogFragment.this.editFrame.setLayoutParams(layoutParams1);
                ReplyCommentDialogFragment.this.expanded = true;
                ReplyCommentDialogFragment.this.titleLayout.setVisibility(View.VISIBLE);
                ReplyCommentDialogFragment.this.enlargeView.setVisibility(View.GONE);
                ReplyCommentDialogFragment.this.submitView.setVisibility(View.GONE);
            }
        });
        // Toggles between the keyboard and the emotion pager. Showing the pager first hides the
        // keyboard and waits 100 ms before building it, so the keyboard closes before the pager
        // takes its place. Each time the pager is shown, its pages are rebuilt from the emotion
        // map.
        this.faceView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) ReplyCommentDialogFragment.this.getContext().getSystemService("input_method");
                if (ReplyCommentDialogFragment.this.emotionPager.isShown()) {
                    ReplyCommentDialogFragment.this.emotionPager.setVisibility(View.GONE);
                    ReplyCommentDialogFragment.this.emojiIndicator.setVisibility(View.GONE);
                    if (inputMethodManager != null)
                        inputMethodManager.showSoftInput(ReplyCommentDialogFragment.this.editText, 0);
                } else {
                    if (inputMethodManager != null)
                        inputMethodManager.hideSoftInputFromWindow(ReplyCommentDialogFragment.this.editText.getWindowToken(), 0);
                    ReplyCommentDialogFragment.this.faceView.postDelayed(new Runnable() {
                        public void run() {
                            ReplyCommentDialogFragment.this.setupEmotionPager();
                        }
                    }, 100L);
                }
            }
        });
        // Returns to the compact layout that onStart uses: a wrap-content window at the bottom.
        // The edit frame is 250dp tall when images are attached and 130dp otherwise; at density 3
        // these are 750px and 390px. With no context, fixed pixel heights of 500 and 220 are used
        // instead.
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LinearLayout.LayoutParams layoutParams;
                if (ReplyCommentDialogFragment.this.getDialog() == null) {
                    return;
                }
                Window window = ReplyCommentDialogFragment.this.getDialog().getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams1 = window.getAttributes();
                layoutParams1.gravity = Gravity.BOTTOM;
                layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams1);
                layoutParams = (LinearLayout.LayoutParams) ReplyCommentDialogFragment.this.editFrame.getLayoutParams();
                if (ReplyCommentDialogFragment.this.getContext() != null) {
                    if (images != null && images.size() > 0) {
                        layoutParams.height = UIUtil.dip2px(ReplyCommentDialogFragment.this.getContext(), 250.0D);
                    } else {
                        layoutParams.height = UIUtil.dip2px(ReplyCommentDialogFragment.this.getContext(), 130.0D);
                    }
                }else {
                    if (images != null && images.size() > 0) {
                        layoutParams.height = 500;
                    } else {
                        layoutParams.height = 220;
                    }
                }
                // Clearing the weight undoes the fill-the-rest sizing from the enlarge handler, so
                // the fixed height set above takes effect.
                layoutParams.weight = 0.0F;
                editFrame.setLayoutParams(layoutParams);
                ReplyCommentDialogFragment.this.expanded = false;
                ReplyCommentDialogFragment.this.titleLayout.setVisibility(View.GONE);
                ReplyCommentDialogFragment.this.enlargeView.setVisibility(View.VISIBLE);
                ReplyCommentDialogFragment.this.submitView.setVisibility(View.VISIBLE);
            }
        });
        // Focus and the keyboard are requested 100 ms after setup, once the dialog window is up.
        // The keyboard is opened only if it is not already showing.
        this.editText.postDelayed(new Runnable() {
            public void run() {
                ReplyCommentDialogFragment.this.editText.requestFocus();
                if (!ActivityUtils.isKeyboardShowing(ReplyCommentDialogFragment.this.getContext())) {
                    InputMethodManager inputMethodManager = (InputMethodManager) ReplyCommentDialogFragment.this.getContext().getSystemService("input_method");
                    if (inputMethodManager != null)
                        inputMethodManager.showSoftInput(ReplyCommentDialogFragment.this.editText, 0);
                }
            }
        }, 100L);
        // Tapping the text hides the emotion pager so the keyboard can take its place.
        this.editText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ReplyCommentDialogFragment.this.emotionPager.isShown()) {
                    ReplyCommentDialogFragment.this.emotionPager.setVisibility(View.GONE);
                    ReplyCommentDialogFragment.this.emojiIndicator.setVisibility(View.GONE);
                }
            }
        });
        // For a single edit, onTextChanged runs before afterTextChanged, so the range is recorded
        // before applyStyleSpans reads it.
        this.editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                ReplyCommentDialogFragment.this.applyStyleSpans(editable);
            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
                BmLogUtils.log("replycomment", new Object[]{"start: " + start + ", before: " + before + ", count: " + count});
                ReplyCommentDialogFragment.this.spanStart = start;
                ReplyCommentDialogFragment.this.spanLength = count;
            }
        });
        this.atView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ReplyCommentDialogFragment.this.getActivity(), ReplyAddUserActivity.class);
                ReplyCommentDialogFragment.this.startActivityForResult(intent, REQUEST_ADD_USER);
            }
        });
        this.subjectView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ReplyCommentDialogFragment.this.getActivity(), ReplyAddPostActivity.class);
                ReplyCommentDialogFragment.this.startActivityForResult(intent, REQUEST_ADD_POST);
            }
        });
        this.picView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the picker only once both storage permissions are held. Otherwise it
                // requests them with code 112, and the user has to tap again after granting them.
                if (PermissionUtils.getInstance().checkPermissions(ReplyCommentDialogFragment.this.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                    ArrayList<String> imgs = new ArrayList<>();
                    for (AuditImage img : images) {
                        imgs.add(img.i_img_url);
                    }
                    // Remaining slots out of nine. With 7 images attached, up to 2 more can be
                    // picked. At 9 or more, a toast is shown instead of the picker.
                    int selectSize = 9 - imgs.size();
                    if (selectSize < 1)
                        ToastUtils.showToast(ReplyCommentDialogFragment.this.getActivity(), "最多只能选择9张图片");
                    else
                        Matisse.from(ReplyCommentDialogFragment.this)
                                .choose(MimeType.ofImage(), true)
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, ReplyCommentDialogFragment.this.getActivity().getPackageName() + ".MyFileProvider"))
                                .maxSelectable(selectSize)
                                .gridExpectedSize(ReplyCommentDialogFragment.this.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85F)
                                .imageEngine(new GlideEngine())
                                .forResult(REQUEST_PICK_IMAGE);
                } else {
                    PermissionUtils.getInstance().requestPermissions(ReplyCommentDialogFragment.this.getActivity(), AppBrand.getAppName(ReplyCommentDialogFragment.this.getContext()) + "", 112, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                }
            }
        });
        this.gameView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ReplyCommentDialogFragment.this.getActivity(), AddAppActivity.class);
                ReplyCommentDialogFragment.this.startActivityForResult(intent, REQUEST_ADD_APP);
            }
        });
        // Turning bold on with text selected bolds the selection at once. Turning it off removes
        // bold only inside the selection and keeps it outside. With no selection, only the toggle
        // changes, and that affects the text typed next.
        this.boldView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ReplyCommentDialogFragment.this.boldEnabled = !ReplyCommentDialogFragment.this.boldEnabled;
                int selectionStart = Math.max(ReplyCommentDialogFragment.this.editText.getSelectionStart(), 0);
                int selectionEnd = Math.max(ReplyCommentDialogFragment.this.editText.getSelectionEnd(), 0);
                if (ReplyCommentDialogFragment.this.boldEnabled) {
                    ReplyCommentDialogFragment.this.boldView.setImageDrawable(ReplyCommentDialogFragment.this.getResources().getDrawable(R.drawable.dz_rich_bold_selected));
                    if (selectionStart != selectionEnd)
                        ReplyCommentDialogFragment.this.editText.getEditableText().setSpan(new StyleSpan(Typeface.BOLD), selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    ReplyCommentDialogFragment.this.boldView.setImageDrawable(ReplyCommentDialogFragment.this.getResources().getDrawable(R.drawable.ic_reply_bold));
                    if (selectionStart != selectionEnd) {
                        Editable editable = ReplyCommentDialogFragment.this.editText.getEditableText();
                        // Every StyleSpan in the text is examined. Each one overlapping the
                        // selection is removed, and the bold part outside the selection is
                        // re-added as new spans.
                        StyleSpan[] spans = editable.getSpans(0, ReplyCommentDialogFragment.this.editText.getText().length(), StyleSpan.class);
                        int length = spans.length;
                        // 从选中范围内移除粗体，保留范围外的部分
                        for (int index = 0; index < length; index++) {
                            StyleSpan spanStyle = spans[index];
                            int boldStart = editable.getSpanStart(spanStyle);
                            int boldEnd = editable.getSpanEnd(spanStyle);
                            // The span lies entirely before or after the selection, so it is left
                            // as it is.
                            if (selectionEnd <= boldStart || selectionStart >= boldEnd) {
                                continue;
                            }
                            // The selection begins before the span. Only the part of the span
                            // after the selection survives, or none of it if the selection reaches
                            // the span's end.
                            if (selectionStart < boldStart) {
                                if (selectionEnd < boldEnd) {
                                    editable.removeSpan(spanStyle);
                                    editable.setSpan(new StyleSpan(Typeface.BOLD), selectionEnd, boldEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                } else {
                                    editable.removeSpan(spanStyle);
                                }
                            } else if (selectionStart > boldStart) {
                                if (selectionEnd < boldEnd) {
                                    editable.removeSpan(spanStyle);
                                    editable.setSpan(new StyleSpan(Typeface.BOLD), boldStart, selectionStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    editable.setSpan(new StyleSpan(Typeface.BOLD), selectionEnd, boldEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                } else {
                                    editable.removeSpan(spanStyle);
                                    editable.setSpan(new StyleSpan(Typeface.BOLD), boldStart, selectionStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                }
                            } else if (selectionEnd < boldEnd) {
                                editable.removeSpan(spanStyle);
                                editable.setSpan(new StyleSpan(Typeface.BOLD), selectionEnd, boldEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            } else {
                                editable.removeSpan(spanStyle);
                            }
                        }
                    }
                }
            }
        });
        // throttleFirst passes the first click in each three-second window and drops the rest, so
        // a quick double tap sends only one reply. The same throttle guards the title-bar submit.
        com.jakewharton.rxbinding2.view.RxView.clicks(this.submitView).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            public void accept(Object click) {
                ReplyCommentDialogFragment.this.submitReply();
            }
        });
        com.jakewharton.rxbinding2.view.RxView.clicks(this.submitTitleView).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            public void accept(Object click) {
                ReplyCommentDialogFragment.this.submitReply();
            }
        });
    }

    /**
     * The body is the converted text followed by one image tag per attached image, in list order.
     * Both comment modes make the same presenter call; post mode passes an empty first argument.
     * Empty text is not rejected here.
     */
    private void submitReply() {
        StringBuilder stringBuilder = new StringBuilder();
        String commentContent = spannedToBbcode(this.editText.getText());
        stringBuilder.append(commentContent);
        Iterator<AuditImage> iterator = this.images.iterator();
        while (iterator.hasNext()) {
            AuditImage auditImage = iterator.next();
            stringBuilder.append(buildImageTag(auditImage.getI_img_url(), auditImage.getI_width(), auditImage.getI_height()));
        }
        if ("reply_comment".equals(this.type)) {
            this.presenter.replyComment(this.replyCommentsId, this.commentId, stringBuilder.toString(), this.commentState, this.byUserId);
        } else if ("reply_comment_comment".equals(this.type)) {
            this.presenter.replyComment(this.replyCommentsId, this.commentId, stringBuilder.toString(), this.commentState, this.byUserId);
        } else if ("reply_post".equals(this.type)) {
            this.presenter.replyPost("", this.postId, stringBuilder.toString());
        }
    }

    /**
     * Success path for comment replies. submitted is set before the dismiss so that onDismiss
     * skips the draft prompt. The comment draft is deleted, and a CommentDetailActivity host
     * reloads its list.
     */
    @Override
    public void refreshForum() {
        this.submitted = true;
        deleteCommentDraft();
        dismissAllowingStateLoss();
        if (getActivity() != null && getActivity() instanceof CommentDetailActivity) {
            ((CommentDetailActivity) getActivity()).refreshCommentList();
        }
    }

    /**
     * Does nothing, so this dialog shows no message when a send fails.
     */
    @Override
    public void showError(String msg) {
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Success path for post replies. It follows the same order: mark submitted, delete the post
     * draft, dismiss, then reload the comments if the host is TopicActivityForum.
     */
    @Override
    public void loadMoreForum() {

        this.submitted = true;
        deleteReplyDraft();
        dismissAllowingStateLoss();
        if (getActivity() != null && getActivity() instanceof TopicActivityForum) {
            ((TopicActivityForum) getActivity()).reloadComments();
        }
    }

    /**
     * Fetches the upload limits. Only positive values and a non-empty hint replace the defaults,
     * and a failure keeps them. Until the answer arrives, uploads are checked against the defaults
     * of 1024 KB and 300 KB.
     */
    public void loadCheckGifInfo() {
        ForumApi.checkGifSize(new ResultCallback<CheckGifInfo>() {
            @Override
            public void onSuccess(CheckGifInfo data) {
                if (data != null){
                    // 更新最大尺寸限制
                    if (data.img_max > 0) {
                        maxImageSizeKb = data.img_max;
                    }
                    if (data.gif_max > 0) {
                        maxGifSizeKb = data.gif_max;
                    }
                    // 更新超出最大尺寸提示信息
                    if (!TextUtils.isEmpty(data.hints)) {
                        sizeExceededMessage = data.hints;
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
    /**
     * Runs before a new post draft row is inserted. It deletes the first row the query returns,
     * but only when the table holds exactly five rows.
     */
    public void trimReplyTable() {
        List<AuditReplyTable> replyList = this.replyTableDao.queryBuilder().build().list();
        if (replyList.size() == 5)
            this.replyTableDao.delete(replyList.get(0));
    }

    /**
     * Called when the dialog closes without a send. Blank or whitespace-only text discards both
     * kinds of draft without asking. Otherwise a confirm dialog asks, and it cannot be dismissed
     * by back or by touching outside. The reply-to-reply mode neither saves nor deletes anything.
     */
    public void promptSaveDraft() {
        String commentText = this.editText.getText().toString();
        if (TextUtils.isEmpty(commentText) || TextUtils.isEmpty(commentText.trim())) {
            deleteCommentDraft();
            deleteReplyDraft();
            return;
        }
        CommonDialog dialog = DialogFactory.createConfirmDialog(getActivity(), "是否保存草稿?", "", "", (confirmDialog, which) -> {
            // 3 为保存草稿，2 为放弃草稿
            if (which == 3) {
                Editable value = ReplyCommentDialogFragment.this.editText.getEditableText();
                if ("reply_comment".equals(ReplyCommentDialogFragment.this.type)) {
                    ReplyCommentDialogFragment.this.saveCommentDraft(value);
                } else if ("reply_post".equals(ReplyCommentDialogFragment.this.type)) {
                    ReplyCommentDialogFragment.this.saveReplyDraft(value);
                }
            } else if (which == 2) {
                if ("reply_comment".equals(ReplyCommentDialogFragment.this.type)) {
                    ReplyCommentDialogFragment.this.deleteCommentDraft();
                } else if ("reply_post".equals(ReplyCommentDialogFragment.this.type)) {
                    ReplyCommentDialogFragment.this.deleteReplyDraft();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Handles the image picker and the three insert screens. A null intent, as from a cancelled
     * picker, changes nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (intent != null) {
                List<String> paths = Matisse.obtainPathResult(intent);
                // In the compact layout with the keyboard hidden, the edit frame grows to 250dp so
                // the thumbnail row fits below the text.
                if (!this.expanded && paths != null && paths.size() > 0 && !ActivityUtils.isKeyboardShowing(getActivity())) {
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) this.editFrame.getLayoutParams();
                    layoutParams.height = UIUtil.dip2px((getActivity()), 250.0D);
                    this.editFrame.setLayoutParams(layoutParams);
                }
                if (paths != null) {
                    // Each path is uploaded on its own, and each thumbnail appears when its own
                    // upload succeeds.
                    for (String path : paths) {
                        uploadImage(getContext(), path);
                    }
                }
            }
        } else if (requestCode == REQUEST_ADD_APP) {
            if (intent != null) {
                // The flag is set before the insert, so the watcher that the insert fires can turn
                // the tag text into an image span.
                this.needsSpanRefresh = true;
                String appHtml = buildAppTag(intent.getStringExtra("app_id"), intent.getStringExtra("app_name"));
                if (this.editText != null) {
                    Editable editable = this.editText.getEditableText();
                    int selectionStart = this.editText.getSelectionStart();
                    // If the caret is missing or at the end, the tag is appended; otherwise it
                    // goes in at the caret. The tag is placed on its own line.
                    if (selectionStart < 0 || selectionStart >= editable.length()) {
                        editable.append("\n" + appHtml + "\n");
                    } else {
                        editable.insert(selectionStart, "\n" + appHtml + "\n");
                    }
                }
            }
        } else if (requestCode == REQUEST_ADD_POST) {
            if (intent != null) {
                this.needsSpanRefresh = true;
                // A post id that is missing or not a number becomes -1.
                String postHtml = buildPostTag(NumberUtils.parseInt(intent.getStringExtra("post_id"), -1), intent.getStringExtra("post_name"));
                if (this.editText != null) {
                    Editable editable = this.editText.getEditableText();
                    int selectionStart = this.editText.getSelectionStart();
                    if (selectionStart < 0 || selectionStart >= editable.length()) {
                        editable.append("\n" + postHtml + "\n");
                    } else {
                        editable.insert(selectionStart, "\n" + postHtml + "\n");
                    }
                }
            }
        } else if (requestCode == REQUEST_ADD_USER && intent != null) {
            ArrayList<AddUserBean> users = intent.getParcelableArrayListExtra("users");
            if (this.editText != null && users != null) {
                // Each user tag goes in at the caret with no line breaks. The flag is set again
                // for every user because each insert fires the watcher, which clears it.
                for (AddUserBean userBean : users) {
                    this.needsSpanRefresh = true;
                    String userHtml = buildUserTag(userBean.getUserId(), userBean.getUserName());
                    Editable editable = this.editText.getEditableText();
                    int selectionStart = this.editText.getSelectionStart();
                    if (selectionStart < 0 || selectionStart >= editable.length()) {
                        editable.append(userHtml);
                    } else {
                        editable.insert(selectionStart, userHtml);
                    }
                }
            }
        }
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the full-screen dialog style before the view is inflated. Because there is no
        // parent, the layout's root parameters are not applied, and sizing comes from onStart and
        // the enlarge and cancel handlers.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        View rootView = inflater.inflate(R.layout.fragment_comment_dialog, null);
        bindViews(rootView);
        return rootView;
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal other than through the success callbacks offers to save the text as a
        // draft.
        if (!this.submitted)
            promptSaveDraft();
    }

    public void onStart() {
        super.onStart();
        // On every start, the window is set to the compact state: transparent, at the bottom, full
        // width and wrap-content height. getDialog() is assumed to be non-null here.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void bindViews(View rootView) {
        this.titleLayout = rootView.findViewById(R.id.rl_dialog_reply_title);
        this.cancelView = rootView.findViewById(R.id.tv_cancel);
        this.submitTitleView = rootView.findViewById(R.id.tv_dialog_reply_submit_title);
        this.editFrame = rootView.findViewById(R.id.rl_dialog_reply_edit_frame);
        this.editText = rootView.findViewById(R.id.et_dialog_reply);
        this.enlargeView = rootView.findViewById(R.id.iv_dialog_reply_enlarge);
        this.submitView = rootView.findViewById(R.id.tv_dialog_reply_submit);
        this.faceView = rootView.findViewById(R.id.iv_dialog_reply_face);
        this.picView = rootView.findViewById(R.id.iv_dialog_reply_pic);
        this.boldView = rootView.findViewById(R.id.iv_dialog_reply_bold);
        this.gameView = rootView.findViewById(R.id.iv_dialog_reply_game);
        this.subjectView = rootView.findViewById(R.id.iv_dialog_reply_subject);
        this.atView = rootView.findViewById(R.id.iv_dialog_reply_at);
        this.emotionPager = rootView.findViewById(R.id.vp_emotion);
        this.emojiIndicator = rootView.findViewById(R.id.indicator_view_emoji);
        this.photoRecycler = rootView.findViewById(R.id.rv_photoPicker);
        // Order matters. The listeners must exist before initData, because loading a draft fires
        // the watcher. The image list must exist before anything reads it. The uploader comes
        // last, since upload results reach the adapter.
        initView();
        setupPhotoRecycler();
        initData();
        initOssService();
    }

    // 为新输入的文本设置粗体、标签和表情样式，并恢复草稿中保存的样式
    private void applyStyleSpans(Editable editable) {
        // Bolds exactly the range just inserted. A deletion gives an empty range.
        if (this.boldEnabled) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            editable.setSpan(styleSpan, this.spanStart, this.spanStart + this.spanLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // After a setText, the recorded start is 0 and the count is the full length, so this text
        // is the whole draft. The saved offsets below therefore index straight into it.
        String insertedText = this.editText.getText().subSequence(this.spanStart, this.spanStart + this.spanLength).toString();
        // Tries to show an inserted app, post or user tag as an image span, then moves the caret
        // past it. The flag is cleared even when no span is produced.
        if (this.needsSpanRefresh) {
            ImageSpan imageSpan = EmotionSpanHelper.createImageSpan(getContext(), this.editText, insertedText);
            if (imageSpan != null) {
                editable.setSpan(imageSpan, this.spanStart, this.spanStart + this.spanLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                this.editText.setSelection(this.spanStart + this.spanLength);
            }
            this.needsSpanRefresh = false;
        }
        // Saved spans are restored only for the first change after a draft is loaded. The flags
        // are cleared so that later edits do not apply them again.
        String savedSpans = null;
        if (this.replyDraftLoaded && this.replyTable != null) {
            savedSpans = this.replyTable.getReplyContentSpans();
            this.replyDraftLoaded = false;
        } else if (this.commentDraftLoaded && this.commentTable != null) {
            savedSpans = this.commentTable.getCommentContentSpans();
            this.commentDraftLoaded = false;
        }
        if (!TextUtils.isEmpty(savedSpans)) {
            // Parses entries of the form type,start,end. For example, "0,3,7;1,10,12;" bolds 3..7
            // and rebuilds an image span over 10..12 from that slice of the text. An offset that
            // cannot be parsed becomes -1, and that entry is skipped.
            String[] spanEntries = savedSpans.split(";");
            for (int index = 0; index < spanEntries.length; index++) {
                String[] spanFields = spanEntries[index].split(",");
                String spanType = spanFields[0];
                int start = NumberUtils.parseInt(spanFields[1], -1);
                int end = NumberUtils.parseInt(spanFields[2], -1);
                if (TextUtils.equals("0", spanType) && start != -1 && end != -1)
                    editable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                if (TextUtils.equals("1", spanType) && start != -1 && end != -1) {
                    String spanText = insertedText.substring(start, end);
                    ImageSpan imageSpan = EmotionSpanHelper.createImageSpan(getContext(), this.editText, spanText);
                    editable.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        // Finally, any emotion key found in the inserted text becomes an image span over the same
        // range, and the caret moves past it.
        ImageSpan emotionSpan = EmotionSpanHelper.createEmotionSpan(getContext(), this.editText, insertedText);
        if (emotionSpan != null) {
            editable.setSpan(emotionSpan, this.spanStart, this.spanStart + this.spanLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            this.editText.setSelection(this.spanStart + this.spanLength);
        }
    }

    /**
     * Builds a fresh entity each time. When a row was loaded or pre-created, its id is reused and
     * update overwrites that row. Otherwise the table is trimmed and a new row is inserted.
     */
    private void saveReplyDraft(Editable editable) {
        if (this.editText == null) {
            return;
        }
        AuditReplyTable auditReplyTable = new AuditReplyTable();
        if (this.replyTable == null) {
            auditReplyTable.setB_post_id(this.postId);
            auditReplyTable.setReply_content(editable.toString());
            auditReplyTable.resetAuditImages();
            auditReplyTable.resetAuditApps();
            auditReplyTable.setReplyContentSpans(serializeSpans(editable));
            trimReplyTable();
            this.replyTableDao.save(auditReplyTable);
        } else {
            auditReplyTable.setId(this.replyTable.getId());
            auditReplyTable.setB_post_id(this.postId);
            auditReplyTable.setReply_content(editable.toString());
            auditReplyTable.setReplyContentSpans(serializeSpans(editable));
            auditReplyTable.resetAuditImages();
            auditReplyTable.resetAuditApps();
            this.replyTableDao.update(auditReplyTable);
        }
    }

    /**
     * Each page has seven columns, with padding around and between the cells and a vertical gap of
     * twice the padding. The last cell acts as a delete key: it sends KEYCODE_DEL to the edit box.
     * Every other cell inserts its key text at the caret, and the watcher then shows that text as
     * an emotion image.
     */
    private GridView buildEmotionGrid(List<String> emotions, int gridWidth, int padding, int itemWidth, int gridHeight) {
        GridView gridView = new GridView(getActivity());
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(7);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding * 2);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(gridWidth, gridHeight));
        gridView.setAdapter(new EmotionGridAdapter(getActivity(), emotions, itemWidth));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                EmotionGridAdapter emotionAdapter = (EmotionGridAdapter) adapter.getAdapter();
                if (position == emotionAdapter.getCount() - 1) {
                    ReplyCommentDialogFragment.this.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    String emotionStr = (String) emotionAdapter.getItem(position);
                    Editable editable = ReplyCommentDialogFragment.this.editText.getEditableText();
                    int index = ReplyCommentDialogFragment.this.editText.getSelectionStart();
                    // If the caret is missing or at the end, the key is appended; otherwise it
                    // goes in at the caret.
                    if (index < 0 || index >= editable.length()) {
                        editable.append(emotionStr);
                    } else {
                        editable.insert(index, emotionStr);
                    }
                }
            }
        });
        return gridView;
    }

    /**
     * Saves the comment draft by overwriting the loaded row, reusing its id. With no loaded row,
     * the first listed row is deleted once five or more exist, and a new row is inserted. Both
     * paths parse commentId as a long.
     */
    private void saveCommentDraft(Editable editable) {
        AuditCommTable auditCommTable = new AuditCommTable();
        auditCommTable.setB_comment_content(editable.toString());
        auditCommTable.setB_comment_id(Long.valueOf(this.commentId));
        auditCommTable.setCommentContentSpans(serializeSpans(editable));
        if (this.commentTable != null) {
            auditCommTable.setId(this.commentTable.getId());
            this.commentTableDao.update(auditCommTable);
        } else {
            List<AuditCommTable> auditCommTables = this.commentTableDao.queryBuilder().build().list();
            if (auditCommTables.size() >= 5)
                this.commentTableDao.delete(auditCommTables.get(0));
            this.commentTableDao.save(auditCommTable);
        }
    }

    public String buildImageTag(String imageUrl, String width, String height) {
         // Uses the same w_..@h_.. layout that getImageDimensions produces. For example, address
         // u, width 1080 and height 720 give src "u" and wh "w_1080@h_720".
         String dimensionsStr = "w_"+ width +"@h_"+ height;
        return "<img data-type=\"bbcode-img \" src=\"{data}\"  wh=\"{wh}\" data-origin-src=\"{origin-data}\" style=\"max-width:20%;display:block;margin: 10px 0px\" />"
                .replace("{data}", imageUrl).replace("{wh}", dimensionsStr);
    }

    /**
     * The tag's pixel width grows by 16 per character, plus 16: "alice" gives 5*16+16 = 96px. A
     * null name returns an empty string, so nothing visible is inserted.
     */
    public String buildUserTag(String userId, String userName) {
        if (userName == null)
            return "";
        int width = userName.length() * 16 + 16;
        return "<img data-type=\"bbcode-user\" style=\"display:block;width:" + width + "px;height:32px;margin: 10px 10px\"  data-user-id=\"" + userId + "\" data-user-name=\"" + userName + "";
    }

    @SuppressLint("CheckResult")
    private void uploadImage(Context context, String imagePath) {
        // Sizes are whole kilobytes from integer division. For example, 1,536,000 bytes is 1500
        // KB, which exceeds the default 1024 KB limit and shows the size hint instead of
        // uploading. The limit is checked against the original file, before any compression.
        if (imagePath == null || TextUtils.isEmpty(imagePath)) {
            return;
        }
        File file = new File(imagePath);
        long fileSizeKb = file.length() / 1024;
        // Only the exact suffixes ".gif" and ".GIF" count as GIF. GIFs are uploaded unchanged
        // under a random .gif name; every other file goes through compression.
        if (imagePath.endsWith(".gif") || imagePath.endsWith(".GIF")) {
            // 检查GIF大小
            if (fileSizeKb <= maxGifSizeKb) {
                String path = file.getPath();
                String dimensionsStr = getImageDimensions(path);
                String fileName = UUID.randomUUID().toString() + "" + ".gif";
                ossService.upload(fileName, path, dimensionsStr);
            } else {
                ToastUtils.showShort(getActivity(), sizeExceededMessage);
            }
        } else {
            // 检查图片大小
            if (fileSizeKb <= maxImageSizeKb) {
                // Luban compression runs on an IO thread. The upload is started on the main thread
                // under a random .jpg name, with dimensions read from the compressed file.
                Flowable.just(new File(imagePath)).onBackpressureBuffer().observeOn(Schedulers.io()).map(new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        // A missing file is passed through unchanged, and its dimensions and
                        // upload are still attempted.
                        if (!file.exists()) {
                            return file;
                        } else {
                            return top.zibin.luban.Luban.with(context).load(file).get();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        String path = file.getPath();
                        String dimensionsStr = getImageDimensions(path);
                        String fileName = UUID.randomUUID().toString() + "" + ".jpg";
                        ossService.upload(fileName, path, dimensionsStr);
                    }
                });
            } else {
                // 显示图片超过最大尺寸提示
                ToastUtils.showShort(getActivity(), sizeExceededMessage);
            }
        }
    }

    /**
     * Same width rule as the user tag: 16px per character plus 16. For example, a 4-character name
     * gives 80px.
     */
    public String buildAppTag(String appId, String appName) {
        if (appName == null)
            return "";
        int width = appName.length() * 16 + 16;
        return "<img data-type=\"bbcode-app\" style=\"display:block;width:" + width + "px;height:32px;margin: 10px 10px\"  data-app-id=\"" + appId + "\" data-app-name=\"" + appName + "";
    }

    /**
     * Names longer than 16 characters are cut to 16 and followed by "...". A 20-character name
     * therefore becomes 19 characters, and the width is 19*14+14 = 280px.
     */
    public String buildPostTag(int postId, String postName) {
        if (postName == null)
            return "";
        if (postName.length() > 16)
            postName = postName.substring(0, 16) + "...";
        int width = postName.length() * 14 + 14;
        return "<img data-type=\"bbcode-post\" style=\"display:block;width:" + width + "px;height:28px;margin: 10px 10px\"  data-post-id=\"" + postId + "\" data-post-name=\"" + postName + "";
    }

    // 将样式序列化为“类型,起点,终点;”，类型 0 为粗体，1 为图片
    public String serializeSpans(Editable editable) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = editable.length();
        // Every StyleSpan is written as type 0 and every ImageSpan as type 1, including emotion
        // and tag images. Offsets refer to the whole text, which is how applyStyleSpans reads them
        // back after setText.
        StyleSpan[] styleSpanArray = editable.getSpans(0, length, StyleSpan.class);
        for (StyleSpan styleSpan : styleSpanArray) {
            int start = editable.getSpanStart(styleSpan);
            int end = editable.getSpanEnd(styleSpan);
            stringBuilder.append("0,");
            stringBuilder.append(start);
            stringBuilder.append(",");
            stringBuilder.append(end);
            stringBuilder.append(";");
        }
        ImageSpan[] imageSpans = editable.getSpans(0, editable.length(), ImageSpan.class);
        for (ImageSpan imageSpan : imageSpans) {
            int start = editable.getSpanStart(imageSpan);
            int end = editable.getSpanEnd(imageSpan);
            stringBuilder.append("1,");
            stringBuilder.append(start);
            stringBuilder.append(",");
            stringBuilder.append(end);
            stringBuilder.append(";");
        }
        return stringBuilder.toString();
    }

    /**
     * Walks the text in runs between paragraph-style boundaries and hands each run to
     * appendSpanned. Plain text with no paragraph spans is a single run from 0 to the length.
     */
    public static String spannedToBbcode(Spanned spanned) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = spanned.length();
        int next;
        for (int start = 0; start < length; start = next) {
            next = spanned.nextSpanTransition(start, length, ParagraphStyle.class);
            appendSpanned(stringBuilder, spanned, start, next);
        }
        return stringBuilder.toString();
    }

    /**
     * Splits a run further wherever a character style starts or ends. For each piece, it appends
     * the literal for the bold and italic bits of every covering StyleSpan, copies the characters,
     * then appends the trailing literals in reverse span order. For example, "abc" with bold over
     * [0,2] gives the pieces "ab" and "c".
     */
    public static void appendSpanned(StringBuilder stringBuilder, Spanned spanned, int start, int end) {
        int position = start;
        while (position < end) {
            int next = spanned.nextSpanTransition(position, end, CharacterStyle.class);
            CharacterStyle[] characterStyles = spanned.getSpans(position, next, CharacterStyle.class);
            for (int index = 0; index < characterStyles.length; index++) {
                if (characterStyles[index] instanceof StyleSpan) {
                    int style = ((StyleSpan) characterStyles[index]).getStyle();
                    if ((style & Typeface.BOLD) != 0)
                        stringBuilder.append("");
                    if ((style & Typeface.ITALIC) != 0)
                        stringBuilder.append("");
                }
            }
            appendChars(stringBuilder, spanned, position, next);
            for (int index = characterStyles.length - 1; index >= 0; index--) {
                if (characterStyles[index] instanceof StyleSpan) {
                    int style = ((StyleSpan) characterStyles[index]).getStyle();
                    if ((style & Typeface.BOLD) != 0)
                        stringBuilder.append("");
                    if ((style & Typeface.ITALIC) != 0)
                        stringBuilder.append("");
                }
            }
            position = next;
        }
    }

    /**
     * Copies the characters from start inclusive to end exclusive, without any spans.
     */
    public static void appendChars(StringBuilder stringBuilder, CharSequence charSequence, int start, int end) {
        for (int index = start; index < end; index++)
            stringBuilder.append(charSequence.charAt(index));
    }
}
