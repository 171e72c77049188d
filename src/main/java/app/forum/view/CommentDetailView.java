/*
 * Callbacks a detail screen implements. They deliver data objects (comments info, model info,
 * audit, reward records, follow results), MsgInfo results, and plain-string notices. Several of
 * the notices carry a comment id so the implementer can find the affected item.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;

import app.view.loading.LoadingView;

public interface CommentDetailView extends LoadingView {
    void showCommentsInfo(CommentsInfo detailInfo);

    void showDetailData(ModelInfo modelInfo);

    void showDetailEmpty();

    void showDetailComments(CommentsInfo detailInfo);
    void showDetailOk(MsgInfo msgInfo);
    void showDetailDelete(MsgInfo msgInfo);
    void showDetailLike(MsgInfo msgInfo);
    void showDetailMessage(MsgInfo msgInfo);
    /**
     * Pairs the result with the Comment it concerns, so the implementer can update that one entry.
     */
    void showDetailCommentMessage(MsgInfo msgInfo, Comment data);

    void showDetailAudit(AuditBean audit);

    void showDetailResult(MsgInfo msgInfo, String message);
    void showRewardRecordsInfo(RewardRecordBean recordList);

    void showDetailSuccess(String s, String message);
    void showDetailError(String s);
    /**
     * Carries both a comment id and a reply id, so the message can be matched to a nested reply.
     */
    void showDetailTip(String commentId, String replyId, String message);
    void showDetailStatus(String commentId, String status);
    void showDetailNotice(MsgInfo msgInfo);
    void showDetailReportTip(String commentId, String tip);
    void showDetailUpdate(String s);
    void showDetailHint(MsgInfo msgInfo);

    void showFollowResult(GVDataObject list);
    void showDetailShare(MsgInfo msgInfo);

    void showCommentsEmpty(String noticeMessage);

    void showDetailWarning(String data);

    void showHintText(String message);

    /**
     * This is the only method here that returns a value; the untyped argument leaves its meaning
     * to the implementer and the caller.
     */
    int updateProgress(Object args);
}
