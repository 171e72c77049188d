/*
 * Answers whether a login type or an action type appears in the disabled arrays held by
 * MGCSharedModel. Both checks scan the current array contents on every call, so any change to
 * those arrays takes effect on the next check.
 */
package app.gate;

import com.mgc.leto.game.base.mgc.model.MGCSharedModel;

/**
 * 黑名单校验器
 */
public class DisabledTypeChecker {

    /**
     * 校验登录方式是否在黑名单中
     * @param loginType 登录方式类型
     * @return true: 在黑名单中（应阻止访问），false: 不在黑名单中（允许访问）
     */
    public static boolean isLoginTypeDisabled(int loginType) {
        // A null or empty array means nothing is disabled, so the method returns false.
        if (MGCSharedModel.disableLoginType != null && MGCSharedModel.disableLoginType.length > 0) {
            for (int disabledItem : MGCSharedModel.disableLoginType) {
                if (disabledItem == loginType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 校验事件类型是否在黑名单中
     * @param actionType 事件类型
     * @return true: 在黑名单中（应阻止访问），false: 不在黑名单中（允许访问）
     */
    public static boolean isActionTypeDisabled(int actionType) {
        if (MGCSharedModel.disableActionType != null && MGCSharedModel.disableActionType.length > 0) {
            for (int disabledItem : MGCSharedModel.disableActionType) {
                if (disabledItem == actionType) {
                    return true;
                }
            }
        }
        return false;
    }
}
