package app.forum.module.dialog;

import android.content.Context;
import android.view.View;

import app.forum.comment.CommentCallback;

/**
 * The delete menu of a comment that is under audit: CommentActionDialog's comment delete (1002),
 * opened at the view tapped; role is sent as the delete state.
 */
public class CommentReportDialog extends CommentActionDialog {

    public CommentReportDialog(Context context, CommentCallback callback, String commentId, String role) {
        super(context, callback, commentId, role);
    }

    public void show(View anchor) {
        showAnchored(anchor, 1002);
    }
}
