/*
 * Asks the server for the users a reply can mention, over two form-encoded POST endpoints, and
 * hands each page to the view on the main thread. Both public methods call page() with their own
 * call; it decides whether the page is the first one from page_start: "0" for the list and "1" for
 * the search. A body whose state is not "1" is handled like a failed request. The Retrofit service
 * is created once per presenter, and each call is enqueued asynchronously.
 */
package app.forum.core.mvp.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.forum.service.ServiceFactory;
import app.forum.view.ReplyAddUserView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The users a reply can mention: the user's list (getUsers, paged by offset from 0) or a search by
 * name (searchUsers, paged by page number from 1). A first page fills the list or shows "no
 * data"; a later page appends, an empty one ends paging. Errors of a first page show the error
 * page; of a later page, a failed load-more.
 */
public class ReplyAddUserPresenter {
    /**
     * Both endpoints send the caller's map as form fields and return the same wrapped list of
     * users.
     */
    interface Service {
        @FormUrlEncoded
        @POST("bbs_four/user/mention-list")
        Call<GVDataObject<List<ReplyAddUserBean>>> userList(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("bbs_four/user/mention-search")
        Call<GVDataObject<List<ReplyAddUserBean>>> searchUsers(@FieldMap Map<String, String> params);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ReplyAddUserView view;
    private final Service service = ServiceFactory.getRetrofit().create(Service.class);

    public ReplyAddUserPresenter(ReplyAddUserView view) {
        this.view = view;
    }

    public void getUsers(Map<String, String> params) {
        // The page counts as the first only when page_start is exactly "0". If the key is missing,
        // get returns null and the page is treated as a later one.
        page(service.userList(params), "0".equals(params.get("page_start")));
    }

    public void searchUsers(Map<String, String> params) {
        // Search pages count from 1, so here "1" marks the first page and "0" would count as a
        // later page.
        page(service.searchUsers(params), "1".equals(params.get("page_start")));
    }

    private void page(Call<GVDataObject<List<ReplyAddUserBean>>> call, boolean first) {
        call.enqueue(new Callback<GVDataObject<List<ReplyAddUserBean>>>() {
            @Override
            public void onResponse(Call<GVDataObject<List<ReplyAddUserBean>>> c, Response<GVDataObject<List<ReplyAddUserBean>>> response) {
                // Retrofit gives a null body for a non-2xx response, so an HTTP error is handled
                // as a failure with an empty message.
                GVDataObject<List<ReplyAddUserBean>> body = response.body();
                main.post(() -> {
                    // A body whose state is not "1" fails with the server's message, following the
                    // same first-page or later-page split as a transport error.
                    if (body == null || !"1".equals(body.getState())) {
                        failed(first, body == null ? "" : body.getMsg());
                        return;
                    }
                    // A null data field is read as an empty list: a first page then shows "no
                    // data", and a later page ends paging.
                    List<ReplyAddUserBean> list = body.getData() == null ? new ArrayList<>() : body.getData();
                    if (first) {
                        if (list.isEmpty()) {
                            view.showNoDataView();
                        } else {
                            view.showReplyAddUsers(true, list);
                        }
                    } else if (list.isEmpty()) {
                        // An empty later page only hides the no-data view and appends nothing.
                        view.hideNoDataView();
                    } else {
                        view.showMoreReplyAddUsers(false, list);
                    }
                });
            }

            @Override
            public void onFailure(Call<GVDataObject<List<ReplyAddUserBean>>> c, Throwable t) {
                // A failed request takes the same first-page or later-page split, and the view
                // gets the throwable's message.
                main.post(() -> failed(first, t.getMessage()));
            }
        });
    }

    private void failed(boolean first, String msg) {
        // Only a first page shows the error page; for a later page the loading footer is hidden
        // and the items already shown stay.
        if (first) {
            view.showReplyAddUserError(msg);
        } else {
            view.hideLoadingView();
        }
    }
}
