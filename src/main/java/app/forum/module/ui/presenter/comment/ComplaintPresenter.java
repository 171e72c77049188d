/*
 * Both requests go through ForumApi with a callback, and each answer is posted to the main thread
 * before it reaches the view. The info load uses the flag and id given to the constructor. The
 * submit takes its own, and wraps the request in showLoading and hideLoading so that the loader
 * closes on either outcome.
 */
package app.forum.module.ui.presenter.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.pellanix.forum.http.bean.forum.ComplaintBean;

import app.forum.callback.ResultCallback;
import app.forum.view.ComplaintView;
import forum.http.api.ForumApi;

/**
 * The complaint screen's presenter: the complained-about item and the reasons to pick
 * (loadComplaintInfo), then the complaint itself (submitComplaint). flag names the item's kind:
 * "1" a comment, "2" a reply, else a post. Answers reach the view on the main thread.
 */
public class ComplaintPresenter {
    /**
     * Each callback below posts through this handler, so the view is only touched on the main
     * thread, whatever thread ForumApi answers on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ComplaintView view;
    private final String flag;
    private final String id;

    public ComplaintPresenter(Context context, ComplaintView view, String flag, String id) {
        this.context = context;
        this.view = view;
        this.flag = flag;
        this.id = id;
    }

    public void loadComplaintInfo() {
        ForumApi.getComplaintInfos(flag, id, context, new ResultCallback<ComplaintBean>() {
            @Override
            public void onSuccess(ComplaintBean bean) {
                main.post(() -> {
                    // A missing body shows an error with empty text, while a body without data
                    // shows the server's msg instead.
                    if (bean != null && bean.data != null) {
                        view.showComplaint(bean);
                    } else {
                        view.showComplaintError(bean == null ? "" : bean.msg);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                main.post(() -> view.showComplaintError(message));
            }
        });
    }

    /**
     * These flag and id parameters hide the fields, so the complaint is sent for the arguments and
     * not for the item the presenter was built with.
     */
    public void submitComplaint(String flag, String id, String userId, String userNick, int optionId, String optionText, String content) {
        view.showLoading("");
        ForumApi.getComplaintState(flag, id, userId, userNick, optionId, optionText, content, context, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msg) {
                main.post(() -> {
                    view.hideLoading();
                    view.showComplaintMessage(msg);
                });
            }

            @Override
            public void onFailure(String message) {
                main.post(() -> {
                    view.hideLoading();
                    view.showError(message);
                });
            }
        });
    }
}
