package com.bamen.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bamen.bean.PackageAppData;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the sandbox engine's store of launcher records (the engine is not rebuilt here):
 * one PackageAppData per package, made on first use with the app's label and icon where the
 * device knows the package.
 */
public class PackageAppDataStorage {

    private static final PackageAppDataStorage INSTANCE = new PackageAppDataStorage();

    private final Map<String, PackageAppData> packageDataMap = new HashMap<>();

    public static PackageAppDataStorage get() {
        return INSTANCE;
    }

    public synchronized PackageAppData acquire(String packageName, Context context) {
        PackageAppData data = packageDataMap.get(packageName);
        if (data == null) {
            data = new PackageAppData(packageName);
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                data.name = String.valueOf(info.loadLabel(pm));
                data.icon = info.loadIcon(pm);
            } catch (Exception ignored) {
            }
            packageDataMap.put(packageName, data);
        }
        return data;
    }
}
