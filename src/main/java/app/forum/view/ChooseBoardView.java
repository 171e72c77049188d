/*
 * Receives the selectable boards, a message result, or an empty signal, alongside the inherited
 * loading display.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;

import app.view.loading.LoadingView;

public interface ChooseBoardView extends LoadingView {

    void showChooseBoards(ChooseBorads chooseBorads);

    void showChooseMessage(MsgInfo msgInfo);

    void showChooseEmpty();
}
