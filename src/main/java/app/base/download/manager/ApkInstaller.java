package app.base.download.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.common.util.ToastUtils;
import app.download.install.AppInstallHelper;

/**
 * Hands a downloaded APK to the system package installer.
 */
public class ApkInstaller {

    public static final String MIME_APK = "application/vnd.android.package-archive";
    private static final ApkInstaller instance = new ApkInstaller();

    public static ApkInstaller getInstance() {
        return instance;
    }

    /**
     * Opens the installer on the file at path; on Android 7 and later through the app's
     * FileProvider. A missing file only shows a toast.
     */
    public void install(Context context, String path, String packageName, String downloadUrl, long appId) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            ToastUtils.showToast(context, "文件不存在，请重新下载");
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, MIME_APK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName != null) {
            AppInstallHelper.pendingInstalls.add(packageName);
        }
        context.startActivity(intent);
    }
}
