/*
 * Gathers what a game's detail page shows around one app: counters, the favorite state, related
 * lists such as announcements, reward records, tasks, tags and server openings, and nested welfare
 * and rebate blocks. The page is one flat holder, and its nested classes TransferenceWelfare,
 * TransferencePlanWelfare and ActivityRebateEntity describe the transfer and rebate parts. Every
 * reference field stays null and every counter 0 until set, so readers must check before use.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a game's detail page shows around the app.
 */
public class PeripheralInformationEntity implements Serializable {
    /**
     * The app these details belong to; 0 means it was never set.
     */
    private int appId;
    /**
     * The transfer welfare block, whose flags and plans are read from TransferenceWelfare.
     */
    private TransferenceWelfare transferenceWelfare;
    /**
     * The counters commentReplyCount, giftBagNum and transactionNum are plain ints with no range
     * check, so negative values pass through unchanged.
     */
    private int commentReplyCount;
    private int giftBagNum;
    private int transactionNum;
    /**
     * Read through getFavorite, not isFavorite; false when never set.
     */
    private boolean favorite;
    /**
     * Related apps; null until set, so readers must check before iterating.
     */
    private List<InterestAppListEntity> interestAppList;
    private List<AnnouncementsEntity> announcementVos;
    /**
     * Reward records of comments, one RewardRecirdsEntity each; null until set.
     */
    private List<RewardRecirdsEntity> rewardRecordVos;
    private TargetStatisticsEntity targetStatistics;
    /**
     * Both this list and surroundKaiFuVo's kaiFuList hold KaifusEntity items; the two are stored
     * separately and nothing keeps them in step.
     */
    private List<KaifusEntity> dynamicKaifus;
    private SurroundKaiFuVoEntity surroundKaiFuVo;
    /**
     * Shared cloud save summary; null until set.
     */
    private UserArchiveShareVoEntity userArchiveShareVo;
    /**
     * Elements are the nested TagListBean type of GameTagsInfo, not TagsEntity.
     */
    private List<GameTagsInfo.TagListBean> tagVos;
    /**
     * Tasks of the game; each TaskInfosEntity may carry a TaskRewardEntity.
     */
    private List<TaskInfosEntity> taskInfoVos;
    /**
     * Null until set; ActivityRebateEntity offers getters only.
     */
    private ActivityRebateEntity activityRebate;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public TransferenceWelfare getTransferenceWelfare() {
        return transferenceWelfare;
    }

    public void setTransferenceWelfare(TransferenceWelfare transferenceWelfare) {
        this.transferenceWelfare = transferenceWelfare;
    }

    public int getCommentReplyCount() {
        return commentReplyCount;
    }

    public void setCommentReplyCount(int commentReplyCount) {
        this.commentReplyCount = commentReplyCount;
    }

    public int getGiftBagNum() {
        return giftBagNum;
    }

    public void setGiftBagNum(int giftBagNum) {
        this.giftBagNum = giftBagNum;
    }

    public int getTransactionNum() {
        return transactionNum;
    }

    public void setTransactionNum(int transactionNum) {
        this.transactionNum = transactionNum;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public List<InterestAppListEntity> getInterestAppList() {
        return interestAppList;
    }

    public void setInterestAppList(List<InterestAppListEntity> interestAppList) {
        this.interestAppList = interestAppList;
    }

    public List<AnnouncementsEntity> getAnnouncementVos() {
        return announcementVos;
    }

    public void setAnnouncementVos(List<AnnouncementsEntity> announcementVos) {
        this.announcementVos = announcementVos;
    }

    public List<RewardRecirdsEntity> getRewardRecordVos() {
        return rewardRecordVos;
    }

    public void setRewardRecordVos(List<RewardRecirdsEntity> rewardRecordVos) {
        this.rewardRecordVos = rewardRecordVos;
    }

    public TargetStatisticsEntity getTargetStatistics() {
        return targetStatistics;
    }

    public void setTargetStatistics(TargetStatisticsEntity targetStatistics) {
        this.targetStatistics = targetStatistics;
    }

    public List<KaifusEntity> getDynamicKaifus() {
        return dynamicKaifus;
    }

    public void setDynamicKaifus(List<KaifusEntity> dynamicKaifus) {
        this.dynamicKaifus = dynamicKaifus;
    }

    public SurroundKaiFuVoEntity getSurroundKaiFuVo() {
        return surroundKaiFuVo;
    }

    public void setSurroundKaiFuVo(SurroundKaiFuVoEntity surroundKaiFuVo) {
        this.surroundKaiFuVo = surroundKaiFuVo;
    }

    public UserArchiveShareVoEntity getUserArchiveShareVo() {
        return userArchiveShareVo;
    }

    public void setUserArchiveShareVo(UserArchiveShareVoEntity userArchiveShareVo) {
        this.userArchiveShareVo = userArchiveShareVo;
    }

    public List<GameTagsInfo.TagListBean> getTagVos() {
        return tagVos;
    }

    public void setTagVos(List<GameTagsInfo.TagListBean> tagVos) {
        this.tagVos = tagVos;
    }

    public List<TaskInfosEntity> getTaskInfoVos() {
        return taskInfoVos;
    }

    public void setTaskInfoVos(List<TaskInfosEntity> taskInfoVos) {
        this.taskInfoVos = taskInfoVos;
    }

    public ActivityRebateEntity getActivityRebate() {
        return activityRebate;
    }

    public void setActivityRebate(ActivityRebateEntity activityRebate) {
        this.activityRebate = activityRebate;
    }

    /** The transfer welfare of a game: whether transfers out and in are open, and its plans. */
    public static class TransferenceWelfare implements Serializable {
        /**
         * The accessors drop the "is" prefix (isOutTransference() and setOutTransference()), so
         * JavaBeans tools see a property outTransference while the field itself is named
         * isOutTransference; field-based mapping uses the field name.
         */
        private boolean isOutTransference;
        /**
         * Same naming as the out flag: property inTransference, field isInTransference; false when
         * never set.
         */
        private boolean isInTransference;
        /**
         * Plans of this welfare; null until set.
         */
        private List<TransferencePlanWelfare> transferencePlanWelfare;

        public boolean isOutTransference() {
            return isOutTransference;
        }

        public void setOutTransference(boolean isOutTransference) {
            this.isOutTransference = isOutTransference;
        }

        public boolean isInTransference() {
            return isInTransference;
        }

        public void setInTransference(boolean isInTransference) {
            this.isInTransference = isInTransference;
        }

        public List<TransferencePlanWelfare> getTransferencePlanWelfare() {
            return transferencePlanWelfare;
        }

        public void setTransferencePlanWelfare(List<TransferencePlanWelfare> transferencePlanWelfare) {
            this.transferencePlanWelfare = transferencePlanWelfare;
        }
    }

    /** One transfer plan: when it ends and what it returns. */
    public static class TransferencePlanWelfare implements Serializable {
        /**
         * endTime and endTimeStr are two separate strings; nothing derives one from the other.
         */
        private String endTime;
        private String endTimeStr;
        /**
         * Income and rate values are held as display text, so no arithmetic is done on them here.
         */
        private String returnIncomeStr;
        private String outRebateRateStr;
        private String inRebateRateStr;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public void setEndTimeStr(String endTimeStr) {
            this.endTimeStr = endTimeStr;
        }

        public String getReturnIncomeStr() {
            return returnIncomeStr;
        }

        public void setReturnIncomeStr(String returnIncomeStr) {
            this.returnIncomeStr = returnIncomeStr;
        }

        public String getOutRebateRateStr() {
            return outRebateRateStr;
        }

        public void setOutRebateRateStr(String outRebateRateStr) {
            this.outRebateRateStr = outRebateRateStr;
        }

        public String getInRebateRateStr() {
            return inRebateRateStr;
        }

        public void setInRebateRateStr(String inRebateRateStr) {
            this.inRebateRateStr = inRebateRateStr;
        }
    }

    /** A recharge-rebate event of the game: its title, its period, the rebate text and how many times it multiplies. */
    public static class ActivityRebateEntity implements Serializable {
        /**
         * This class has getters only, so its fields can only be filled by writing them directly
         * and stay null otherwise.
         */
        private String title;
        private String startingTime;
        private String endTime;
        private String rechargeRebate;
        /**
         * A string, not a number, so a reader must parse a multiple before any calculation.
         */
        private String rebateMultiples;

        public String getTitle() {
            return title;
        }

        public String getStartingTime() {
            return startingTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRechargeRebate() {
            return rechargeRebate;
        }

        public String getRebateMultiples() {
            return rebateMultiples;
        }
    }
}
