/*
 * A singleton front for a pluggable SandboxApi kept in a static field. setSandboxApi installs the
 * implementation, and each method forwards to it one-to-one. Until an implementation is set,
 * queries answer false or 0 and actions do nothing. isInstalled and needsFrameworkTip are further
 * names for two of the forwards.
 */
package app.sandbox;

import android.content.Context;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Sandbox {
    /**
     * Negative codes, each the negative of the number in its name.
     */
    public static final int ERR_CODE_1000 = -1000;
    public static final int ERR_CODE_2000 = -2000;
    public static final int ERR_CODE_3000 = -3000;
    public static final int ERR_CODE_6000 = -6000;
    public static final int ERR_CODE_7000 = -7000;
    public static final int ERR_CODE_7001 = -7001;
    public static final int ERR_CODE_1002 = -1002;
    public static final int ERR_CODE_1003 = -1003;
    public static final int ERR_CODE_1004 = -1004;
    public static final int ERR_CODE_1005 = -1005;
    public static final int ERR_CODE_1006 = -1006;
    public static final int ERR_CODE_1007 = -1007;
    public static final int ERR_CODE_1008 = -1008;

    public static final Sandbox INSTANCE = new Sandbox();
    /**
     * The same object as INSTANCE under a second name.
     */
    public static final Sandbox instance = INSTANCE;

    /** isAppInstalled, for callers that reach it through the instance. */
    public final boolean isInstalled(@Nullable String packageName) {
        return isAppInstalled(packageName);
    }

    /** Whether the app needs the 64-bit framework, whose hint the detail screens show (isAppInfo64). */
    public final boolean needsFrameworkTip(@Nullable String packageName) {
        return isAppInfo64(packageName);
    }

    /**
     * Static, so one implementation serves every caller; it stays null until setSandboxApi runs.
     */
    public static SandboxApi sandboxApi;

    public final void setSandboxApi(@NotNull SandboxApi iBaseSandbox){
        // Throws on null, so an implementation once set cannot be cleared through here; a later
        // call replaces it.
        Intrinsics.checkNotNullParameter(iBaseSandbox, "iBaseSandbox");
        Sandbox.sandboxApi = iBaseSandbox;
    }

    public final boolean isApk64Abi(@Nullable String packageName){

        if (Sandbox.sandboxApi != null) {
            // The package name goes in as the interface's assetsAppPath argument.
            return sandboxApi.sandboxIs64ApkAbi(packageName);
        }else {
            return false;
        }
    }

    /**
     * Static, unlike most forwards here, so it works without the instance; isInstalled wraps it.
     */
    public static boolean isAppInstalled(@Nullable String packageName){
        if (Sandbox.sandboxApi != null) {
            return sandboxApi.sandboxIsAppInstalled(packageName);
        }else {
            return false;
        }
    }

    public final void stopAllServices(){
        if (Sandbox.sandboxApi != null) {
            sandboxApi.sandboxStop64AllService();
        }
    }


    public final void putIcon(@NotNull String packageName,@Nullable Drawable drawable){
        // Checked before the null test, so a null package name throws even when no implementation
        // is set.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        if (Sandbox.sandboxApi != null) {
            sandboxApi.sandboxPutIcon(packageName,drawable);
        }
    }

    public final boolean isRemoteService(){
        if (Sandbox.sandboxApi != null) {
            return sandboxApi.sandboxIsRemoteService();
        }else {
            return false;
        }
    }

    public final void startOnePixelActivity(@NotNull Context context){
        Intrinsics.checkNotNullParameter(context, "context");
        if (Sandbox.sandboxApi != null) {
            sandboxApi.sandboxStart64OnePixelActivity(context);
        }
    }

    public static void stopService(@NotNull String packageName){
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        if (Sandbox.sandboxApi != null) {
            sandboxApi.sandboxStop64Service(packageName);
        }
    }

    public final boolean hasExternalPermission(){
        if (Sandbox.sandboxApi != null) {
           return sandboxApi.sandboxHasExternalPermission();
        }else {
            return false;
        }
    }

    public final void showPermissionDialog(@NotNull Context context){
        Intrinsics.checkNotNullParameter(context, "context");
        if (Sandbox.sandboxApi != null) {
            sandboxApi.sandboxShowDialogRequestPermissions(context);
        }
    }

    public final int getInstallAppNumber(){
        if (Sandbox.sandboxApi != null) {
            // Returns 0 without an implementation, the same as an implementation that reports
            // none.
            return sandboxApi.sandInstallAppNumber();
        }else {
            return 0;
        }
    }

    public final boolean is64PhoneAbi(@NotNull Context context){
        Intrinsics.checkNotNullParameter(context, "context");
        if (Sandbox.sandboxApi != null) {
            return sandboxApi.sandboxIs64PhoneAbi(context);
        }else {
            return false;
        }
    }

    public final boolean isAppInfo64(@Nullable String packageName) {
        if (Sandbox.sandboxApi != null) {
            return sandboxApi.checkAppInfo64(packageName);
        }else {
            return false;
        }
    }
}
