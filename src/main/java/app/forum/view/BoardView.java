/*
 * Receives either a loaded board or an empty signal, plus loading display.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.BoradBean;

import app.view.loading.LoadingView;

public interface BoardView extends LoadingView{
    void showBoard(BoradBean board);
    void showBoardEmpty();
}
