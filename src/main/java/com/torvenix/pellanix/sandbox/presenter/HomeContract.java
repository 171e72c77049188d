/*
 * Pairs the home screen's view and presenter interfaces. The presenter receives requests to add,
 * delete or refresh apps, and the view is called back with loaded app lists, errors and launcher
 * item changes.
 */
package com.torvenix.pellanix.sandbox.presenter;

import com.bamen.bean.AppData;
import com.bamen.bean.AppInfoLite;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.List;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;

public class HomeContract {

    public interface HomeView extends BaseView<HomePresenter> {
        void loadFinish(List<AppData> appDataList);

        void loadError(Throwable e);

        void refreshLauncherItem(AppData data, String type, int pos);

        void addAppToLauncher(AppData data);

        void removeAppToLauncher(AppData data);

        void errorInstallApp(String err);

        void askInstallGms();

    }

    public interface HomePresenter extends BasePresenter {
        void dataChanged();

        void deleteApp(AppData data);

        void addApp(AppInfo info, AppInfoLite lite, int progress);

        /**
         * GMS apps have their own entry point rather than going through addApp.
         */
        void addGMSApp(AppInfo info, AppInfoLite lite, int progress);

        void addInstallUpdate(AppInfo info, AppInfoLite lite, int progress);

    }
}
