package com.app.forum.user.reply.mvp;

import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Contract of a forum user's replies page (page_start, page_max, user_id sent).
 */
public interface ReplyContract {

    interface Model {
        Observable<ForumDataObject<List<ReplyBean>>> getReplyPostList(Map<String, String> params);
    }

    /** What the reply rows hand back to the page; they ask nothing of it yet. */
    interface Callback {
    }

    interface Presenter extends BasePresenter, Callback {
        void getReplyPostList(Map<String, String> params);
    }

    interface View extends BaseView<Presenter> {
        /** The first page replaces the rows, a later one is added to them. */
        void setReplies(boolean isFirstPage, List<ReplyBean> replies);

        void showErrorView();

        void showLoadingView();

        void showNoDataView();

        void onLoadMoreFailed();

        void onLoadMoreEnd();
    }
}
