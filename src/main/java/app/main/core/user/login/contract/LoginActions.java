package app.main.core.user.login.contract;

import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo;

/**
 * What a sign-in hands on after it finished: the user's permissions, or why they could not be had.
 */
public interface LoginActions {
    void onPermissionResult(UserPermissionInfo info);

    void onRequestFailed(String msg);
}
