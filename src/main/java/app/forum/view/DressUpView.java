/*
 * Receives dress-up data, a tagged message result, and a list of TitleInfo paired with its
 * MsgInfo.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import java.util.ArrayList;

import app.view.loading.LoadingView;

public interface DressUpView extends LoadingView {
    void showDressUp(DressUpBean dressUpBean);
    /**
     * The tag string lets one implementer tell apart which request the message answers.
     */
    void showDressUpMessage(MsgInfo msgInfo,String tag);
    void showTitles(MsgInfo msgInfo, ArrayList<TitleInfo> titleInfos);
}
