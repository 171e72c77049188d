/*
 * Implements VideoHomeContracts.VideoHomeService. Every method makes one call on the
 * BraroRiaClient singleton and returns its Flowable unchanged, so the contract name decides which
 * client method runs.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.VideoHomeContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Serves the whole video home contract: home data, reports, follows, praise and share info. Every
 * method forwards to BraroRiaClient unchanged.
 */
public class VideoReportRepository implements VideoHomeContracts.VideoHomeService {

    /**
     * The contract's downloadReport maps to the client's reportDownload, shared with
     * VideoDetailRepository.
     */
    @Override
    public Flowable<GVDataObject>                  downloadReport(Map<String, String> params) { return BraroRiaClient.getInstance().reportDownload(params); }

    /**
     * Yields a single GVHomeBean for the home screen.
     */
    @Override
    public Flowable<GVDataObject<GVHomeBean>>      getVideoHomeData(Map<String, String> params) { return BraroRiaClient.getInstance().getVideoHomeData(params); }

    /**
     * The only method here that takes a Map<String, Object>; it is passed unchanged to checkExam.
     */
    @Override
    public Flowable<GVDataObject>                  is_exam(Map<String, Object> params) { return BraroRiaClient.getInstance().checkExam(params); }

    /**
     * noInterest maps to the client's dismissInterest.
     */
    @Override
    public Flowable<GVDataObject>                  noInterest(Map<String, String> params) { return BraroRiaClient.getInstance().dismissInterest(params); }

    /**
     * sharingReport maps to the client's reportSharing.
     */
    @Override
    public Flowable<GVDataObject>                  sharingReport(Map<String, String> params) { return BraroRiaClient.getInstance().reportSharing(params); }

    /**
     * userActiveReport maps to the client's reportUserActive.
     */
    @Override
    public Flowable<GVDataObject>                  userActiveReport(Map<String, String> params) { return BraroRiaClient.getInstance().reportUserActive(params); }

    /**
     * Same reportUserBrowsing call as VideoDetailRepository.userBrowsingReport.
     */
    @Override
    public Flowable<GVDataObject>                  userBrowsingReport(Map<String, String> params) { return BraroRiaClient.getInstance().reportUserBrowsing(params); }

    @Override
    public Flowable<GVDataObject>                  videoFollow(Map<String, String> params) { return BraroRiaClient.getInstance().followVideo(params); }

    /**
     * Shares the client's reportPlayTime with the favorite, follow and detail repositories.
     */
    @Override
    public Flowable<GVDataObject>                  videoPlayTime(Map<String, String> params) { return BraroRiaClient.getInstance().reportPlayTime(params); }

    @Override
    public Flowable<GVDataObject>                  videoPraise(Map<String, String> params) { return BraroRiaClient.getInstance().praiseVideo(params); }

    /**
     * Takes a bare user id string instead of a map and returns one VideoShareBean from
     * getVideoShareInfo.
     */
    @Override
    public Flowable<GVDataObject<VideoShareBean>>   videoShareInfo(String userId) { return BraroRiaClient.getInstance().getVideoShareInfo(userId); }
}
