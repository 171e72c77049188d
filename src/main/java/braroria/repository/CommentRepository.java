/*
 * Backs the comment contract. It covers praising a comment or a video, loading a video's comments
 * and further replies, and sending a top-level comment or a reply, each through exactly one client
 * call.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.CommentContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.braroria.bean.GVHomeCommentsBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Stateless pass-through. Each method fetches the BraroRiaClient singleton per call and returns
 * its Flowable unchanged, with no scheduling or error handling added.
 */
public class CommentRepository implements CommentContracts.CommentService {

    /**
     * Maps to praiseComment. Keep this separate from videoPraise below, which praises the video
     * rather than a comment.
     */
    @Override
    public Flowable<GVDataObject>              commentPraise(Map<String, String> params) { return BraroRiaClient.getInstance().praiseComment(params); }

    /**
     * Maps to getMoreReplies. The payload is one GVCommentReplys object, not a list, so any paging
     * state travels in the params map.
     */
    @Override
    public Flowable<GVDataObject<GVCommentReplys>>   getMoreReply(Map<String, String> params) { return BraroRiaClient.getInstance().getMoreReplies(params); }

    /**
     * Forwards to the same client sendComment that VideoDetailRepository.sendComment uses.
     */
    @Override
    public Flowable<GVDataObject>              sendComment(Map<String, String> params) { return BraroRiaClient.getInstance().sendComment(params); }

    /**
     * Replies use their own client method, sendCommentReply, rather than sendComment with extra
     * map entries.
     */
    @Override
    public Flowable<GVDataObject>              sendCommentReply(Map<String, String> params) { return BraroRiaClient.getInstance().sendCommentReply(params); }

    /**
     * Maps to getVideoComments and yields a single GVHomeCommentsBean wrapper instead of a list.
     */
    @Override
    public Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(Map<String, String> params) { return BraroRiaClient.getInstance().getVideoComments(params); }

    /**
     * Same client praiseVideo call as the videoPraise methods in VideoDetailRepository and
     * VideoReportRepository.
     */
    @Override
    public Flowable<GVDataObject>              videoPraise(Map<String, String> params) { return BraroRiaClient.getInstance().praiseVideo(params); }
}
