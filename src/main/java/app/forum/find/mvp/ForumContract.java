/*
 * Defines the forum discovery MVP contract. The Model returns Observables for tab data and user
 * permission, and the Presenter starts those requests. View2 receives the results through its two
 * show methods and is handed the presenter through BaseView.
 */
package app.forum.find.mvp;

import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;

import io.reactivex.Observable;

import java.util.Map;

public interface ForumContract {

    /**
     * 发现模块 MVP模式 View 层
     */
    interface View2 extends BaseView<Presenter> {
        void showTabData(TabIndexData data);
        /**
         * ForumPresenter calls both show methods with null when the request fails, so
         * implementations must accept null.
         */
        void showPermission(ForumPermissionBean data);
    }

    /**
     * 发现模块 MVP模式 Model 层
     */
    interface Model {
        Observable<TabIndexData> getForumTabData();
        Observable<ForumPermissionBean> fetchUserPermission(Map<String, String> params);
    }

    /**
     * 发现模块 MVP模式 Presenter 层
     */
     interface Presenter extends BasePresenter {
        /**
         * 注意命名和Model层请求数据的相同
         */
        void getForumTabData();
        void requestPermission(Map<String, String> params);
    }
}
