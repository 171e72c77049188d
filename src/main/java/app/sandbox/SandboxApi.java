/*
 * The operations Sandbox forwards to. Each method here is called directly by exactly one Sandbox
 * method of similar name, and an implementation is registered with Sandbox.setSandboxApi.
 */
package app.sandbox;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SandboxApi {

    void sandboxPutIcon(@NotNull String packageName,@Nullable Drawable drawable);

    /**
     * Sandbox.isApk64Abi passes its packageName argument here.
     */
    boolean sandboxIs64ApkAbi(@Nullable String assetsAppPath);

    void sandboxShowDialogRequestPermissions(@NotNull Context context);

    boolean sandboxHasExternalPermission();

    void sandboxStart64OnePixelActivity(@NotNull Context context);

    boolean sandboxIs64PhoneAbi(@NotNull Context context);

    boolean sandboxIsRemoteService();

    void sandboxStop64AllService();

    void sandboxStop64Service(@NotNull String packageName);

    int sandInstallAppNumber();

    boolean sandboxIsAppInstalled(@Nullable String packageName);

    boolean checkAppInfo64(@Nullable String packageName);
}
