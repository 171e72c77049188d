/*
 * Keeps static, shared records of the apps installed in the sandbox and a cache from package name
 * to app id. getModApps loads the app list asynchronously, replaces mLists, rebuilds the installed
 * map and the id map, and passes the package names to the install helper. App ids are looked up
 * first in pkgNameAndAppId, then in the shahe_pkg_appid preferences, whose handle
 * getSharedPreferencesId opens lazily and deleAppId reuses.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.bamen.bean.AppData;
import com.bamen.bean.MultiplePackageAppData;
import com.bamen.bean.PackageAppData;
import com.torvenix.pellanix.sandbox.modifier.AppRepository;

import app.common.util.PrefsCache;
import app.sandbox.cache.AppListCache;
import app.shared.download.manager.AppIdUtils;
import app.download.install.AppInstallHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdeferred.DoneCallback;

public class MODInstalledAppUtils {
    /**
     * The last list getModApps loaded; it is replaced as a whole on each load and read by
     * listsToMap and isAppInstalled.
     */
    public static List<AppData> mLists = new ArrayList<>();
    public static final int TYPE_GOOGLE_FRAMEWORK = 1;
    public static final int TYPE_CLOUD_PHONE = 2;
    /**
     * Created lazily by whichever method reaches it first; "-1000" marks a package that had no
     * stored id.
     */
    public static Map<String, String> pkgNameAndAppId;
    public static String SHAHE_PKG_APPID = "shahe_pkg_appid";
    /**
     * Null until getSharedPreferencesId opens it; while it is null, deleAppId does nothing.
     */
    public static SharedPreferences virtualSharedPreferences;
    public static Map<String, String> MOD_ALL = new HashMap<>();
    /**
     * mod应用图标
     */
    public static HashMap<String, Drawable> SANDBOXAPPICON = new HashMap<>();

    public static void getModApps(final Context context) {
        if (context == null) {
            return;
        }
        // The clearing happens inside the callback, so the old lists stay readable until the new
        // result arrives.
        new AppRepository(context.getApplicationContext()).getShaheApps().done(new DoneCallback<List<AppData>>() {
            @Override
            public void onDone(List<AppData> appDataList) {
                AppIdUtils.installedMap.clear();
                mLists.clear();
                mLists.addAll(appDataList);
                // A remote list refresh is asked for only when Mod64Utils has a remote service.
                if (Mod64Utils.getInstance().getRemoteService() != null) {
                    Mod64Utils.getInstance().getAppList();
                }
                // An empty result leaves both the installed map and mLists empty and skips the
                // sync.
                if (mLists == null || mLists.size() == 0) {
                    return;
                }
                listsToMap();
                List<String> pks = new ArrayList<>();
                for (int i = 0; i < appDataList.size(); i++) {
                    AppData data = appDataList.get(i);
                    String pkg = null;
                    // Both app kinds give a package name, and any other type is skipped.
                    if (data instanceof PackageAppData) {
                        pkg = ((PackageAppData) data).packageName;
                    } else if (data instanceof MultiplePackageAppData) {
                        pkg = ((MultiplePackageAppData) data).appInfo.packageName;
                    }
                    if (pkg == null) {
                        continue;
                    }
                    pks.add(pkg);
                    AppIdUtils.installedMap.put(pkg, true);
                }
                AppInstallHelper.syncInstalledApps(pks, context);
            }
        });
    }

    /**
     * Only PackageAppData entries are mapped, and a package already in the map keeps its id.
     */
    public static void listsToMap() {
        int size = mLists.size();
        if (pkgNameAndAppId == null) {
            pkgNameAndAppId = new HashMap<>();
        }
        for (int i = 0; i < size; i++) {
            AppData data = mLists.get(i);
            if (data instanceof PackageAppData) {
                String pkg = ((PackageAppData) data).packageName;
                AppListCache.addPackage(pkg);
                if (!pkgNameAndAppId.containsKey(pkg)) {
                    // A null id is stored as "-1000", so later getAppId calls find the key and
                    // skip the preferences.
                    String appId = getAppId(pkg);
                    if (appId == null) {
                        pkgNameAndAppId.put(pkg, "-1000");
                    } else {
                        pkgNameAndAppId.put(pkg, appId);
                    }
                }
            }
        }
    }

    /**
     * A preferences hit is cached only when the map was null on entry; with an existing map, each
     * miss reads the preferences again without caching.
     */
    public static String getAppId(String pkg) {
        if (pkgNameAndAppId != null) {
            if (pkgNameAndAppId.containsKey(pkg)) {
                return pkgNameAndAppId.get(pkg);
            } else {
                return getSharedPreferencesId(pkg);
            }
        } else {
            pkgNameAndAppId = new HashMap<>();
            String appId = getSharedPreferencesId(pkg);
            if (appId != null) {
                pkgNameAndAppId.put(pkg, appId);
                return appId;
            } else {
                return null;
            }
        }
    }

    /**
     * Needs both the map and the preferences handle; the preference entry is removed and committed
     * at once, and any exception from commit is ignored.
     */
    public static void deleAppId(String pkg) {
        if (pkgNameAndAppId != null) {
            if (virtualSharedPreferences != null) {
                if (pkgNameAndAppId.containsKey(pkg)) {
                    pkgNameAndAppId.remove(pkg);
                    AppListCache.removePackage(pkg);
                }
                SharedPreferences.Editor edit = virtualSharedPreferences.edit();
                edit.remove(pkg);
                try {
                    edit.commit();
                } catch (Exception e) {
                }
            }
        }
    }

    public static String getSharedPreferencesId(String pkg) {
        if (virtualSharedPreferences != null) {
            return virtualSharedPreferences.getString(pkg, null);
        } else {
            virtualSharedPreferences = PrefsCache.Companion.getSharedPreferences(SHAHE_PKG_APPID);
            if (virtualSharedPreferences != null) {
                return virtualSharedPreferences.getString(pkg, null);
            } else {
                return null;
            }
        }
    }

    /**
     * Stores only a package not yet in the map, so an existing id is not replaced here; a null
     * context writes nothing.
     */
    public static void putAppId(Context context, String pkg, String appid) {
        if (context != null) {
            if (pkgNameAndAppId != null) {
                if (!pkgNameAndAppId.containsKey(pkg)) {
                    pkgNameAndAppId.put(pkg, appid);
                    PrefsCache.Companion.putString(context.getApplicationContext(), SHAHE_PKG_APPID, pkg, appid);
                }
            } else {
                pkgNameAndAppId = new HashMap<>();
                pkgNameAndAppId.put(pkg, appid);
                PrefsCache.Companion.putString(context.getApplicationContext(), SHAHE_PKG_APPID, pkg, appid);
            }
        }
    }

    /**
     * 判断软件是否已经安装到虚拟空间
     */
    public static boolean isAppInstalled(String packageName)
    {
        // A null packageName returns false, and MultiplePackageAppData entries are matched by
        // their appInfo package name.
        if (mLists == null || mLists.size() == 0) {
            return false;
        } else {
            int size = mLists.size();
            for (int i = 0; i < size; i++) {
                AppData data = mLists.get(i);
                if (data instanceof PackageAppData) {
                    String pkg = ((PackageAppData) data).packageName;
                    if (packageName != null && packageName.equals(pkg)) {
                        return true;
                    }
                } else if (data instanceof MultiplePackageAppData) {
                    String pkg = ((MultiplePackageAppData) data).appInfo.packageName;
                    if (packageName != null && packageName.equals(pkg)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }


}
