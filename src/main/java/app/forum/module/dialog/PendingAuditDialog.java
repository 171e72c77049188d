package app.forum.module.dialog;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.torvenix.pellanix.R;

import app.forum.comment.TopicPresenter;

/**
 * A moderator's verdict on a post waiting for audit: pass or refuse, sent for the post with the
 * item kind showType ("1" from the post's manage button, "2" from a comment's menu).
 */
public class PendingAuditDialog {
    private final Context context;
    private final TopicPresenter presenter;
    private final String topicId;
    private final String showType;

    public PendingAuditDialog(Context context, TopicPresenter presenter, String topicId, String showType) {
        this.context = context;
        this.presenter = presenter;
        this.topicId = topicId;
        this.showType = showType;
    }

    public void show(View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor);
        // As the audit list sends them: "0" passes, "1" refuses.
        menu.getMenu().add(0, 0, 0, R.string.forum2_audit_pass);
        menu.getMenu().add(0, 1, 1, R.string.forum2_audit_refuse);
        menu.setOnMenuItemClickListener(item -> {
            presenter.auditTopic(topicId, showType, String.valueOf(item.getItemId()));
            return true;
        });
        menu.show();
    }

    public void showAt(View anchor) {
        show(anchor);
    }
}
