package app.forum.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;

import app.forum.callback.ResultCallback;
import app.forum.view.AuditView;
import app.forum.view.ForumActionView;
import app.forum.view.GifCheckView;
import app.view.loading.LoadingView;
import forum.http.api.ForumApi;

/**
 * The forum's writing presenter: comments on a post (submitPost, replyPost), replies to a
 * comment (replyComment), the image limits of a post (checkGif) and a moderator's audit verdict
 * (audit). Each answer goes to the screen's view: the post editor (GifCheckView), the reply
 * dialog (ForumActionView, which refreshes on success) or the audit list (AuditView). After
 * detach an answer still on its way is dropped.
 */
public class CommentPresenter {
    /** Where the answers reach the view. */
    public final Handler main = new Handler(Looper.getMainLooper());
    public final Context context;
    public LoadingView view;

    public CommentPresenter(Context context, LoadingView view) {
        this.context = context;
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public void checkGif() {
        ForumApi.checkGifSize(new ResultCallback<CheckGifInfo>() {
            @Override
            public void onSuccess(CheckGifInfo info) {
                main.post(() -> {
                    if (view instanceof GifCheckView) {
                        ((GifCheckView) view).showGifCheck(info);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    if (view instanceof GifCheckView) {
                        ((GifCheckView) view).showGifError(error);
                    }
                });
            }
        });
    }

    /**
     * A comment on post postId (a new one when commentId is empty). Taken (state 1), the editor
     * closes (hideGifLoading); refused, it stays open with the server's message.
     */
    public void submitPost(String commentId, String postId, String content) {
        if (view != null) {
            view.showLoading("");
        }
        ForumApi.addComment(commentId, postId, content, "", "", context, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                main.post(() -> {
                    if (!(view instanceof GifCheckView)) {
                        return;
                    }
                    if (msgInfo != null && msgInfo.state == 1) {
                        ((GifCheckView) view).hideGifLoading();
                        ((GifCheckView) view).showGifMessage(msgInfo);
                    } else {
                        view.hideLoading();
                        view.showError(msgInfo == null ? "" : msgInfo.msg);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    if (view instanceof GifCheckView) {
                        view.hideLoading();
                        ((GifCheckView) view).showGifError(error);
                    }
                });
            }
        });
    }

    /** A comment on post postId (ForumApi.addComment takes the comment id first); done, the view reloads the post's comments. */
    public void replyPost(String commentId, String postId, String content) {
        ForumApi.addComment(commentId, postId, content, "", "", context, actionAnswer(true));
    }

    /** A reply under comment commentId (replyCommentsId: the reply answered, if any). */
    public void replyComment(String replyCommentsId, String commentId, String content, String type, String byUserId) {
        ForumApi.addReplyComment(replyCommentsId, commentId, content, type, byUserId, "", context, actionAnswer(false));
    }

    private ResultCallback<MsgInfo> actionAnswer(boolean onPost) {
        return new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                main.post(() -> {
                    if (!(view instanceof ForumActionView)) {
                        return;
                    }
                    if (msgInfo != null && msgInfo.state == 1 && onPost) {
                        ((ForumActionView) view).loadMoreForum();
                    } else if (msgInfo != null && msgInfo.state == 1) {
                        ((ForumActionView) view).refreshForum();
                    } else {
                        view.showError(msgInfo == null ? "" : msgInfo.msg);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    if (view != null) {
                        view.showError(error);
                    }
                });
            }
        };
    }

    /** A moderator's verdict ("1" pass, "0" refuse) on a waiting item of kind showType. */
    public void audit(String id, String showType, String state) {
        ForumApi.setCheckContent(id, showType, state, context, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                main.post(() -> {
                    if (view instanceof AuditView) {
                        ((AuditView) view).showAuditMessage(msgInfo);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    if (view != null) {
                        view.showError(error);
                    }
                });
            }
        });
    }
}
