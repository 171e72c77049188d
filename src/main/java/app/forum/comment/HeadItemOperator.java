package app.forum.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import java.util.ArrayList;

import app.forum.callback.ResultCallback;
import app.forum.view.DressUpView;
import forum.http.api.ForumApi;

/**
 * The dress-up pages' presenter: loads the user's head frames (state "1") or titles (state
 * "0"), and puts one on (its id) or, for titles, the chosen set (their ids, comma-separated).
 */
public class HeadItemOperator {
    /** Where the answers reach the view. */
    public final Handler main = new Handler(Looper.getMainLooper());
    public final Context context;
    public final DressUpView view;

    public HeadItemOperator(Context context, DressUpView view) {
        this.context = context;
        this.view = view;
    }

    public void loadDressUp(String state) {
        view.showLoading("");
        ForumApi.getPersonalities(context, state, new ResultCallback<DressUpBean>() {
            @Override
            public void onSuccess(DressUpBean bean) {
                main.post(() -> {
                    view.hideLoading();
                    view.showDressUp(bean);
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    view.hideLoading();
                    view.showError(error);
                });
            }
        });
    }

    /** Puts on one head frame or title; the answer comes with the image it names. */
    public void updateDressUp(String state, String id, String imageUrl) {
        ForumApi.getUserChoicePersonalities(context, state, id, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                main.post(() -> {
                    view.showDressUpMessage(msgInfo, imageUrl);
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    view.showError(error);
                });
            }
        });
    }

    /** Puts on the chosen titles; the screen and the caller hear of the answer. */
    public void updateDressUp(String state, String id, ArrayList<TitleInfo> titles, app.callback.ResultCallback callback) {
        StringBuilder ids = new StringBuilder();
        for (TitleInfo title : titles) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(title.id);
        }
        ForumApi.getUserChoicePersonalities(context, state, ids.length() > 0 ? ids.toString() : id, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                main.post(() -> {
                    view.showTitles(msgInfo, titles);
                    callback.onResult(0, msgInfo == null ? -1 : msgInfo.state, msgInfo == null ? null : msgInfo.msg, 0);
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    view.showError(error);
                    callback.onResult(0, -1, error, 0);
                });
            }
        });
    }
}
