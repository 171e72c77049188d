/*
 * Declares the comment-list contract: loading GVCommentBean lists and changing a praise, each as a
 * Flowable service call and a void requester method. The listener gets the list unwrapped and,
 * through onSuccess, an untyped GVDataObject that matches the untyped alterPraise result.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVCommentBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class CommentListContracts {
    public interface CommentListService {
        Flowable<GVDataObject> alterPraise(Map<String, String> params);
        Flowable<GVDataObject<List<GVCommentBean>>> getCommentBeanList(Map<String, String> params);
    }

    public interface CommentListRequester {
        void alterPraise(Map<String, String> params);
        void getCommentBeanList(Map<String, String> params);
    }

    public interface CommentListListener {
        void onCommentsLoaded(List<GVCommentBean> data);
        void onSuccess(GVDataObject dataObject);
    }
    }
