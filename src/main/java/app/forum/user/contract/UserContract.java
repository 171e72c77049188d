/*
 * Declares the view, presenter and remote source for two user requests. Changing attention is
 * answered with a GVDataObject, and loading the user head is answered with ForumUserData.
 */
package app.forum.user.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public interface UserContract {

    interface UserRemoteSource {
        /**
         * Unlike getUserHead, this returns a Flowable, so subscribers need an observer that works
         * with Flowable.
         */
        Flowable<GVDataObject> alterAttention(Map<String, String> params);
        Observable<ForumDataObject<ForumUserData>> getUserHead(Map<String, String> params);
    }

    interface UserPresenterContract {
        void alterAttention(Map<String, String> params);
        void getUserHead(Map<String, String> params);
    }

    interface UserView {
        void onAttentionResult(GVDataObject responseObj);
        void onUserHeadLoaded(ForumUserData userHeadDetail);
    }
}
