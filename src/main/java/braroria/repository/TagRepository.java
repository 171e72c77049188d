/*
 * Backs the tag contract with four single-call operations: adding a tag, deleting a tag, loading
 * tags, and tagging a video. Which tag or video is affected depends only on the caller's map.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.TagContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVCommentHotSelfTags;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Pass-through to BraroRiaClient with no state. Callers subscribe to the returned Flowable and
 * choose threads themselves.
 */
public class TagRepository implements TagContracts.TagService {

    @Override
    public Flowable<GVDataObject>                  addTag(Map<String, String> params) { return BraroRiaClient.getInstance().addTag(params); }

    @Override
    public Flowable<GVDataObject>                  deleteTag(Map<String, String> params) { return BraroRiaClient.getInstance().deleteTag(params); }

    /**
     * Maps to getCommentTags and returns one GVCommentHotSelfTags object rather than a list.
     */
    @Override
    public Flowable<GVDataObject<GVCommentHotSelfTags>>  getTags(Map<String, String> params) { return BraroRiaClient.getInstance().getCommentTags(params); }

    /**
     * Goes to tagVideo, a client method separate from addTag, so attaching a tag to a video is not
     * the same call as creating one.
     */
    @Override
    public Flowable<GVDataObject>                  videoTag(Map<String, String> params) { return BraroRiaClient.getInstance().tagVideo(params); }
}
