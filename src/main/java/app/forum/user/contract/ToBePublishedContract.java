/*
 * Declares the view, presenter and remote source for loading a list of ToBePulishedData. The
 * presenter passes a parameter map to getInterface on the source and hands the resulting list to
 * onToBePublishedLoaded.
 */
package app.forum.user.contract;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ToBePublishedContract {

    interface ToBePublishedRemoteSource {
        Observable<ForumDataObject<List<ToBePulishedData>>> getInterface(Map<String, String> params);
    }

    interface ToBePublishedPresenterContract {
        void getInterface(Map<String, String> params);
    }

    interface ToBePublishedView {
        void onToBePublishedLoaded(List<ToBePulishedData> data);
    }
}
