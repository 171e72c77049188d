/*
 * Holds a user's VIP standing in three parts, each filled in through setters: an extend record
 * with the VIP value and recharge total, a table of levels with the amount each one needs, and a
 * list of privileges. The beans only store values and check nothing, so any field that is not set
 * stays null or zero. Each nested type implements Serializable, which the outer class needs in
 * order to be serialized with those fields filled in.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's VIP standing: recharge total, the level table and the privileges of the user's level.
 */
public class VipPricilegeBean implements Serializable {
    /**
     * Null until setUserExtend is called. Its nested type is separate from the same-named one in
     * VipPrivilegeEntity, so an object of one cannot be passed where the other is expected.
     */
    private UserExtendEntity userExtend;
    /**
     * The getter returns this list itself, so a caller that edits the list also changes the bean.
     */
    private List<UserVipLevelsEntity> userVipLevels;
    private List<UserVipPrivilegeVoEntity> userVipPrivilegeVo;

    public UserExtendEntity getUserExtend() {
        return userExtend;
    }

    public void setUserExtend(UserExtendEntity userExtend) {
        this.userExtend = userExtend;
    }

    /**
     * Returns null if the list was never set, so a caller that loops over it needs a null check
     * first.
     */
    public List<UserVipLevelsEntity> getUserVipLevels() {
        return userVipLevels;
    }

    public void setUserVipLevels(List<UserVipLevelsEntity> userVipLevels) {
        this.userVipLevels = userVipLevels;
    }

    public List<UserVipPrivilegeVoEntity> getUserVipPrivilegeVo() {
        return userVipPrivilegeVo;
    }

    public void setUserVipPrivilegeVo(List<UserVipPrivilegeVoEntity> userVipPrivilegeVo) {
        this.userVipPrivilegeVo = userVipPrivilegeVo;
    }

    /** The user's VIP value (in cents of recharge) and recharge total. */
    public static class UserExtendEntity implements Serializable {
        /**
         * An int, so the largest value it can hold is 2147483647.
         */
        private int vipValue;
        private String totalRechargeStr;

        public int getVipValue() {
            return vipValue;
        }

        public void setVipValue(int vipValue) {
            this.vipValue = vipValue;
        }

        public String getTotalRechargeStr() {
            return totalRechargeStr;
        }

        public void setTotalRechargeStr(String totalRechargeStr) {
            this.totalRechargeStr = totalRechargeStr;
        }
    }

    /** One VIP level and the recharge it needs (in cents). */
    public static class UserVipLevelsEntity implements Serializable {
        private int level;
        /**
         * With the unit in cents, a level that needs 500.00 is stored here as 50000.
         */
        private int neededAmount;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getNeededAmount() {
            return neededAmount;
        }

        public void setNeededAmount(int neededAmount) {
            this.neededAmount = neededAmount;
        }
    }

    /** One privilege of a VIP level. */
    public static class UserVipPrivilegeVoEntity implements Serializable {
        /**
         * name, icon, privilege and jumpUrl have setters. privilegeName, introduce and
         * detailsImage below have only getters, so code outside this class can read them but not
         * change them.
         */
        private String name;
        private String icon;
        private String privilege;
        private String jumpUrl;
        private String privilegeName;
        private String introduce;
        private String detailsImage;

        public String getPrivilegeName() {
            return privilegeName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getDetailsImage() {
            return detailsImage;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPrivilege() {
            return privilege;
        }

        public void setPrivilege(String privilege) {
            this.privilege = privilege;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        // The VIP center's privilege grid: code, the level that unlocks it, its text, colour and
        // small icon, and the user's current level (set by the screen).
        private String code;
        private String desc;
        private String titleColor;
        /**
         * Has no setter, unlike currentLevel, so only currentLevel can be changed on an existing
         * object.
         */
        private int level;
        private int currentLevel;
        /**
         * Has only a getter, so an object built without this value reads 0.
         */
        private int functionFlag;
        private String smallIcon;

        public String getSmallIcon() {
            return smallIcon;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public int getLevel() {
            return level;
        }

        public int getCurrentLevel() {
            return currentLevel;
        }

        public void setCurrentLevel(int currentLevel) {
            this.currentLevel = currentLevel;
        }

        public int getFunctionFlag() {
            return functionFlag;
        }
    }
}
