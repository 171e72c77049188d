package app.forum.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;

import java.util.Map;

import app.forum.callback.ResultCallback;
import app.forum.view.CommentDetailView;
import forum.http.api.ForumApi;

/**
 * The post screen's presenter: the post (refreshTopic), its hot comments and comment pages, its
 * reward records, votes, collecting, following the author, the speech check before a reply, and
 * the video watch report. Answers reach the view on the main thread.
 */
public class TopicPresenter {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String topicId;
    private final Context context;
    private final CommentDetailView view;

    public TopicPresenter(String topicId, Context context, CommentDetailView view) {
        this.topicId = topicId;
        this.context = context;
        this.view = view;
    }

    private abstract class Answer<T> implements ResultCallback<T> {
        abstract void show(T body);

        @Override
        public void onSuccess(T body) {
            main.post(() -> show(body));
        }

        @Override
        public void onFailure(String error) {
            main.post(() -> view.showError(error));
        }
    }

    private static boolean ok(MsgInfo msg) {
        return msg != null && msg.state == 1;
    }

    /** The post; a missing or refused post shows its state and message (101: the post is gone). */
    public void refreshTopic() {
        ForumApi.getPostDetail(topicId, context, new Answer<ModelInfo>() {
            @Override
            void show(ModelInfo info) {
                if (info != null && "1".equals(info.state) && info.show_modelData_list != null && !info.show_modelData_list.isEmpty()) {
                    view.showDetailData(info);
                } else {
                    view.showDetailReportTip(info == null ? "" : info.state, info == null ? "" : info.msg);
                }
            }
        });
    }

    public void refreshComments() {
        ForumApi.getHotCommentList(topicId, context, new Answer<CommentsInfo>() {
            @Override
            void show(CommentsInfo info) {
                if (info != null && info.data != null) {
                    view.showCommentsInfo(info);
                }
            }
        });
    }

    /** A comment page from pageStart; commentId (when given) lets the server pick the page. */
    public void loadComments(String commentId, String sortField, String sortOrder, int pageStart, int pageMax) {
        ForumApi.getCommentList(topicId, commentId, sortField, sortOrder, pageStart, pageMax, context, new Answer<CommentsInfo>() {
            @Override
            void show(CommentsInfo info) {
                if (info != null && info.data != null && info.size > 0) {
                    view.showDetailComments(info);
                } else {
                    view.showCommentsEmpty(info == null || info.msg == null ? "" : info.msg);
                }
            }
        });
    }

    /** The post's reward records for the header; none shows the empty hint. */
    public void markTopicRead(String postId) {
        ForumApi.getPostRewardInfos(postId, context, new Answer<RewardRecordBean>() {
            @Override
            void show(RewardRecordBean records) {
                if (records != null && records.data != null && !records.data.isEmpty()) {
                    view.showRewardRecordsInfo(records);
                } else {
                    view.showDetailUpdate("");
                }
            }
        });
    }

    /** The speech check before replying to the post (type "1"). */
    public void openReply(String type) {
        ForumApi.getUserSpeechState(type, context, new Answer<MsgInfo>() {
            @Override
            void show(MsgInfo msg) {
                view.showDetailMessage(msg);
            }
        });
    }

    /** The speech check before replying to a comment: it opens the comment's page. */
    public void replyComment(String type, String commentId) {
        ForumApi.getUserSpeechState(type, context, new Answer<MsgInfo>() {
            @Override
            void show(MsgInfo msg) {
                view.showDetailResult(msg, commentId);
            }
        });
    }

    public void replyTo(String type, String commentId) {
        replyComment(type, commentId);
    }

    public void followUser(Map<String, String> params) {
        ForumApi.getAlterAttention(params, new Answer<GVDataObject>() {
            @Override
            void show(GVDataObject result) {
                view.showFollowResult(result);
            }
        });
    }

    /** Likes ("1") or unlikes the post; a refusal shows its message. */
    public void voteTopic(String postId, String state) {
        ForumApi.upvotePost(postId, state, context, new Answer<MsgInfo>() {
            @Override
            void show(MsgInfo msg) {
                if (ok(msg)) {
                    view.showDetailStatus(postId, state);
                } else {
                    view.showDetailLike(msg);
                }
            }
        });
    }

    public void upvoteComment(String commentId, String state) {
        ForumApi.upvoteComment(commentId, state, context, new Answer<MsgInfo>() {
            @Override
            void show(MsgInfo msg) {
                if (!ok(msg)) {
                    view.showDetailLike(msg);
                }
            }
        });
    }

    /** Collects ("1") or drops the post; the screen keeps the state the server accepted. */
    public void collectTopic(String postId, String state) {
        ForumApi.collectPost(postId, state, context, new Answer<MsgInfo>() {
            @Override
            void show(MsgInfo msg) {
                if (ok(msg)) {
                    view.showDetailSuccess(postId, state);
                } else {
                    view.showDetailSuccess(postId, "1".equals(state) ? "0" : "1");
                    view.showHintText(msg == null ? "" : msg.msg);
                }
            }
        });
    }

    /** The board's waiting-audit count, posted on to the board screens. */
    public void refreshBoard(String forumId) {
        ForumApi.getCheckNum(forumId, new Answer<AuditBean>() {
            @Override
            void show(AuditBean audit) {
                view.showDetailAudit(audit);
            }
        });
    }

    /** Reports how long the post's video played. */
    public void reportWatch(Map<String, String> params) {
        ForumApi.reportPostVideoPlayTime(params, new ResultCallback<com.torvenix.pellanix.forum.bean.PraiseBean>() {
            @Override
            public void onSuccess(com.torvenix.pellanix.forum.bean.PraiseBean body) {
                main.post(() -> view.showDetailWarning(""));
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> view.showDetailError(error));
            }
        });
    }

    /** A reward to the post ("1") or a comment ("2"): the screen opens the reward dialog. */
    public void reward(String foreignId, String type, String userState) {
        view.showDetailTip(foreignId, type, userState);
    }

    /** Deletes the post; on success the screen closes and hands the post back for removal. */
    public void deleteTopic(String postId, String state) {
        ForumApi.deletePost(postId, state, context, new Answer<MsgInfo>() {
            @Override
            void show(MsgInfo msg) {
                view.showDetailOk(msg);
            }
        });
    }

    /** Deletes a comment; on success the screen drops it from the list. */
    public void deleteComment(Comment comment, String state) {
        ForumApi.deleteReply(comment.id, state, context, new Answer<MsgInfo>() {
            @Override
            void show(MsgInfo msg) {
                view.showDetailCommentMessage(msg, comment);
            }
        });
    }

    public void setTopState(String postId, String state) {
        ForumApi.setTopAuditPost(postId, state, context, moderated());
    }

    public void setEssenceState(String postId, String state) {
        ForumApi.setEssencePost(postId, state, context, moderated());
    }

    public void setSelectedState(String postId, String state) {
        ForumApi.setSelectAuditPost(postId, state, context, moderated());
    }

    /** A moderator moves the post to the board forumId. */
    public void moveTopic(String postId, String forumId) {
        ForumApi.setChangeForum(postId, forumId, "", context, moderated());
    }

    /** A moderator's verdict on the waiting post ("0" pass, "1" refuse, as the audit list sends them). */
    public void auditTopic(String postId, String showType, String state) {
        ForumApi.setCheckContent(postId, showType, state, context, moderated());
    }

    /** A moderator's change: its message, and the post again when it took effect. */
    private Answer<MsgInfo> moderated() {
        return new Answer<MsgInfo>() {
            @Override
            void show(MsgInfo msg) {
                view.showDetailHint(msg);
                if (ok(msg)) {
                    refreshTopic();
                }
            }
        };
    }
}
