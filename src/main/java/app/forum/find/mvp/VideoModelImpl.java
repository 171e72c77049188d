/*
 * Implements VideoContract.VideoModel by returning backend Flowables as they are, without
 * subscribing, scheduling or mapping them. VideoPresenterImpl adds the threading and interprets
 * each GVDataObject state.
 */
package app.forum.find.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;

import app.forum.service.ServiceFactory;
import app.braroria.client.BraroRiaClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Only the video list goes through the forum Retrofit service. Every other call is delegated to
 * the BraroRiaClient singleton.
 */
public class VideoModelImpl implements VideoContract.VideoModel{

    @Override
    public Flowable<GVDataObject<List<BraroRiaHomeBean>>> getVideoListData(Map<String, String> params) {
        // A fresh IForumService proxy is created on each call. The caller's params map, which
        // VideoPresenterImpl builds with paging keys, goes straight to the service.
        return ServiceFactory.getRetrofit().create(IForumService.class).getVideoListData(params);
    }

    @Override
    public Flowable<GVDataObject> videoFollow(Map<String, String> params) {
        // Parameter maps pass through unchanged, so the caller is responsible for every key the
        // backend expects.
        return BraroRiaClient.getInstance().followVideo(params);
    }

    @Override
    public Flowable<GVDataObject> videoPraise(Map<String, String> params) {
        return BraroRiaClient.getInstance().praiseVideo(params);
    }

    @Override
    public Flowable<GVDataObject> sharingReport(Map<String, String> params) {
        return BraroRiaClient.getInstance().reportSharing(params);
    }

    @Override
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> params) {
        return BraroRiaClient.getInstance().reportPlayTime(params);
    }

    @Override
    public Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String videoId) {
        // The id arrives as a string, and VideoPresenterImpl converts its int id with
        // String.valueOf before calling.
        return BraroRiaClient.getInstance().getVideoShareInfo(videoId);
    }

    @Override
    public Flowable<GVDataObject> is_exam(Map<String, Object> params) {
        // is_exam maps to BraroRiaClient.checkExam.
        return BraroRiaClient.getInstance().checkExam(params);
    }

    @Override
    public Flowable<GVDataObject> noInterest(Map<String, String> params) {
        // noInterest maps to BraroRiaClient.dismissInterest.
        return BraroRiaClient.getInstance().dismissInterest(params);
    }

    @Override
    public Flowable<GVDataObject> downloadReport(Map<String, String> params) {
        // The report methods from here on follow the same pass-through pattern. VideoPresenterImpl
        // ignores their results or only logs them.
        return BraroRiaClient.getInstance().reportDownload(params);
    }

    @Override
    public Flowable<GVDataObject> userActiveReport(Map<String, String> params) {
        return BraroRiaClient.getInstance().reportUserActive(params);
    }

    @Override
    public Flowable<GVDataObject> userBrowsingReport(Map<String, String> params) {
        return BraroRiaClient.getInstance().reportUserBrowsing(params);
    }
}
