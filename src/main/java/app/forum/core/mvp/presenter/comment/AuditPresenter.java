package app.forum.core.mvp.presenter.comment;

import android.content.Context;

import com.torvenix.pellanix.forum.bean.AuditBean;

import app.forum.callback.ResultCallback;
import app.forum.comment.CommentPresenter;
import app.forum.view.AuditView;
import forum.http.api.ForumApi;

/**
 * The audit list's presenter: a board's waiting items of one kind, a page at a time (each page
 * with items goes to showAuditUpdate; an empty first page or a failure to showAuditCount), and
 * how many wait (the counts of every kind to showAudit, for the tabs' badges); verdicts go
 * through CommentPresenter.audit.
 */
public class AuditPresenter extends CommentPresenter {
    /** What showAuditCount hears when nothing waits, and when the count failed. */
    public static final int EMPTY = 1001;
    public static final int FAILED = 1002;

    public AuditPresenter(Context context, AuditView view) {
        super(context, view);
    }

    public void loadAuditList(String showType, int pageStart, int pageMax, String forumId) {
        ForumApi.getCheckList(showType, pageStart, pageMax, forumId, context, new ResultCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean audit) {
                main.post(() -> {
                    if (view instanceof AuditView) {
                        if (audit != null && audit.data != null && !audit.data.isEmpty()) {
                            ((AuditView) view).showAuditUpdate(audit);
                        } else if (pageStart == 0) {
                            ((AuditView) view).showAuditCount(audit == null ? FAILED : EMPTY);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    if (view instanceof AuditView) {
                        ((AuditView) view).showAuditCount(FAILED);
                    }
                });
            }
        });
    }

    /**
     * Asks how many posts wait in the board: the list hears EMPTY when none wait, FAILED when
     * the count can't be had, and the count otherwise.
     */
    public void loadAuditCount(String forumId) {
        ForumApi.getCheckNum(forumId, new ResultCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean audit) {
                main.post(() -> {
                    if (view instanceof AuditView) {
                        if (audit == null) {
                            ((AuditView) view).showAuditCount(FAILED);
                        } else {
                            ((AuditView) view).showAudit(audit);
                            ((AuditView) view).showAuditCount(audit.postNum == 0 ? EMPTY : audit.postNum);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    if (view instanceof AuditView) {
                        ((AuditView) view).showAuditCount(FAILED);
                    }
                });
            }
        });
    }
}
