package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP standing that a game's VIP gift page reads: the user's VIP value and the level table.
 */
public class VipPrivilegeEntity implements Serializable {
    private UserExtendEntity userExtend;
    private List<UserVipLevelsEntity> userVipLevels;

    public UserExtendEntity getUserExtend() {
        return userExtend;
    }

    public void setUserExtend(UserExtendEntity userExtend) {
        this.userExtend = userExtend;
    }

    public List<UserVipLevelsEntity> getUserVipLevels() {
        return userVipLevels;
    }

    public void setUserVipLevels(List<UserVipLevelsEntity> userVipLevels) {
        this.userVipLevels = userVipLevels;
    }

    /** The user's VIP value (in cents of recharge) and recharge total. */
    public static class UserExtendEntity implements Serializable {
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
}
