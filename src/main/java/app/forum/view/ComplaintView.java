/*
 * Receives complaint data, a MsgInfo result or an error string, with loading display from
 * LoadingView.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;

import app.view.loading.LoadingView;

public interface ComplaintView extends LoadingView {
    void showComplaint(ComplaintBean complaint);
    void showComplaintMessage(MsgInfo msgInfo);
    void showComplaintError(String message);
}
