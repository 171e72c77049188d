package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.CommonlyTags;
import com.torvenix.braroria.bean.GVCommentHotSelfTags;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Declares the tag contract as a top-level interface, so its nested interfaces are implicitly
 * public and static. TagService covers loading, attaching, adding and deleting tags, and
 * TagRequester starts these with void methods. TagListener gets the loaded tags, an added tag
 * together with its response, or an untyped GVDataObject for success and failure.
 */
public interface TagContracts {
        interface TagService {
            Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(Map<String, String> params);
            Flowable<GVDataObject> videoTag(Map<String, String> params);
            Flowable<GVDataObject> addTag(Map<String, String> params);
            Flowable<GVDataObject> deleteTag(Map<String, String> params);
        }

        interface TagRequester {
            /**
             * page and limit are strings here, not ints as in the other requesters.
             */
            void loadTags(String data, String page, String limit);

            void addTag2(CommonlyTags tag, String reason_id);

            void deleteTag2(String tagId);

            void reportTag(String view_id, String video_id, String remarks);
        }

        interface TagListener {
            void onTagsLoaded(GVCommentHotSelfTags data);
            void onTagAdded(GVDataObject dataObject, CommonlyTags commonlyTags);
            void onSuccess(GVDataObject dataObject);
            /**
             * Failures arrive as a GVDataObject, not as an error message string as in
             * ResultCallback.onError.
             */
            void onFailure(GVDataObject dataObject);
        }
    }
