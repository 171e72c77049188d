package com.torvenix.pellanix.sandbox.modifier;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bamen.bean.AppData;
import com.bamen.bean.AppInfoLite;
import com.bamen.interfaces.VUiKit;
import com.torvenix.pellanix.sandbox.bean.SandboxAppInfo;
import com.torvenix.shahe.c.InstallResult;
import com.torvenix.shahe.client.core.VirtualCore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jdeferred.Promise;

/**
 * The sandbox's apps: those installed in the sandbox (from the engine), the apps of the device
 * that can be added to it, and the APK files in a folder. The lists are made off the main thread.
 */
public class AppRepository implements AppDataSource {

    private final Context mContext;

    public AppRepository(Context context) {
        mContext = context;
    }

    @Override
    public Promise<List<AppData>, Throwable, Void> getShaheApps() {
        // The engine stand-in has no app installed, so the list is always empty.
        return VUiKit.defer().when(() -> (List<AppData>) new ArrayList<AppData>());
    }

    @Override
    public Promise<List<SandboxAppInfo>, Throwable, Void> getInstalledApps(Context context) {
        return VUiKit.defer().when(() -> {
            PackageManager pm = context.getPackageManager();
            return convertPackageInfoToAppData(context, pm.getInstalledPackages(0), true);
        });
    }

    @Override
    public Promise<List<SandboxAppInfo>, Throwable, Void> getStorageApps(Context context, File packageFile) {
        return VUiKit.defer().when(() -> {
            List<PackageInfo> packages = new ArrayList<>();
            File[] files = packageFile.listFiles();
            if (files != null) {
                PackageManager pm = context.getPackageManager();
                for (File file : files) {
                    if (!file.isFile() || !file.getName().toLowerCase().endsWith(".apk")) {
                        continue;
                    }
                    PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                    if (info != null && info.applicationInfo != null) {
                        info.applicationInfo.sourceDir = file.getAbsolutePath();
                        info.applicationInfo.publicSourceDir = file.getAbsolutePath();
                        packages.add(info);
                    }
                }
            }
            return convertPackageInfoToAppData(context, packages, false);
        });
    }

    /**
     * The user's own apps (not system apps, nor this one) as SandboxAppInfo; fastOpen marks the
     * device's installed apps, which the sandbox can start from their installed APK.
     */
    private List<SandboxAppInfo> convertPackageInfoToAppData(Context context, List<PackageInfo> packages, boolean fastOpen) {
        PackageManager pm = context.getPackageManager();
        List<SandboxAppInfo> list = new ArrayList<>(packages.size());
        for (PackageInfo pkg : packages) {
            ApplicationInfo ai = pkg.applicationInfo;
            if (ai == null || context.getPackageName().equals(pkg.packageName)) {
                continue;
            }
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            String path = ai.publicSourceDir != null ? ai.publicSourceDir : ai.sourceDir;
            if (path == null) {
                continue;
            }
            SandboxAppInfo info = new SandboxAppInfo();
            info.setPackageName(pkg.packageName);
            info.setPath(path);
            info.setFastOpen(fastOpen);
            info.setIcon(ai.loadIcon(pm));
            info.setName(ai.loadLabel(pm));
            list.add(info);
        }
        return list;
    }

    @Override
    public InstallResult addShaheApp(AppInfoLite content) {
        return VirtualCore.get().installPackage(content.path);
    }

    @Override
    public boolean removeShaheApp(String packageName, int userId) {
        return VirtualCore.get().uninstallPackageAsUser(packageName, userId);
    }
}
