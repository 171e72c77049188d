/*
 * Both requests share page(), which enqueues the Retrofit call and hands all view work to the
 * main-thread Handler, so the view is touched only on the main looper. Whether a page counts as
 * the first is fixed when the call is made, from the page_start value in the params, and travels
 * with the callback.
 */
package app.forum.comment;

import android.os.Handler;
import android.os.Looper;

import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.forum.service.ServiceFactory;
import app.forum.view.ReplyAddPostView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The posts a reply can link: the user's own posts (getPostList) or a search (searchPosts), paged
 * by page_start (0 is the first page). A first page fills the list or shows "no data"; a later
 * page appends, an empty one ends paging. Errors of a first page show the error page; of a later
 * page, a failed load-more.
 */
public class ReplyAddPostPresenter {
    interface Service {
        @FormUrlEncoded
        @POST("bbs_four/post/link-list")
        Call<GVDataObject<List<ReplyAddPostBean>>> postList(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("bbs_four/post/link-search")
        Call<GVDataObject<List<ReplyAddPostBean>>> searchPosts(@FieldMap Map<String, String> params);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ReplyAddPostView view;
    /**
     * The Retrofit service is created once, when the presenter is built, and reused for every
     * page.
     */
    private final Service service = ServiceFactory.getRetrofit().create(Service.class);

    public ReplyAddPostPresenter(ReplyAddPostView view) {
        this.view = view;
    }

    public void getPostList(Map<String, String> params) {
        // Only the exact string "0" marks a first page; a missing page_start or a value such as
        // "00" is treated as a later page.
        page(service.postList(params), "0".equals(params.get("page_start")));
    }

    public void searchPosts(Map<String, String> params) {
        page(service.searchPosts(params), "0".equals(params.get("page_start")));
    }

    private void page(Call<GVDataObject<List<ReplyAddPostBean>>> call, boolean first) {
        call.enqueue(new Callback<GVDataObject<List<ReplyAddPostBean>>>() {
            @Override
            public void onResponse(Call<GVDataObject<List<ReplyAddPostBean>>> c, Response<GVDataObject<List<ReplyAddPostBean>>> response) {
                GVDataObject<List<ReplyAddPostBean>> body = response.body();
                main.post(() -> {
                    // A null body (Retrofit gives one for a non-2xx response) or any state other
                    // than "1" takes the failure path; a null body passes an empty message.
                    if (body == null || !"1".equals(body.getState())) {
                        failed(first, body == null ? "" : body.getMsg());
                        return;
                    }
                    // A null data list counts as empty, so a first page with null data shows the
                    // no-data view instead of failing.
                    List<ReplyAddPostBean> list = body.getData() == null ? new ArrayList<>() : body.getData();
                    if (first) {
                        if (list.isEmpty()) {
                            view.showNoDataView();
                        } else {
                            view.showReplyAddPosts(true, list);
                        }
                    } else if (list.isEmpty()) {
                        view.hideNoDataView();
                    } else {
                        view.showMoreReplyAddPosts(false, list);
                    }
                });
            }

            @Override
            public void onFailure(Call<GVDataObject<List<ReplyAddPostBean>>> c, Throwable t) {
                // Network and conversion errors land here; t.getMessage() can be null, and that
                // null is passed on unchanged as the message.
                main.post(() -> failed(first, t.getMessage()));
            }
        });
    }

    private void failed(boolean first, String msg) {
        // The first flag chooses between the full error page and only stopping the load-more
        // spinner, so a failed later page keeps the rows already shown.
        if (first) {
            view.showReplyAddPostError(msg);
        } else {
            view.hideLoadingView();
        }
    }
}
