/*
 * Callbacks for a comment screen: comment and reply-comment pages, audit data, MsgInfo results for
 * actions, and string results for tips and failures. It declares its own hideCommentLoading beside
 * the inherited loading methods.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ReplyComment;

import app.view.loading.LoadingView;

public interface CommentView extends LoadingView {
    void showComments(CommentInfo comment);

    void showReplyComments(ReplyCommentInfo comment);

    void showMessage(MsgInfo msgInfo);
    void showCommentMessage(MsgInfo msgInfo, Comment data);
    /**
     * The arguments come reply first, then message, which is the reverse of showCommentMessage.
     */
    void showReplyMessage(ReplyComment data, MsgInfo msgInfo);

    void showCommentTip(String message);

    void showCommentAudit(AuditBean audit);




    void showLikeResult(MsgInfo msgInfo);
    void showReportResult(MsgInfo msgInfo);
    void showCommentResult(String message,String result);
    /**
     * 显示删除结果
     */
    void showDeleteResult(MsgInfo msgInfo);


    void showCommentFailure(String message);
    void showCommentEmpty();
    void hideCommentLoading();
}
