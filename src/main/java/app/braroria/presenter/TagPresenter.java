/*
 * Presenter that sends tag requests for a video through TagRepository on a new thread and delivers
 * the results on the Android main thread to a TagListener. Each public method calls a repository
 * method with a different name, so the pairing matters when changing either side: deleteTag2 calls
 * getTags, loadTags calls addTag, addTag2 calls deleteTag and reportTag calls videoTag. A null
 * response is replaced by an empty object with a fixed failure message. In three of the four
 * handlers the result reaches the view whatever its state.
 */
package app.braroria.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.CommonlyTags;
import com.torvenix.braroria.bean.GVCommentHotSelfTags;

import app.modules.common.net.rx.RxObserver;
import app.common.util.ToastUtils;
import app.braroria.contract.TagContracts.TagListener;
import app.braroria.contract.TagContracts.TagRequester;
import app.braroria.contract.TagContracts.TagService;
import braroria.repository.TagRepository;
import braroria.media.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TagPresenter implements TagRequester {
    public TagListener view;
    public TagService model;
    public Context context;
    public TagPresenter(Context context, TagListener view) {
        this.view = view;
        this.context = context;
        model = new TagRepository();
    }

    @Override
    public void deleteTag2(String videoId) {
        // Sends only video_id on top of the base parameters.
        Map<String, String> map = RequestParams.getParams(context);
        map.put("video_id", videoId);
        model.getTags(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<GVCommentHotSelfTags>>() {
                    @Override
                    public void onNext(GVDataObject<GVCommentHotSelfTags> data) {
                        if (data == null) {
                            data = new GVDataObject<GVCommentHotSelfTags>();
                            data.setMsg("操作失败");
                        }
                        // Only state "1" updates the view; any other state toasts the message and
                        // leaves the view untouched.
                        if (data.getState().equals(String.valueOf(1))) {
                            GVCommentHotSelfTags dataList = data.getData();
                            view.onTagsLoaded(dataList);
                        } else {
                            ToastUtils.showToast(context, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors pass null to the view without a toast; the other three
                        // methods instead toast and skip the view.
                        view.onTagsLoaded(null);
                    }
                });
    }

    @Override
    public void loadTags(String videoId, String tagName, String userIds) {
        Map<String, String> map = RequestParams.getParams(context);
        // String.valueOf returns a String unchanged, but a null videoId is sent as the text
        // "null".
        map.put("video_id", String.valueOf(videoId));
        // userIds is sent under the key flag, and tagName under content.
        map.put("flag", userIds);
        map.put("content", tagName);
        model.addTag(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject result) {
                        if (result == null) {
                            result = new GVDataObject();
                            result.setMsg("操作失败");
                        }
                        // The result is passed on without checking its state, so onSuccess also
                        // receives failures and must inspect getState itself.
                        view.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void addTag2(final CommonlyTags tag, String videoId) {
        Map<String, String> map = RequestParams.getParams(this.context);
        // tag.getId() is read before the request, so a null tag throws here on the calling thread;
        // tag is final so the observer can hand the same object back.
        map.put("tag_id", String.valueOf(tag.getId()));
        map.put("video_id", videoId);
        model.deleteTag(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject result) {
                        if (result == null) {
                            result = new GVDataObject();
                            result.setMsg("操作失败");
                        }
                        // The original tag goes back with the result whatever the state, so the
                        // view knows which tag the answer belongs to.
                        view.onTagAdded(result, tag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                    }
                });

    }

    @Override
    public void reportTag(String videoId, String id, String alterFlag) {
        Map<String, String> map = RequestParams.getParams(context);
        map.put("video_id", videoId);
        map.put("tag_id", id);
        map.put("flag", alterFlag);
        model.videoTag(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject result) {
                        if (result == null) {
                            result = new GVDataObject();
                            result.setMsg("操作失败");
                        }
                        // Every response, successful or not, is delivered through onFailure; the
                        // listener has to check the state to tell them apart.
                        view.onFailure(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                    }
                });
    }
}
