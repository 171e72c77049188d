/*
 * Links the sandbox home view to the app repository. It registers itself with the view when built
 * and loads the sandbox's apps on onStart and dataChanged. It turns add and delete requests into
 * repository calls run off the main thread. Results come back through the view's callbacks, and
 * any thrown error goes to loadError.
 */
package com.torvenix.pellanix.sandbox.presenter;

import android.content.Context;

import com.bamen.bean.AppData;
import com.bamen.bean.AppInfoLite;
import com.bamen.bean.PackageAppData;
import com.bamen.interfaces.VUiKit;
import com.bamen.utils.PackageAppDataStorage;
import com.torvenix.downframework.data.entity.AppInfo;
import app.common.util.ToastUtils;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.modifier.AppDataSource;
import com.torvenix.pellanix.sandbox.modifier.AppRepository;
import com.torvenix.pellanix.sandbox.widget.CloudPhoneButton;
import com.torvenix.pellanix.sandbox.widget.GoogleInstallButton;

/**
 * The sandbox home's presenter: loads the apps installed in the sandbox, installs apps into it
 * and removes them, through the sandbox's app repository, and tells the view.
 */
public class HomePresenterImpl implements HomeContract.HomePresenter {

    private final HomeContract.HomeView mView;
    private final Context mContext;
    private final AppDataSource mRepository;

    public HomePresenterImpl(HomeContract.HomeView view) {
        mView = view;
        // The application instance supplies the context for the repository and for the toast and
        // string lookups below.
        mContext = BaseApplication.instance;
        mRepository = new AppRepository(mContext);
        mView.setPresenter(this);
    }

    @Override
    public void onStart() {
        dataChanged();
    }

    @Override
    public void dataChanged() {
        // Each call starts a new load and hands the whole list to loadFinish.
        mRepository.getShaheApps().done(mView::loadFinish).fail(mView::loadError);
    }

    @Override
    public void deleteApp(AppData data) {
        String packageName = packageNameOf(data);
        if (packageName == null) {
            return;
        }
        // Removal is done for user 0. When the engine answers false, the view is left unchanged.
        VUiKit.defer().when(() -> mRepository.removeShaheApp(packageName, 0)).done(removed -> {
            if (removed) {
                mView.removeAppToLauncher(data);
            }
        }).fail(mView::loadError);
    }

    @Override
    public void addApp(AppInfo info, AppInfoLite lite, int progress) {
        // The three add paths all install the same way. info is not used, and the progress
        // argument is passed on as the item's position.
        install(lite, progress);
    }

    @Override
    public void addGMSApp(AppInfo info, AppInfoLite lite, int progress) {
        install(lite, progress);
    }

    @Override
    public void addInstallUpdate(AppInfo info, AppInfoLite lite, int progress) {
        install(lite, progress);
    }

    /** Every install answers refreshLauncherItem, so the view can count a batch to its end. */
    private void install(AppInfoLite lite, int position) {
        VUiKit.defer().when(() -> mRepository.addShaheApp(lite)).done(result -> {
            if (result != null && result.isSuccess) {
                // The launcher item is built from the package name the engine reports, then added
                // and refreshed at the given position.
                PackageAppData data = PackageAppDataStorage.get().acquire(result.packageName, mContext);
                mView.addAppToLauncher(data);
                mView.refreshLauncherItem(data, result.packageName, position);
            } else {
                // The engine refused it: the user is told why.
                ToastUtils.showToast(mContext, mContext.getString(R.string.sandbox_add_app_refused,
                        lite.appName, result == null ? "" : result.error));
                mView.errorInstallApp(lite.packageName);
                mView.refreshLauncherItem(null, lite.packageName, position);
            }
        }).fail(mView::loadError);
    }

    private static String packageNameOf(AppData data) {
        // Only these three types carry a package name. Any other AppData gives null, and deleteApp
        // then does nothing.
        if (data instanceof PackageAppData) {
            return ((PackageAppData) data).packageName;
        } else if (data instanceof GoogleInstallButton) {
            return ((GoogleInstallButton) data).getPackageName();
        } else if (data instanceof CloudPhoneButton) {
            return ((CloudPhoneButton) data).getPackageName();
        }
        return null;
    }
}
