/*
 * Serves the video detail contract. It loads detail info, sends comments, and posts praise,
 * follow, play-time, browsing and download reports, each by one call on the client singleton with
 * the caller's map.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.VideoDetailContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVVideoDetailsBean;

import io.reactivex.Flowable;

import java.util.Map;

public class VideoDetailRepository implements VideoDetailContracts.VideoDetailService {

    /**
     * The contract's downloadReport maps to the client's reportDownload, the same call
     * VideoReportRepository.downloadReport makes.
     */
    @Override
    public Flowable<GVDataObject>                  downloadReport(Map<String, String> params) { return BraroRiaClient.getInstance().reportDownload(params); }

    /**
     * Maps to getVideoDetails and yields one GVVideoDetailsBean.
     */
    @Override
    public Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(Map<String, String> params) { return BraroRiaClient.getInstance().getVideoDetails(params); }

    /**
     * Same client sendComment as CommentRepository.sendComment.
     */
    @Override
    public Flowable<GVDataObject>                  sendComment(Map<String, String> params) { return BraroRiaClient.getInstance().sendComment(params); }

    /**
     * The contract's userBrowsingReport maps to the client's reportUserBrowsing, also reached from
     * VideoReportRepository.
     */
    @Override
    public Flowable<GVDataObject>                  userBrowsingReport(Map<String, String> params) { return BraroRiaClient.getInstance().reportUserBrowsing(params); }

    /**
     * The contract's videoFollow maps to the client's followVideo.
     */
    @Override
    public Flowable<GVDataObject>                  videoFollow(Map<String, String> params) { return BraroRiaClient.getInstance().followVideo(params); }

    @Override
    public Flowable<GVDataObject>                  videoPlayTime(Map<String, String> params) { return BraroRiaClient.getInstance().reportPlayTime(params); }

    @Override
    public Flowable<GVDataObject>                  videoPraise(Map<String, String> params) { return BraroRiaClient.getInstance().praiseVideo(params); }
}
