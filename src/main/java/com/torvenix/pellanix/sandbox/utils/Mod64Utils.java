package com.torvenix.pellanix.sandbox.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import app.common.util.ToastUtils;

import com.bamen.bean.AppData;
import com.bamen.bean.PackageAppData;
import com.modifier.aidl.IMod64RemoteService;
import com.modifier.aidl.IResultListener;
import com.modifier.aidl.OnePixelService;
import com.modifier.aidl.PluginModifierService;
import com.modifier.aidl.service64.BmOnePixelService;
import com.torvenix.pellanix.sandbox.R;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The app's side of the 64-bit companion of the sandbox engine: 64-bit games run in a separate
 * companion app ({@link #VIRTUAL_PACKAGE}), reached through its binder ({@link #remoteService}).
 * The companion is part of the engine, which is not rebuilt here: the device checks (ABIs, the
 * APK's native libraries, whether the companion is installed and its version, local archives) are
 * real; what needs the companion's binder does nothing while it isn't bound, and nothing binds it.
 */
public class Mod64Utils {

    /** The package of the 64-bit companion. */
    public static final String VIRTUAL_PACKAGE = "com.pellanix.virtual";

    private static final Mod64Utils INSTANCE = new Mod64Utils();

    /** The companion's binder, while bound. */
    public IMod64RemoteService remoteService;
    /** The listener the companion reports request results to. */
    public IResultListener mod64ResultList;
    /** The sandbox launcher's list, shared with the sandbox home screen. */
    public List<AppData> modDatas;
    /** The lowest companion version this app works with; a lower one must be updated. */
    public int minVirtualVersionCode = 0;

    public static Mod64Utils getInstance() {
        return INSTANCE;
    }

    public IMod64RemoteService getRemoteService() {
        return remoteService;
    }

    /** The listener for the companion's results: each goes on to the game that waits for it. */
    public void setMod64ResultList() {
        mod64ResultList = new IResultListener() {
            @Override
            public void netDataCallBack(String key, String value) throws RemoteException {
                IResultListener waiting = PluginModifierService.mod64Resluttener;
                if (waiting != null) {
                    waiting.netDataCallBack(key, value);
                }
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
    }

    /** Whether the device runs 64-bit code. */
    public boolean is64PhoneAbi(Context context) {
        return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    /** Whether the APK holds 64-bit native libraries and no 32-bit ones. */
    public boolean is64ApkAbi(String apkPath) {
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()) {
            return false;
        }
        boolean has64 = false;
        boolean has32 = false;
        try (ZipFile zip = new ZipFile(apkPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("lib/arm64-v8a/") || name.startsWith("lib/x86_64/")) {
                    has64 = true;
                } else if (name.startsWith("lib/armeabi") || name.startsWith("lib/x86/")) {
                    has32 = true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return has64 && !has32;
    }

    /** Whether the companion is installed on the device. */
    public boolean checkAppInstalled(Context context) {
        return getVirtualPackageInfo(context) != null;
    }

    /** Whether the game is installed in the companion, as the launcher list shows it. */
    public boolean checkApp64Installed(String packageName) {
        if (modDatas == null || packageName == null) {
            return false;
        }
        for (AppData data : modDatas) {
            if (data instanceof PackageAppData && ((PackageAppData) data).is64apk
                    && packageName.equals(((PackageAppData) data).packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the game is a 64-bit one of the sandbox. */
    public boolean checkAppInfo64(String packageName) {
        return checkApp64Installed(packageName);
    }

    /** The companion's version ("versionCode", "versionName"), or null when it isn't installed. */
    public Map<String, String> getMod64Info(Context context) {
        PackageInfo info = getVirtualPackageInfo(context);
        if (info == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("versionCode", String.valueOf(info.versionCode));
        map.put("versionName", info.versionName);
        return map;
    }

    /** Whether the given companion version is below the one this app needs. */
    public boolean checkBMVirtualVersion(Context context, String versionCode) {
        try {
            return Integer.parseInt(versionCode) < minVirtualVersionCode;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean hasVirtualUpdate(Context context) {
        Map<String, String> info = getMod64Info(context);
        return info != null && checkBMVirtualVersion(context, info.get("versionCode"));
    }

    public boolean isUpdateForce(Context context) {
        return hasVirtualUpdate(context);
    }

    /** Whether the companion may use the external storage; only the companion can say. */
    public boolean hasExternalPermission() {
        return false;
    }

    /** Whether the archive is in place on the device, each of its paths where the upload reads it. */
    public boolean checkCloudFileExit(Context context, String path) {
        boolean exists = !TextUtils.isEmpty(path);
        if (exists) {
            for (String piece : path.split("&&&&")) {
                exists = exists && new File(CloudFileDownHandle.getNewFilePath(piece, context)).exists();
            }
        }
        if (!exists) {
            // Told as the 64-bit check tells it.
            ToastUtils.show(context, context.getString(R.string.no_archive_upload_hint));
        }
        return exists;
    }

    /** Whether the companion has the archive; asked through its binder. */
    public boolean cloudFileExit(String path) {
        if (remoteService == null) {
            return false;
        }
        try {
            String result = remoteService.queryWork(3, path);
            return "1".equals(result) || "true".equalsIgnoreCase(result);
        } catch (Exception e) {
            return false;
        }
    }

    /** Asks the user to install the companion. */
    public void showDown64Dialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.sandbox_mod64_download_hint)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> downloadMod64(context))
                .show();
    }

    /** Asks the user to update the companion; force leaves no way to cancel. */
    public void bmVirtualUpdate(Context context, Runnable onCancel) {
        bmVirtualUpdate(context, onCancel, false);
    }

    public void bmVirtualUpdate(Context context, Runnable onCancel, boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(R.string.sandbox_mod64_update_hint)
                .setCancelable(!force)
                .setPositiveButton(R.string.confirm, (dialog, which) -> downloadMod64(context));
        if (!force) {
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                if (onCancel != null) {
                    onCancel.run();
                }
            });
        }
        builder.show();
    }

    /** The companion's storage permission is asked in the companion, which isn't rebuilt. */
    public void showDialogRequestPermissions(Context context, Runnable onGranted) {
    }

    /** The companion's APK is the engine's, which isn't rebuilt: nothing is downloaded. */
    public void downloadMod64(Context context) {
        downloadMod64(context, false, false);
    }

    public void downloadMod64(Context context, boolean showProgress, boolean update) {
    }

    /** Starts the companion's keep-alive page, which binds it; no companion is rebuilt. */
    public void start64OnePixelActivity(Context context) {
    }

    public void bindService(Context context) {
    }

    public void unbindService(Context context) {
        remoteService = null;
    }

    public void disconnect() {
        remoteService = null;
    }

    public void emptyService() {
        remoteService = null;
        OnePixelService.remoteService = null;
        BmOnePixelService.remoteService = null;
    }

    /** Asks the companion for its list of games; answered through the EventBus. */
    public void getAppList() {
    }

    /** The icon of a game in the companion, or null. */
    public byte[] getAppIcon(String packageName) {
        return null;
    }

    public void addApp(String packageName, String path, String appName) {
    }

    public void delApp(String packageName) {
    }

    /** Drops the companion's games from the launcher list. */
    public void removeMod64Data() {
        if (modDatas == null) {
            return;
        }
        for (int i = modDatas.size() - 1; i >= 0; i--) {
            AppData data = modDatas.get(i);
            if (data instanceof PackageAppData && ((PackageAppData) data).is64apk) {
                modDatas.remove(i);
            }
        }
    }

    private PackageInfo getVirtualPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(VIRTUAL_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
