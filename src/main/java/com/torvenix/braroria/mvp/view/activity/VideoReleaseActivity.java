package com.torvenix.braroria.mvp.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.pellanix.basecommons.eventbus.braroria.VideoFragmentBus;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.ReleaseToMyBus;
import com.torvenix.braroria.bean.VideoRelaseSuccessBus;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.db.VideoUploadBeanDao;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;

import app.braroria.contract.VideoUploadContract;
import app.common.util.ToastUtils;
import app.modules.common.net.rx.RxObserver;
import app.prefs.UserManager;
import braroria.media.RequestParams;
import braroria.media.VideoUploadManager;
import braroria.repository.UploadRepository;
import lib.app.data.dao.DaoProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布视频: the release form of a video. The "video_path" extra names the video (its compress
 * path); with "video_release" 1 it is a draft of the signed-in user, whose row fills the form.
 * Without one (the video tab and the exam page open it so) the user picks a video.
 * The form can be kept as a draft, or released: the video is uploaded, then the release is
 * saved with the server.
 */
@Route(path = "/braroRia/VideoReleaseActivity")
public class VideoReleaseActivity extends BaseBraroRiaActivity {
    public static final int REQUEST_PICK_VIDEO = 3101;
    public EditText descriptionView;
    public TextView pathView;
    public String videoPath;
    /** The draft row of this video, or null for a new one. */
    public VideoUploadBean draft;
    public VideoUploadContract.UploadApi model = new UploadRepository();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gv_video_release;
    }

    @Override
    public String getClassName() {
        return getString(R.string.gv_video_release_page);
    }

    @Override
    public void initView() {
        descriptionView = findViewById(R.id.et_gv_release_description);
        pathView = findViewById(R.id.tv_gv_release_path);
        videoPath = getIntent().getStringExtra("video_path");
        pathView.setText(videoPath);
        if (getIntent().getIntExtra("video_release", 0) == 1 && videoPath != null) {
            draft = dao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(videoPath),
                    VideoUploadBeanDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
            if (draft != null) {
                descriptionView.setText(draft.getDescription());
            }
        }
        // A draft keeps its video; a new release picks one from the gallery.
        findViewById(R.id.btn_gv_release_pick).setVisibility(draft == null ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_gv_release_pick).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_VIDEO));
        findViewById(R.id.btn_gv_release_draft).setOnClickListener(v -> saveDraft());
        findViewById(R.id.btn_gv_release).setOnClickListener(v -> release());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        videoPath = pathOf(data.getData());
        pathView.setText(videoPath);
    }

    /** The file of a picked video: a file URI's path, else the media store's path of it. */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    private VideoUploadBeanDao dao() {
        return DaoProvider.getInstance().getDaoSession().getVideoUploadBeanDao();
    }

    /** The row of this form: the draft's, or a new one for the signed-in user. */
    private VideoUploadBean formBean() {
        VideoUploadBean bean = draft != null ? draft : new VideoUploadBean();
        if (draft == null) {
            bean.setCompressPath(videoPath);
            bean.setUserId(UserManager.getInstance().userId);
            bean.setSize(new File(videoPath).length());
        }
        bean.setDescription(descriptionView.getText().toString());
        return bean;
    }

    /** Keeps the form as a draft of the signed-in user; the drafts list reads it again. */
    public void saveDraft() {
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showToast(this, getString(R.string.gv_release_no_video));
            return;
        }
        VideoUploadBean bean = formBean();
        bean.setIsDraft(true);
        bean.setCreateTime(System.currentTimeMillis());
        dao().insertOrReplace(bean);
        EventBus.getDefault().post(new ReleaseToMyBus(0));
        ToastUtils.showToast(this, getString(R.string.gv_release_draft_saved));
        finish();
    }

    /** Uploads the video, then saves the release with its URLs and the description. */
    public void release() {
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showToast(this, getString(R.string.gv_release_no_video));
            return;
        }
        if (TextUtils.isEmpty(descriptionView.getText())) {
            ToastUtils.showToast(this, getString(R.string.gv_release_no_description));
            return;
        }
        VideoUploadBean bean = formBean();
        // The video and its cover go where the upload info of the video module says.
        model.getUploadInfo(String.valueOf(UserManager.getInstance().userId)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<DataObject<GVUploadInfo>>() {
            @Override
            public void onNext(DataObject<GVUploadInfo> data) {
                GVUploadInfo info = data == null ? null : data.getContent();
                if (info == null) {
                    return;
                }
                bean.setVideoBucket(info.getImagesBucket());
                bean.setVideoObjectKey(info.getImagesUploadPath());
                bean.setImageBucket(info.getImagesBucket());
                bean.setImageObjectKey(info.getImagesUploadPath());
                VideoUploadManager manager = VideoUploadManager.getInstance();
                manager.initOssClient(VideoReleaseActivity.this);
                manager.setSaveDrafts(false);
                manager.uploadVideo(videoPath, bean, result -> runOnUiThread(VideoReleaseActivity.this::saveRelease));
                // The video page shows the upload's progress under its identification.
                EventBus.getDefault().post(new VideoFragmentBus(0, bean.getIdentification(), bean.getImagePath(), 0));
            }
        });
    }

    private void saveRelease() {
        VideoUploadBean uploaded = dao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(videoPath),
                VideoUploadBeanDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
        if (uploaded == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>(RequestParams.getParams(this));
        params.put("video_url", uploaded.getVideoHttp());
        params.put("video_cover_img", uploaded.getImageHttp() == null ? "" : uploaded.getImageHttp());
        params.put("content", uploaded.getDescription());
        params.put("duration", uploaded.getDuration());
        model.saveVideo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject data) {
                boolean released = data != null && "1".equals(data.getState());
                EventBus.getDefault().post(new VideoRelaseSuccessBus(released ? 1 : 0, data == null ? "" : data.getMsg()));
                if (released) {
                    dao().delete(uploaded);
                    EventBus.getDefault().post(new ReleaseToMyBus(0));
                    finish();
                }
            }
        });
    }
}
