/*
 * Receives a topic list, a GIF check result, a MsgInfo or an error string. It declares its own
 * hideGifLoading in addition to the inherited loading methods.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

import app.view.loading.LoadingView;

public interface GifCheckView extends LoadingView {
    void showTopicList(TopicListInfo topicListInfo);
    void showGifMessage(MsgInfo msgInfo);
    void showGifCheck(CheckGifInfo checkGifInfo);
    void showGifError(String message);
    void hideGifLoading();
}
