/*
 * Callbacks a screen implements to receive audit data, refreshed audit data, a message result and
 * a count, besides the inherited loading methods.
 */
package app.forum.view;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;

import app.view.loading.LoadingView;

public interface AuditView extends LoadingView {
    void showAuditUpdate(AuditBean list);
    void showAudit(AuditBean list);
    void showAuditMessage(MsgInfo msgInfo);
    void showAuditCount(int count);
}
