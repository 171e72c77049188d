/*
 * Receives board info, a notice string and a tip string, with loading display inherited from
 * LoadingView.
 */
package app.forum.view;

import com.torvenix.pellanix.forum.bean.BoardInfosBean;

import app.view.loading.LoadingView;

public interface BoardInfosView extends LoadingView {
    void showBoardInfos(BoardInfosBean boardInfosBean);

    void showBoardNotice(String empty);

    void showBoardTip(String empty);

}
