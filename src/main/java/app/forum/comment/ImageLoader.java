package app.forum.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pellanix.forum.http.bean.forum.ForumPersonal;

import app.common.util.AppInfoUtils2;
import app.forum.callback.ResultCallback;
import app.forum.view.PersonalInfoView;
import forum.http.api.ForumApi;

/**
 * The dress-up screen's presenter: loads the user's forum profile (avatar, head frame, titles)
 * for its head. After detachView an answer still on its way is dropped.
 */
public class ImageLoader {
    /** Where the answers reach the view. */
    public final Handler main = new Handler(Looper.getMainLooper());
    public final Context context;
    public PersonalInfoView view;

    public ImageLoader(Context context, PersonalInfoView view) {
        this.context = context;
        this.view = view;
    }

    public void loadPersonalInfo() {
        if (view == null) {
            return;
        }
        view.showLoading("");
        ForumApi.getUserCenter(AppInfoUtils2.getVersionName(context), context, new ResultCallback<ForumPersonal>() {
            @Override
            public void onSuccess(ForumPersonal personal) {
                main.post(() -> {
                    if (view != null) {
                        view.hideLoading();
                        view.showPersonalInfo(personal);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(error);
                    }
                });
            }
        });
    }

    public void detachView() {
        view = null;
    }
}
