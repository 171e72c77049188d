/*
 * Keeps at most one loading dialog, held in the static field dialog. show first dismisses and
 * clears any current dialog, then builds a new one through DialogFactory for the given Activity.
 * dismiss closes it and clears the field, and disableCancelable acts on the current dialog and
 * does nothing when there is none.
 */
package app.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.dialog.DialogFactory;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 加载等待对话框管理器。
 */
public final class LoadingDialogHelper {

    /** 缓存的加载对话框实例，同一时刻只会存在一个对话框。 */
    @Nullable
    public static Dialog dialog;

    public static final LoadingDialogHelper INSTANCE = new LoadingDialogHelper();

    /**
     * 显示加载等待对话框。
     *
     * <p>显示前会先关闭已有的对话框，再重新创建。
     *
     * @param ctx           上下文（须为 Activity）
     * @param loadingTitle  对话框中显示的加载文字（可为 null）
     */
    @JvmStatic
    public static void show(@NotNull Context ctx, @Nullable String loadingTitle) {
        // 显示前先清理旧对话框，防止重叠
        dismiss();

        if (dialog == null) {
            // The cast requires ctx to be an Activity; any other Context throws ClassCastException
            // before a dialog is stored.
            dialog = DialogFactory.createBuilder((Activity) ctx, loadingTitle).create();

            // 设置可取消
            if (dialog != null) {
                dialog.setCancelable(true);
            }
            // 设置不可通过触摸外部取消
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
            }
            // 显示对话框
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * 关闭当前显示的对话框（若有）。
     */
    @JvmStatic
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field lets the next show build a fresh dialog.
            dialog = null;
        }
    }

    /**
     * 禁用对话框取消能力（使其无法通过返回键或触摸取消）。
     */
    public static void disableCancelable() {
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }
}
