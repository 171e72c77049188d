/*
 * Groups the comment-section contract. CommentService declares the Flowable calls for loading,
 * sending, replying to and praising comments and for paging replies. CommentRequester starts
 * requests through void methods, so results return through CommentListener or a passed
 * ResultCallback.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.braroria.bean.GVHomeCommentsBean;

import app.braroria.callback.ResultCallback;

import io.reactivex.Flowable;

import java.util.Map;

public class CommentContracts {

    /**
     * Each method has the same name as a call that BraroRiaClient makes on BraroRiaService.
     */
    public interface CommentService {
        Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(Map<String, String> params);
        Flowable<GVDataObject> sendComment(Map<String, String> params);
        Flowable<GVDataObject> sendCommentReply(Map<String, String> params);
        Flowable<GVDataObject> videoPraise(Map<String, String> params);
        Flowable<GVDataObject<GVCommentReplys>> getMoreReply(Map<String, String> params);
        Flowable<GVDataObject> commentPraise(Map<String, String> params);

    }

    public interface CommentRequester {
        /**
         * Takes a raw ResultCallback, so the compiler does not check the type of the response
         * given to onSuccess.
         */
        void requestComments(Map<String, String> params, ResultCallback callback);
        /**
         * The send methods take separate strings instead of the params map the service takes, and
         * their order differs: type is the third argument here but the fifth in sendCommentReply2.
         */
        void sendComment2(String  comment, String reply_name, String type, String reply_uid, ResultCallback<GVDataObject> callback);
        void sendCommentReply2(String  comment, String comment_id, String reply_name, String reply_uid, String type, ResultCallback<GVDataObject> callback);
        void requestMoreReplies(Map<String, String> params, ResultCallback<GVDataObject<GVCommentReplys>> callback);
        void loadPage(String view_id, int page, int pageSize);
    }

    public interface CommentListener {
        void onCommentsLoaded(GVHomeCommentsBean data);
    }
}
