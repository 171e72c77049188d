/*
 * Receives community data, a MsgInfo result, and separate error and tip strings, along with the
 * inherited loading methods.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;

import app.view.loading.LoadingView;

public interface CommunityView extends LoadingView {

    void showCommunity(CommunityBean communityBean);

    void showCommunityMessage(MsgInfo msgInfo);

    void showCommunityError(String message);

    void showCommunityTip(String message);
}
