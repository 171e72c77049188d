/*
 * Shows toast messages for share results. Success and cancel each show a fixed message. An error
 * only shows a message when UMShareAPI reports that the app behind the chosen SHARE_MEDIA target
 * is not installed. onSuccess, onCancel and onError only forward to the other three methods.
 */
package app.common.util;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareHelper {

    public final static ShareHelper INSTANCE = new ShareHelper();

    @JvmStatic
    public static final void warnIfNotInstalled(@Nullable Activity activity, @NotNull SHARE_MEDIA shareMedia) {
        // Throws at once when shareMedia is null, before any UMShareAPI call.
        Intrinsics.checkNotNullParameter(shareMedia, "share_media");
        // Only four targets are checked; any other SHARE_MEDIA value returns without a toast. The
        // WEIXIN and WEIXIN_CIRCLE branches show the same message, and so do the QQ and QZONE
        // branches.
        if (SHARE_MEDIA.WEIXIN == shareMedia) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.showToast(activity, "未安装微信");
            }
        } else if (SHARE_MEDIA.QQ == shareMedia) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.showToast(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.QZONE == shareMedia) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                ToastUtils.showToast(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtils.showToast(activity, "未安装微信");
            }
        }
    }

    public static void onShareSuccess(@Nullable Activity activity) {
        ToastUtils.showToast(activity, "分享成功");
    }

    public static void onShareCancelled(@Nullable Activity activity) {
        ToastUtils.showToast(activity, "分享取消");
    }

    // The names under which the share screens report a result.
    public static void onSuccess(@Nullable Activity activity) {
        onShareSuccess(activity);
    }

    public static void onCancel(@Nullable Activity activity) {
        onShareCancelled(activity);
    }

    /**
     * No error message of its own is shown here; the user sees a toast only when the target app is
     * missing.
     */
    public static void onError(@Nullable Activity activity, SHARE_MEDIA shareMedia) {
        warnIfNotInstalled(activity, shareMedia);
    }
}
