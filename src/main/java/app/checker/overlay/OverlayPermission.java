/*
 * Checks whether the app may show overlay windows, choosing the check by Android version.
 * canDrawOverlays sends Android O and later to a trial add of a window, M through N to
 * Settings.canDrawOverlays, and KitKat through L to a reflective AppOpsManager.checkOp call. It
 * assumes permission on older versions. The window and AppOps checks catch failures and return
 * false.
 */
package app.checker.overlay;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 悬浮窗权限检查工具类
 */
public class OverlayPermission {

    /**
     * 是否可以显示悬浮窗，适配各个Android版本，检查悬浮窗权限
     * 包含了checkOverlayApi23、checkOverlayByAppOps、checkOverlayByWindow三种检查方式
     * @param context context
     * @return 是否可以显示悬浮窗
     */
    public static boolean canDrawOverlays(Context context) {
        // From O on, the trial window add is used ahead of the Settings check, so the result
        // depends on whether an overlay can actually be added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return checkOverlayByWindow(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkOverlayApi23(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOverlayByAppOps(context);
        }

        return true;
    }

    /**
     * 高于6.0(api 23)的系统使用{@link Settings#canDrawOverlays(Context)}检查
     * @return 是否含有悬浮窗权限
     */
    public static boolean checkOverlayApi23(Context context) {
        boolean result = false;
        // The version guard keeps Settings.canDrawOverlays, which exists from API 23, from being
        // called on older systems; there the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Settings.canDrawOverlays(context);
        }
        return result;
    }

    /**
     * 尝试添加悬浮窗显示来检测是否有权限
     * 该方法为"尝试"添加，如果失败，就认为，系统权限管理器阻止添加悬浮窗
     * @param context context
     * @return 是否含有悬浮窗权限
     */
    public static boolean checkOverlayByWindow(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) return false;
            final View viewToAdd = new View(context);
            // A zero-size view that takes no touch or focus keeps the brief add invisible and
            // inert; O and later need TYPE_APPLICATION_OVERLAY as the window type.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    0, 0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSPARENT);
            viewToAdd.setLayoutParams(params);
            windowManager.addView(viewToAdd, params);
            // The view is removed right away; any exception from addView, such as a denied
            // permission, lands in the catch and yields false.
            windowManager.removeView(viewToAdd);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * 检测悬浮窗权限 利用AppOpsManager的checkOp反射检测
     * @param context context
     * @return 是否含有悬浮窗权限
     */
    public static boolean checkOverlayByAppOps(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            try {
                Method dispatchMethod = AppOpsManager.class.getDeclaredMethod(
                        "checkOp", int.class, int.class, String.class);
                // checkOp is reached by reflection and receives the op number, the calling uid and
                // the package name.
                int mode = (Integer) dispatchMethod.invoke(manager,
                        24, // AppOpsManager.OP_SYSTEM_ALERT_WINDOW,
                        Binder.getCallingUid(),
                        context.getPackageName());
                // Any mode other than MODE_ALLOWED, and any reflection failure, counts as no
                // permission.
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }
}
