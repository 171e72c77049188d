/*
 * Opens QQ from the app, either a one-to-one chat by number or a group join by key, each through
 * an intent carrying a URI. It first checks the installed-package list for the QQ package and
 * shows a toast instead when it is missing. openWebUrl is separate and hands a url to
 * JumpRouter.openWeb inside a Bundle under the key "url".
 */
package app.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.core.common.jump.JumpRouter;

/************************************
 **
 * @describe：处理QQ关联跳转
 *
 * *********************************
 */

 public  final  class QqHelper {

    public static final QqHelper INSTANCE = new QqHelper();

    @JvmStatic
     public static final void openQqChat(@NotNull Context context, @NotNull  String qqNum) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(qqNum, "qqNum");
        // isQqInstalled is an instance method, so it is reached through INSTANCE.
        if (!(INSTANCE).isQqInstalled(context)) {
            ToastUtils.showToast(context, "您还未安装QQ，无法跳转");
        } else {
            // This one number opens a web page instead of the chat scheme.
            if (Intrinsics.areEqual(qqNum, "800012345")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://q.url.cn/XyZabc?_type=wpa&qidian=true"));
                context.startActivity(intent);
            } else {
                try {
                    // The number is appended as the uin parameter without encoding.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

     public static void openWebUrl(@Nullable Context context, @Nullable String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        JumpRouter.openWeb(context, args);
    }

     public static void joinQqGroup(@NotNull Context context, @NotNull String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        if (!INSTANCE.isQqInstalled(context)) {
            ToastUtils.showToast(context, "您还未安装QQ，无法跳转");
        } else {
            Intent intent = new Intent();
            // key is appended after the already-encoded query as its final value and is not
            // encoded itself.
            intent.setData(
                    Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                    + key));

            // Any failure to start, such as no handler for the scheme, is swallowed with no
            // message.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }

        }
    }

     public final boolean isQqInstalled(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
            for (PackageInfo packageInfo : installedPackages) {
                // Stops at the first exact package-name match; a null list counts as not
                // installed.
                if (Intrinsics.areEqual(packageInfo.packageName, "com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
