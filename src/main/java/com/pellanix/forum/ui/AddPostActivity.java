/*
 * Provides the screen for writing a new forum post, or for editing an existing comment passed in
 * the intent, in a rich HTML editor. A picked gallery image is checked against size limits the
 * presenter reports through showGifCheck. It is compressed unless it is a GIF, uploaded to object
 * storage by OssService, and returned through uiHandler on the main looper as an img tag inserted
 * into the editor. App tags are drawn as small bitmaps and inserted as base64 data URIs. For new
 * posts only, one local draft row keyed by the forum id is restored on open, autosaved every five
 * seconds, and saved or dropped on exit; draftReply, pendingImages and pendingApps hold the
 * current draft's state between these steps.
 */
package com.pellanix.forum.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.ImgInfo;
import com.pellanix.forum.richeditor.RichEditor;
import com.pellanix.forum.widget.RichContent;
import com.pellanix.greendaolib.bean.AuditApp;
import com.pellanix.greendaolib.bean.AuditImage;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.pellanix.greendaolib.db.AuditAppDao;
import com.pellanix.greendaolib.db.AuditImageDao;
import com.pellanix.greendaolib.db.AuditReplyTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ForumApp;
import com.torvenix.pellanix.forum.bean.ForumImage;
import com.torvenix.pellanix.forum.bean.ForumVideo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.utils.BmLogUtils;

import app.prefs.UserManager;
import app.util.PermissionUtils;
import app.common.util.AppBrand;
import app.common.util.DensityUtils;
import app.common.util.ToastUtils;
import app.dialog.CommonDialog;
import app.dialog.DialogFactory;
import app.config3.EnvManager;
import app.forum.core.graphics.BitmapEncoder;
import app.forum.core.html.ImageLoader;
import app.forum.comment.CommentPresenter;
import app.forum.view.GifCheckView;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;

public class AddPostActivity extends BaseAppCompatActivity implements GifCheckView {

    /**
     * Intent extra with the forum id; the same id is the key restoreDraft uses to find the draft
     * row and saveDraft writes into it.
     */
    public static final String FID_KEY = "fid";
    public static final String OSS_ENDPOINT = EnvManager.getValue("OSS_ENDPOINT");
    public static final String IMG_ENDPOINT = EnvManager.getValue("OSS_ENDPOINT");
    public static final String EMPTY_PATH = "";
    public static final String OSS_BUCKET = "example-bbs-prod";
    public static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Message code sent by OssService's success callback and handled by uiHandler.
     */
    public static final int MSG_IMAGE_UPLOADED = 3;
    /**
     * Request code for AddAppActivity; its result carries "app_id" and "app_name" extras that
     * become an app tag.
     */
    public static final int REQUEST_PICK_APP = 1002;
    public String forumId;
    @BindView(R.id.iv_bold)
    public ImageView iv_bold;
    /**
     * Tracks only which bold icon is shown; each tap on the bold button flips it and toggles bold
     * in the editor.
     */
    public boolean boldEnabled = false;
    @BindView(R.id.richtext_editor)
    public RichEditor mContentEdit;
    @BindView(R.id.iv_addapps)
    public ImageView iv_addapps;

    public OssService ossService;
    public String imagePath = EMPTY_PATH;
    /**
     * Filled by RichContent.parseSegments when an existing comment is loaded; drafts pass null for
     * videos instead.
     */
    public ArrayList<ForumVideo> videos = new ArrayList<>();
    public ArrayList<RichContent.ContentSegment> contentItems = new ArrayList<>();
    public Handler uiHandler;
    public CommentPresenter presenter;
    /**
     * Image and GIF limits in kilobytes, set by showGifCheck and compared with the picked file's
     * size in uploadImage. Both stay 0 until showGifCheck runs.
     */
    public long imgMaxKb;
    public long gifMaxKb;
    /**
     * Message shown when a picked file exceeds its limit.
     */
    public String sizeHint;
    /**
     * Latest editor HTML from the text-change listener, and the text submit sends. saveDraft may
     * replace it with its converted form until the next text change.
     */
    public String editorHtml;
    public Comment comment;
    public AuditReplyTableDao replyDao;
    public AuditAppDao appDao;
    public AuditImageDao imageDao;
    /**
     * Local draft row for a new post. restoreDraft loads or creates it, and isContentEmpty swaps
     * it for a fresh empty row whenever the editor is blank. It stays null while an existing
     * comment is edited.
     */
    public AuditReplyTable draftReply;
    /**
     * Image rows waiting to be written for the current draft. The upload handler appends to this
     * list, and saveDraft replaces it before savePendingItems writes it out.
     */
    public List<AuditImage> pendingImages = new ArrayList<>();
    public String replyContent;
    public List<AuditApp> pendingApps = new ArrayList<>();

    public String lastSavedHtml;//上次保存的内容
    /**
     * Five-second autosave subscription, created only for new posts.
     */
    public Disposable autoSaveDisposable;

    public boolean isNewPost;//是否是新发帖
    @BindView(R.id.tv_drafts_hint)
    public TextView mTvDraftsHint;
    public CommonDialog saveDraftDialog;//是否保存草稿对话框

    @Override
    public int getLayoutId() {
        return R.layout.dz_add_post;
    }

    @Override
    public void initViews() {
        //获取dao
        replyDao = BamenDBManager.getInstance().getDaoSession().getAuditReplyTableDao();
        appDao = BamenDBManager.getInstance().getDaoSession().getAuditAppDao();
        imageDao = BamenDBManager.getInstance().getDaoSession().getAuditImageDao();

        // A "comment" extra means an existing comment is being edited; without it the screen
        // starts a new post.
        Intent intent = getIntent();
        forumId = intent.getStringExtra(FID_KEY);
        comment = (Comment) intent.getSerializableExtra("comment");
        presenter = new CommentPresenter(this, this);
        // The limits arrive later through the GifCheckView callback showGifCheck, not as a return
        // value.
        presenter.checkGif();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Dividing the dimension by the screen density gives a density-independent value, which
        // also serves as the font size. For example, 48 at density 3.0 gives 16.
        int padding = (int) (DensityUtils.INSTANCE.getDimension(R.dimen.dp16) / dm.density);
        mContentEdit.setPadding(padding, padding, padding, 0);
        mContentEdit.clearCache(false);
        mContentEdit.setEditorFontSize(padding);
        mContentEdit.setPlaceholder(getString(R.string.input_content));
        mContentEdit.focusEditor();

        // An edited comment loads its own HTML, images and apps, and gets no draft and no
        // autosave.
        if (comment != null) {
            isNewPost = false;
            loadContent(
                    comment.comment_user_content, //内容HTML
                    contentItems, //内容Item集
                    comment.list_b_img,//图片数据
                    videos,
                    comment.list_b_app//APP数据
            );
        } else {
            isNewPost = true;

            restoreDraft();

            // The tick runs on the main thread because it reads the editor. isContentEmpty runs
            // first and resets the draft row when the editor is blank. A save happens only when
            // the editor HTML differs from lastSavedHtml, so an idle editor is not saved again
            // every five seconds.
            autoSaveDisposable = Observable.interval(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        if (!isContentEmpty()) {
                            //内容不一样才保存
                            if (!TextUtils.equals(lastSavedHtml, mContentEdit.getHtml())) {
                                saveDraft(true);
                            }
                        }
                    });
        }

        // Keeps editorHtml in step with every edit so submit and saveDraft can use it without
        // asking the editor.
        mContentEdit.setOnTextChangeListener(html -> editorHtml = html);
        ossService = createOssService(OSS_ENDPOINT, OSS_BUCKET);
        ossService.setCallbackUrl("");
        // 图片上传完成后插入编辑器并记录到草稿
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AddPostActivity.MSG_IMAGE_UPLOADED:
                        // The ImgInfo comes from OssService's success callback: the public URL
                        // plus a size tag such as "w_640@h_480".
                        ImgInfo info = (ImgInfo) msg.obj;
                        //{data} 替换src值
                        //{wh}   宽高
                        String url = "<img data-type=\"bbcode-img \" src=\"{data}\"  wh=\"{wh}\" data-origin-src=\"{origin-data}\" style=\"max-width:20%;display:block;margin: 10px 0px\" />"
                                .replace("{data}", info.url)
                                .replace("{wh}", info.wh);

                        if (mContentEdit != null) {
                            mContentEdit.insertHtml(url);
                        }
                        // Only a new post has a draft, so images uploaded while editing a comment
                        // are inserted but not recorded.
                        if (draftReply != null) {
                            AuditImage auditImage = new AuditImage();
                            auditImage.setAuditReplyId(draftReply.id);
                            auditImage.setI_img_url(info.url);
                            // Splits the size tag at "w_", "@" and "h_". For "w_640@h_480", startW
                            // is 0, endW is 5 and startH is 6, which gives width "640" and height
                            // "480".
                            int startW = info.wh.indexOf("w_");
                            int endW = info.wh.indexOf("@");
                            int startH = info.wh.indexOf("h_");
                            String wStr = info.wh.substring(startW + 2, endW);
                            String hStr = info.wh.substring(startH + 2);
                            auditImage.setI_width(wStr);
                            auditImage.setI_height(hStr);
                            auditImage.setI_upload_image_url(info.url);
                            pendingImages.add(auditImage);
                        }

                        break;
                }
            }
        };
        // Half a second after setup, a Timer thread toggles the soft keyboard for the focused
        // editor.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
        mContentEdit.focusEditor();
    }

    /**
     * 清除临时存储的数据
     */
    public void clearPendingData() {
        // Deletes the current draft's image and app rows only; an edited comment has no draft.
        if (draftReply != null) {
            // Rows are removed in one transaction per table, keyed by the current draft's id.
            imageDao.deleteInTx(imageDao.queryBuilder().where(AuditImageDao.Properties.AuditReplyId.eq(draftReply.getId())).list());
            appDao.deleteInTx(appDao.queryBuilder().where(AuditAppDao.Properties.AuditReplyId.eq(draftReply.getId())).list());
        }
    }

    /**
     * 恢复存储的草稿
     */
    public void restoreDraft() {
        // unique() expects at most one draft per forum id. A row created below gets its forum id
        // only when saveDraft first updates it.
        draftReply = replyDao.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq(forumId)).unique();
        if (draftReply != null) {
            //有草稿
            ArrayList<RichContent.ContentSegment> contentSegments = new ArrayList<>();

            //获取草稿图片
            List<AuditImage> list_imgs = imageDao.queryBuilder().where(AuditImageDao.Properties.AuditReplyId.eq(draftReply.getId())).list();
            // Converts stored image rows into the ForumImage form loadContent expects.
            List<ForumImage> list_b_imgs = null;
            if (list_imgs != null) {
                list_b_imgs = new ArrayList<>();
                for (AuditImage image : list_imgs) {
                    ForumImage forumImage = new ForumImage();
                    forumImage.b_img_url = image.getI_img_url();
                    forumImage.width = image.getI_width();
                    forumImage.height = image.getI_height();
                    list_b_imgs.add(forumImage);
                }
            }

            //获取草稿APP
            List<AuditApp> list_apps = appDao.queryBuilder().where(AuditAppDao.Properties.AuditReplyId.eq(draftReply.getId())).list();
            List<ForumApp> list_b_apps = null;
            if (list_apps != null) {
                list_b_apps = new ArrayList<>();
                for (AuditApp app : list_apps) {
                    ForumApp forumApp = new ForumApp();
                    forumApp.app_id = app.getA_app_id();
                    forumApp.name = app.getA_name();
                    list_b_apps.add(forumApp);
                }
            }
            // The draft is loaded only if it has images, apps or text. An empty row is kept but
            // leaves the editor untouched.
            if ((list_b_imgs != null && list_b_imgs.size() > 0) || (list_b_apps != null && list_b_apps.size() > 0) || !TextUtils.isEmpty(draftReply.getReply_content())) {
                loadContent(
                        draftReply.getReply_content(), //内容HTML
                        contentSegments, //内容Item集
                        list_b_imgs,//图片数据
                        null,//视频数据
                        list_b_apps//APP数据
                );
            }
        } else {
            //没草稿
            //删除旧的草稿
            trimOldDrafts();
            // The empty row is saved at once so it has an id, which new image and app rows
            // reference as their AuditReplyId.
            draftReply = new AuditReplyTable();
            replyDao.save(draftReply);
        }
    }

    /**
     * 删除老的草稿
     */
    public void trimOldDrafts() {
        //删除旧的草稿
        List<AuditReplyTable> list = replyDao.queryBuilder().build().list();
        // Trimming happens only when exactly five drafts exist. Then the first row the query
        // returns is deleted along with the app and image rows that reference its id.
        if (list.size() == 5) {
            replyDao.delete(list.get(0));
            List<AuditApp> list1 = appDao
                    .queryBuilder()
                    .where(AuditAppDao.Properties.AuditReplyId.eq(list.get(0).getId()))
                    .list();
            for (AuditApp app : list1) {
                appDao.delete(app);
            }
            List<AuditImage> list2 = imageDao
                    .queryBuilder()
                    .where(AuditImageDao.Properties.AuditReplyId.eq(list.get(0).getId()))
                    .list();
            for (AuditImage image : list2) {
                imageDao.delete(image);
            }
        }
    }

    /**
     * Besides answering, this deletes the current draft row when the editor is blank. A new empty
     * row takes its place in draftReply, as in restoreDraft, so later saves have a row to update.
     */
    public boolean isContentEmpty() {
        // Reads the editor directly rather than the editorHtml field, so the check holds even
        // before any text-change event.
        String editorHtml = mContentEdit.getHtml();
        if (TextUtils.isEmpty(editorHtml)) {
            //如果editor是空的，直接删除草稿
            if (draftReply != null) {
                // The blank draft row is deleted and replaced by a fresh saved row, so later saves
                // still have an id to update.
                replyDao.delete(draftReply);
                draftReply = new AuditReplyTable();
                replyDao.save(draftReply);
            }
            return true;
        } else {
            if (!TextUtils.isEmpty(editorHtml)) {
                String temp = editorHtml;
                // Only "&nbsp;", "<br>" and plain spaces are stripped, so "&nbsp;<br> " counts as
                // empty but "<p></p>" does not.
                temp = temp.replaceAll("&nbsp;", "");
                temp = temp.replaceAll("<br>", "");
                temp = temp.replaceAll(" ", "");
                if (TextUtils.isEmpty(temp)) {
                    //如果editor是空的，直接删除草稿
                    if (draftReply != null) {
                        replyDao.delete(draftReply);
                        draftReply = new AuditReplyTable();
                        replyDao.save(draftReply);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The current draft's saved rows are deleted before the pending lists are written back; other
     * drafts' rows stay.
     */
    public void savePendingItems() {
        // Requires draftReply to be non-null, because its id selects the rows to replace.
        List<AuditApp> apps = appDao.queryBuilder().where(AuditAppDao.Properties.AuditReplyId.eq(draftReply.getId())).list();
        if (apps != null && apps.size() > 0) {
            appDao.deleteInTx(apps);
        }
        // Pending rows carry the draft id they were built with, so they are written back under the
        // same draft.
        for (AuditApp app : pendingApps) {
            appDao.save(app);
        }
        List<AuditImage> list = imageDao.queryBuilder().where(AuditImageDao.Properties.AuditReplyId.eq(draftReply.getId())).list();
        if (list != null && list.size() > 0) {
            imageDao.deleteInTx(list);
        }
        for (AuditImage image : pendingImages) {
            BmLogUtils.info("LYL-保存前:" + image.toString());
            imageDao.save(image);
        }
    }

    /**
     * 处理退出操作
     */
    public void handleExit() {
        // A blank editor closes without asking; isContentEmpty has already reset the draft row.
        if (isContentEmpty()) {
            finish();
            return;
        }
        // Only new posts offer the save-draft prompt; editing a comment closes directly.
        if (isNewPost) {
            // The dialog is built once and reused on later exit attempts.
            if (saveDraftDialog == null) {
                saveDraftDialog = DialogFactory.createConfirmDialog(
                        this
                        , "是否保存草稿?"
                        , "不保存"
                        , "保存"
                        , (dialog, which) -> {
                            // 3 saves the draft and closes. 2 drops the draft and its temporary
                            // image and app rows before closing.
                            if (which == 3) {
                                // saveDraft(false) posts its work with no delay to the main
                                // looper, so it runs after this callback returns, while the
                                // activity is finishing.
                                saveDraft(false);
                                finish();
                            } else if (which == 2) {
                                if (draftReply != null) {
                                    // The in-memory draftReply keeps its id after the row is
                                    // deleted, and clearPendingData uses that id to find the image
                                    // and app rows.
                                    replyDao.delete(draftReply);
                                }
                                clearPendingData();
                                finish();
                            }
                        });
            }
            saveDraftDialog.show();
        } else {
            finish();
        }
    }

    @OnClick(R.id.iv_addapps)
    public void addApps() {
        Intent intent = new Intent(this, AddAppActivity.class);
        startActivityForResult(intent, REQUEST_PICK_APP);
    }

    @SuppressLint("CheckResult")
    public void uploadImage(final Context context, String imagePath) {
        if (null != imagePath && !TextUtils.isEmpty(imagePath)) {
            File temp = new File(imagePath);
            // Integer division rounds down, so 1,049,600 bytes counts as 1025 KB and a file under
            // 1024 bytes counts as 0.
            long sizeKb = temp.length() / 1024;
            // Only the exact ".gif" and ".GIF" endings take the GIF path; any other case goes
            // through compression.
            if (imagePath.endsWith(".gif") || imagePath.endsWith(".GIF")) {
                if (sizeKb <= gifMaxKb) {
                    imagePath = temp.getPath();
                    String wh = getImageSizeTag(imagePath);
                    String ext = ".gif";
                    // A random UUID makes each upload's object key unique, so two uploads of the
                    // same file do not overwrite each other.
                    String filename = UUID.randomUUID().toString() + ext;
                    ossService.uploadFile(filename, imagePath, wh);
                } else {
                    ToastUtils.showShort(this, sizeHint);
                }
            } else {
                if (sizeKb <= imgMaxKb) {
                    // An existing file is compressed by Luban before the upload. A path that does
                    // not exist is passed on as it is.
                    Flowable.just(new File(imagePath)).onBackpressureBuffer().observeOn(Schedulers.io()).map(file -> {
                        if (!file.exists()) {
                            return file;
                        } else {
                            return Luban.with(context).load(file).get();
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
                        String tmpPath = file.getPath();
                        // The size tag is read from the compressed file, so it matches the
                        // dimensions of what is actually uploaded.
                        String wh = getImageSizeTag(tmpPath);//获取图片的宽高
                        String ext = ".jpg";
                        String filename = UUID.randomUUID().toString() + ext;
                        ossService.uploadFile(filename, tmpPath, wh);
                    });
                } else {
                    ToastUtils.showShort(this, sizeHint);
                }
            }

        }
    }

    /**
     * inJustDecodeBounds reads only the image header and allocates no pixels. If the file cannot
     * be decoded, outWidth and outHeight are -1, which gives "w_-1@h_-1".
     */
    public static String getImageSizeTag(String imagePath) {
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, ops);
        return "w_" + ops.outWidth + "@h_" + ops.outHeight;
    }

    public OssService createOssService(String endpoint, String bucket) {
        // The SDK fetches temporary upload credentials from this server URL, which carries the
        // current user id.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(
                EnvManager.getValue("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + UserManager.getInstance().userId + "&systemModule=APP_SHARE");
        com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
        // Connection and socket timeouts are 15 seconds each, with at most five concurrent
        // requests and two retries on error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        conf.setIpWithHeader(EnvManager.getValue("OSS_HOST")); // the store is reached by its IP: the SDK sends this Host header
        com.alibaba.sdk.android.oss.OSSClient client = new com.alibaba.sdk.android.oss.OSSClient(getApplicationContext(), OSS_ENDPOINT, credentialProvider, conf);
        return new OssService(client, bucket);
    }

    @Override
    public void showLoading(String msg) {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showGifCheck(CheckGifInfo gifInfo) {
        // The server values are used as kilobyte limits, matching the sizeKb computed in
        // uploadImage.
        imgMaxKb = gifInfo.img_max;
        gifMaxKb = gifInfo.gif_max;
        sizeHint = gifInfo.hints;
    }

    @Override
    public void showGifMessage(MsgInfo msg) {

    }

    @Override
    public void showTopicList(TopicListInfo list) {

    }

    @Override
    public void showGifError(String error) {

    }

    /**
     * Drops the draft row, returns result code 1001 to the caller, finishes, and clears the draft's
     * temporary image and app rows.
     */
    @Override
    public void hideGifLoading() {
        if (draftReply != null) {
            replyDao.delete(draftReply);
        }
        setResult(1001);
        finish();
        clearPendingData();
    }

    @OnClick(R.id.post_information_submit)
    public void submit() {
        if (comment == null) {
            presenter.submitPost("", forumId, editorHtml);
        } else {
            presenter.submitPost(comment.id, forumId, editorHtml);
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.discuss_post_add_new);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE: {
                    if (data != null) {
                        Uri uri = data.getData();
                        //获取图片路径
                        String[] files = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, files, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(files[0]);
                        imagePath = cursor.getString(columnIndex);
                        cursor.close();

                        uploadImage(this, imagePath);
                    }
                    break;
                }
                case REQUEST_PICK_APP: {
                    // The app id and name come from AddAppActivity's result extras.
                    String appId = data.getStringExtra("app_id");
                    String appName = data.getStringExtra("app_name");
                    insertAppTag(appName, appId);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.iv_bold)
    public void onSetBold() {
        if (boldEnabled) {
            iv_bold.setImageResource(R.drawable.ic_reply_bold);
            boldEnabled = false;
        } else {
            iv_bold.setImageResource(R.drawable.dz_rich_bold_selected);
            boldEnabled = true;
        }
        mContentEdit.setBold();
    }

    @OnClick(R.id.iv_postimg)
    public void postImg() {

        // Without both storage permissions, the request (code 112) is made and the picker is not
        // opened in that branch.
        if (!PermissionUtils.getInstance().hasPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        })) {
            PermissionUtils.getInstance().requestPermissions(this, AppBrand.getAppName(this) + "申请存储权限", 112,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    });
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Draws an app name as a grey rounded label 36 pixels high and 18 pixels wide per character
     * plus 18. For example, "Chat" gives 90 by 36. The bold black 18-pixel text is centred
     * horizontally.
     */
    public Bitmap createTextBitmap(String text) {
        int witdth = text.length() * 18 + 18;
        Bitmap textBitmap = Bitmap.createBitmap(witdth, 36, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);

        RectF rect = new RectF();
        rect.left = 0;
        rect.right = witdth;
        rect.top = 0;
        //36 是图片的高度
        rect.bottom = 36;

        // 上面的宽高决定了背景色的宽高
        p.setColor(Color.parseColor("#ffdcdcdc"));
        canvas.drawRoundRect(rect, 2, 2, p);


        Paint paint = new Paint();
        Rect textBounds = new Rect();// 文字区域
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setFakeBoldText(true);//粗体字
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setColor(Color.BLACK); // 设置颜色
        paint.setTextSize(18); // 设置字体大小
        paint.getTextBounds(text, 0, text.length(), textBounds);

        float fontWidth = paint.measureText(text);// 测量字体宽度，用于水平居中
        int fontHeight = textBounds.height();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //计算baseline
        float baseOffset = 18 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
        //画字体
        canvas.drawText(text, witdth / 2 - fontWidth / 2, baseOffset, paint);
        return textBitmap;
    }

    /**
     * 插入App标签
     */
    private void insertAppTag(String name, String id) {
        // The editor is focused first so the tag is inserted where the cursor is.
        mContentEdit.focusEditor();
        Bitmap bitmap = createTextBitmap(name);
        String base64Str = "data:image/png;base64," + BitmapEncoder.toBase64(bitmap);
        // The bitmap can be recycled once encoded, because only the base64 string is inserted.
        bitmap.recycle();
        String src = buildAppTag(base64Str, name, id);
        mContentEdit.insertHtml(src);
    }

    public String buildAppTag(String data, String name, String id) {
        // Uses the same width formula as createTextBitmap, so the label is shown at its drawn
        // size. For example, "Chat" gives width 90px.
        int width = name.length() * 18 + 18;
        String style = "style=\"display:block;width:" + width + "px;height:36px;margin: 10px 0px\"  ";
        // The name is HTML-encoded because it sits inside an attribute value.
        return "<img src=\"" + data + "\" data-type=\"bbcode-app\" " + style + "data-app-id=\"" + id + "\" data-app-name=\"" + TextUtils.htmlEncode(name) + "\"  />";
    }

    /**
     * RichContent.parseSegments fills contentItems from the HTML and the given image, video and
     * app lists. The segments are then inserted in order. Text goes in as raw HTML, images use the
     * same img template as the upload handler, and apps are redrawn as label bitmaps. If nothing
     * is parsed, the editor is left unchanged.
     */
    public void loadContent(String contentString, List<RichContent.ContentSegment> contentItems, List<ForumImage> imgs, List<ForumVideo> videos, List<ForumApp> apps) {
        RichContent.parseSegments(contentString, contentItems, imgs, videos, apps);
        if (contentItems == null || contentItems.size() <= 0) {
            return;
        }
        for (int i = 0; i < contentItems.size(); i++) {
            RichContent.ContentSegment item = contentItems.get(i);
            if (item instanceof RichContent.TextSegment) {
                String text = (String) item.value;
                mContentEdit.insertHtml(text);
            } else if (item instanceof RichContent.ImageSegment) {
                ForumImage image = (ForumImage) item.value;
                String imgPath = image.b_img_url;
                // Images without a URL are skipped, so a bad image entry does not insert a broken
                // tag.
                if (TextUtils.isEmpty(imgPath)) {
                    continue;
                }
                String w = image.width;
                String h = image.height;
                // Rebuilds the "w_..@h_.." size tag in the same form the upload handler produces
                // and parses.
                String wh = "w_" + w + "@h_" + h;
                //{data} 替换src值
                //{wh}   宽高
                String url = "<img data-type=\"bbcode-img \" src=\"{data}\"  wh=\"{wh}\" data-origin-src=\"{origin-data}\" style=\"max-width:20%;display:block;margin: 10px 0px\" />"
                        .replace("{data}", imgPath)
                        .replace("{wh}", wh);
                mContentEdit.insertHtml(url);
            } else if (item instanceof RichContent.AppSegment) {
                ForumApp app = (ForumApp) item.value;
                insertAppTag(app.name, app.app_id);
            }

        }
    }

    /**
     * 返回退出
     */
    @Override
    public void onBackPressed() {
        // The back key and the toolbar home button both go through handleExit, so they prompt the
        // same way.
        handleExit();
    }

    @Override
    protected void onDestroy() {
        // The autosave ends with the screen; it is only started for new posts.
        if (autoSaveDisposable != null) {
            autoSaveDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 顶部回退退出
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                handleExit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存草稿
     */
    public void saveDraft(boolean showHint) {
        // With the hint, the save waits two seconds while the "saving" text shows. Without it, the
        // save is only posted to the main looper.
        int delay = 0;

        if (showHint) {
            mTvDraftsHint.setVisibility(View.VISIBLE);
            mTvDraftsHint.setText(R.string.dz_string_drafts_save_the);
            delay = 2000;
        }
        new Handler().postDelayed(() -> {
            // editorHtml is null until the first text change, so the editor is read directly in
            // that case.
            if (editorHtml == null) {
                editorHtml = mContentEdit.getHtml();
            }
            // lastSavedHtml keeps the editor HTML from before conversion, which is what the
            // autosave tick compares against.
            lastSavedHtml = editorHtml;
            String source = editorHtml;
            // With empty HTML, replyContent keeps its previous value and is saved again as it is.
            if (!TextUtils.isEmpty(source)) {
                source = ImageLoader.urlToBase64(source);
                editorHtml = source;
                String replyContentNoBase64 = ImageLoader.base64ToUrl(source);
                //将html中的图片和APP加入草稿箱
                pendingImages = ImageLoader.extractImages("1", draftReply.id, source);
                pendingApps = ImageLoader.extractApps("1", draftReply.id, source);

                String appMovedSource = ImageLoader.moveAppsToFront(source);

                source = ImageLoader.extractBase64Images(source);
                source = ImageLoader.replaceBase64WithUrl(source);
                replyContent = ImageLoader.buildReplyContent(source, replyContentNoBase64, appMovedSource);
            }

            BmLogUtils.info("LYL:" + replyContent);

            //保存草稿的App和图片
            savePendingItems();
            List<AuditImage> list = imageDao.queryBuilder().where(AuditImageDao.Properties.AuditReplyId.eq(draftReply.getId())).list();
            if (list != null && list.size() > 0) {
                BmLogUtils.info("LYL-保存后:" + list.get(0).toString());
            }

            //替换草稿正文并保存到本地
            AuditReplyTable tmp = new AuditReplyTable();
            if (draftReply == null) {
                tmp.setB_post_id(forumId);
                tmp.setReply_content(replyContent);
                tmp.resetAuditImages();
                tmp.resetAuditApps();
                trimOldDrafts();
                replyDao.save(tmp);
            } else {
                // A fresh entity with the draft's id overwrites the stored row in place. It also
                // sets the forum id, so restoreDraft can find this draft next time.
                tmp.setId(draftReply.getId());
                tmp.setB_post_id(forumId);
                tmp.setReply_content(replyContent);
                tmp.resetAuditImages();
                tmp.resetAuditApps();
                replyDao.update(tmp);
            }

            if (mTvDraftsHint != null) {
                // Replaces the "saving" hint with the saved message once the row is written.
                mTvDraftsHint.setText(R.string.dz_string_drafts_save);
            }
            if (replyDao.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq(forumId)).unique() == null) {
                BmLogUtils.debug("xx");
            } else {
                BmLogUtils.debug("、oo");
            }
        }, delay);
    }

    /**
     * Holds the OSS client and bucket name, uploads one local file per call under the given key,
     * and posts the resulting URL and size tag to uiHandler.
     */
    public class OssService {
        public com.alibaba.sdk.android.oss.OSS ossClient;
        public String bucketName;
        public String callbackUrl;

        public OssService(com.alibaba.sdk.android.oss.OSS ossClient, String bucketName) {
            this.ossClient = ossClient;
            this.bucketName = bucketName;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        public void uploadFile(String filename, String fileUrl, final String sizeTag) {
            // An empty key or a missing file returns without a request, so the editor receives
            // nothing.
            if (filename.equals("")) {
                return;
            }
            File file = new File(fileUrl);
            if (!file.exists()) {
                return;
            }
            final PutObjectRequest uploadRequest = new PutObjectRequest(bucketName, filename, fileUrl);

            // initViews sets this to an empty string, so uploads from this screen carry no
            // callback parameters.
            if (!TextUtils.isEmpty(callbackUrl)) {
                uploadRequest.setCallbackParam(new HashMap<String, String>() {{
                    put("callbackUrl", callbackUrl);
                    put("callbackBody", "filename=${object}");
                }});
            }

            // 设置进度回调
            uploadRequest.setProgressCallback((request, currentSize, totalSize) -> {
                long progress = 100 * currentSize / totalSize;
            });
            // 异步上传回调
            com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback = new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The public URL is the image endpoint plus the uploaded object key. The size tag
                    // travels with it so the handler can build the img tag.
                    String imgUrl = IMG_ENDPOINT + request.getObjectKey();
                    ImgInfo info = new ImgInfo();
                    info.url = imgUrl;
                    info.wh = sizeTag;
                    // The result is handed to the main-looper handler, which is where the editor
                    // is touched and the draft image row is recorded.
                    uiHandler.obtainMessage(AddPostActivity.MSG_IMAGE_UPLOADED, info).sendToTarget();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException,
                                       ServiceException serviceException) {
                    // Failures are only printed; no message reaches the handler, so no tag is
                    // inserted.
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                        clientException.toString();
                    }
                }
            };

            // The upload runs asynchronously, so uploadFile returns before it finishes.
            ossClient.asyncPutObject(uploadRequest, callback);
        }
    }
}
