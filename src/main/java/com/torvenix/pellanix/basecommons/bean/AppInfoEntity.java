/*
 * Holds one app record as a flat set of nested beans, lists and plain values. Each member is a
 * getter/setter pair that stores or returns its value with no checks, copying or derived values.
 * Callers fill it field by field and read only the parts they need, so every object or list field
 * may be null and every number may be 0. Java serialization writes the whole object graph except
 * the transient download state. That graph includes the nested static AppBtExtend. No
 * serialVersionUID is declared, so the JVM derives one from the class's members, and adding or
 * removing a field changes it.
 */
package com.torvenix.pellanix.basecommons.bean;

import com.torvenix.downframework.data.entity.AppInfo;
import java.io.Serializable;
import java.util.List;

/**
 * An app as the server's lists and detail pages give it: the app itself, its packages and the parts shown around it; downloadAppInfo is its download state on this device, not sent.
 */
public class AppInfoEntity implements Serializable {
    /**
     * Default 0 until setId is called; a reader cannot tell that apart from a real id of 0.
     */
    private int id;
    /**
     * The fields below are independent: nothing here fills one from another, so an object may, for
     * example, have appDetail set while app is null.
     */
    private AppEntity app;
    private AppPackageEntity androidPackage;
    private AppPackageHEntity appPackageH5;
    private AppDetailEntity appDetail;
    private AppCountEntity appCount;
    private CategoryEntity category;
    private List<TagsEntity> tags;
    private List<AppCornerMarkEntity> appCornerMarks;
    private List<AppKeywordsEntity> appKeywords;
    private List<AppScreenshotsEntity> appScreenshots;
    /**
     * appVersionRecords and appResultList hold the same element type but are separate lists;
     * setting one leaves the other untouched.
     */
    private List<AppVersionRecordsEntity> appVersionRecords;
    private AppVideoEntity appVideo;
    private AppScriptEntity appScript;
    private AppBtExtend appBtExtend;
    private UserInfoEntity userDetail;
    private BiuAppEntity biuApp;
    private List<BiuAppUpgradeRecordEntity> biuAppUpgradeRecords;
    private KaifusEntity kaifu;
    private NewAppSubscription newAppSubscription;
    private DiscountAndAmountInfo discountAndAmountInfo;
    private List<AppVersionRecordsEntity> appResultList;
    /**
     * Plain int, 0 until set. openServiceDate beside it is text, and neither is checked against
     * the other.
     */
    private int openServiceStatus;
    private String openServiceDate;
    /**
     * hotSubscription is an int and subscriptionDate is text; both keep whatever value was set,
     * with no range or format check.
     */
    private int hotSubscription;
    private String subscriptionDate;
    private String jumpUrl;
    /**
     * A float holds about seven significant digits as a binary fraction, so 8.1f prints as
     * 8.100000381469727 once widened to double; round before display.
     */
    private float totalScore;
    /**
     * false until setFlag(true) is called.
     */
    private boolean flag;
    /**
     * Marked transient, so Java serialization skips it: a copy read back from a stream has null
     * here even if the sender had it set. It also means AppInfo need not be Serializable for this
     * object to serialize.
     */
    private transient AppInfo downloadAppInfo;
    private List<AppPromoteImagesEntity> appPromoteImages;
    /** The version of the details answer; an answer without an app and with a version is unchanged. */
    private long resultVersion;
    /** How many users asked for an update of a shared app. */
    private int upgradingDemandUsers;
    /** The one-yuan VIP gift bags of the app (one-yuan zone). */
    private List<VipGiftBagEntity> vipGiftBags;
    /** The vouchers of the app (zero-yuan zone). */
    private List<AppVoucherEntity> vouchers;

    /**
     * No setter is declared for this field, nor for vouchers, upgradingDemandUsers or
     * resultVersion. Java callers can only read these four, and they hold null or 0 unless filled
     * directly through the field.
     */
    public List<VipGiftBagEntity> getVipGiftBags() {
        return vipGiftBags;
    }

    public List<AppVoucherEntity> getVouchers() {
        return vouchers;
    }

    public int getUpgradingDemandUsers() {
        return upgradingDemandUsers;
    }

    /**
     * A long, so values beyond int range are kept; 0 when never filled.
     */
    public long getResultVersion() {
        return resultVersion;
    }

    public List<AppPromoteImagesEntity> getAppPromoteImages() {
        return appPromoteImages;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getAppPromoteImages; every list setter in this class behaves the same way.
     */
    public void setAppPromoteImages(List<AppPromoteImagesEntity> appPromoteImages) {
        this.appPromoteImages = appPromoteImages;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * May return null, since no default object is created here; check before reading its members.
     */
    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    /**
     * The H5 package is a separate object from androidPackage; either, both or neither may be set.
     */
    public AppPackageHEntity getAppPackageH5() {
        return appPackageH5;
    }

    public void setAppPackageH5(AppPackageHEntity appPackageH5) {
        this.appPackageH5 = appPackageH5;
    }

    public AppDetailEntity getAppDetail() {
        return appDetail;
    }

    public void setAppDetail(AppDetailEntity appDetail) {
        this.appDetail = appDetail;
    }

    public AppCountEntity getAppCount() {
        return appCount;
    }

    public void setAppCount(AppCountEntity appCount) {
        this.appCount = appCount;
    }

    public CategoryEntity getCategory() {
        return category;
    }

    public void setCategory(CategoryEntity category) {
        this.category = category;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagsEntity> tags) {
        this.tags = tags;
    }

    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }

    public List<AppKeywordsEntity> getAppKeywords() {
        return appKeywords;
    }

    public void setAppKeywords(List<AppKeywordsEntity> appKeywords) {
        this.appKeywords = appKeywords;
    }

    public List<AppScreenshotsEntity> getAppScreenshots() {
        return appScreenshots;
    }

    public void setAppScreenshots(List<AppScreenshotsEntity> appScreenshots) {
        this.appScreenshots = appScreenshots;
    }

    public List<AppVersionRecordsEntity> getAppVersionRecords() {
        return appVersionRecords;
    }

    public void setAppVersionRecords(List<AppVersionRecordsEntity> appVersionRecords) {
        this.appVersionRecords = appVersionRecords;
    }

    public AppVideoEntity getAppVideo() {
        return appVideo;
    }

    public void setAppVideo(AppVideoEntity appVideo) {
        this.appVideo = appVideo;
    }

    public AppScriptEntity getAppScript() {
        return appScript;
    }

    public void setAppScript(AppScriptEntity appScript) {
        this.appScript = appScript;
    }

    /**
     * The same nested type is used by AppPackageEntity, so this object and a package may share one
     * instance or hold different ones.
     */
    public AppBtExtend getAppBtExtend() {
        return appBtExtend;
    }

    public void setAppBtExtend(AppBtExtend appBtExtend) {
        this.appBtExtend = appBtExtend;
    }

    public UserInfoEntity getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserInfoEntity userDetail) {
        this.userDetail = userDetail;
    }

    public BiuAppEntity getBiuApp() {
        return biuApp;
    }

    public void setBiuApp(BiuAppEntity biuApp) {
        this.biuApp = biuApp;
    }

    public List<BiuAppUpgradeRecordEntity> getBiuAppUpgradeRecords() {
        return biuAppUpgradeRecords;
    }

    public void setBiuAppUpgradeRecords(List<BiuAppUpgradeRecordEntity> biuAppUpgradeRecords) {
        this.biuAppUpgradeRecords = biuAppUpgradeRecords;
    }

    /** The day shown as the sticky header of the new-game list. */
    private String date;

    /**
     * Null until setDate; kept as text without parsing.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public KaifusEntity getKaifu() {
        return kaifu;
    }

    public void setKaifu(KaifusEntity kaifu) {
        this.kaifu = kaifu;
    }

    public NewAppSubscription getNewAppSubscription() {
        return newAppSubscription;
    }

    public void setNewAppSubscription(NewAppSubscription newAppSubscription) {
        this.newAppSubscription = newAppSubscription;
    }

    public DiscountAndAmountInfo getDiscountAndAmountInfo() {
        return discountAndAmountInfo;
    }

    public void setDiscountAndAmountInfo(DiscountAndAmountInfo discountAndAmountInfo) {
        this.discountAndAmountInfo = discountAndAmountInfo;
    }

    public List<AppVersionRecordsEntity> getAppResultList() {
        return appResultList;
    }

    public void setAppResultList(List<AppVersionRecordsEntity> appResultList) {
        this.appResultList = appResultList;
    }

    public int getOpenServiceStatus() {
        return openServiceStatus;
    }

    public void setOpenServiceStatus(int openServiceStatus) {
        this.openServiceStatus = openServiceStatus;
    }

    public String getOpenServiceDate() {
        return openServiceDate;
    }

    public void setOpenServiceDate(String openServiceDate) {
        this.openServiceDate = openServiceDate;
    }

    public int getHotSubscription() {
        return hotSubscription;
    }

    public void setHotSubscription(int hotSubscription) {
        this.hotSubscription = hotSubscription;
    }

    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public void setSubscriptionDate(String subscriptionDate) {
        this.subscriptionDate = subscriptionDate;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Null after deserialization or before setDownloadAppInfo; it must be set again on each
     * deserialized copy for download state to be seen there.
     */
    public AppInfo getDownloadAppInfo() {
        return downloadAppInfo;
    }

    public void setDownloadAppInfo(AppInfo downloadAppInfo) {
        this.downloadAppInfo = downloadAppInfo;
    }

    /**
     * Default false. Its getter is named hasGetReminder, the same as the field, which Java allows
     * because fields and methods have separate namespaces; bean tools that look for get or is
     * prefixes will not find it.
     */
    private boolean hasGetReminder;

    /** Whether the user asked to be reminded of the server opening. */
    public boolean hasGetReminder() {
        return hasGetReminder;
    }

    public void setHasGetReminder(boolean hasGetReminder) {
        this.hasGetReminder = hasGetReminder;
    }

    /** The welfare texts of an app with an extended (BT) package. */
    public static class AppBtExtend implements Serializable {
        /**
         * Four free-text fields with no checks; any may be null. The class is static, so it holds
         * no reference to an outer AppInfoEntity and can be used on its own, as AppPackageEntity
         * does.
         */
        private String welfareKeyword;
        private String welfareIntroduction;
        private String welfareDetails;
        private String vipIntroduction;

        public String getWelfareKeyword() {
            return welfareKeyword;
        }

        public void setWelfareKeyword(String welfareKeyword) {
            this.welfareKeyword = welfareKeyword;
        }

        public String getWelfareIntroduction() {
            return welfareIntroduction;
        }

        public void setWelfareIntroduction(String welfareIntroduction) {
            this.welfareIntroduction = welfareIntroduction;
        }

        public String getWelfareDetails() {
            return welfareDetails;
        }

        public void setWelfareDetails(String welfareDetails) {
            this.welfareDetails = welfareDetails;
        }

        public String getVipIntroduction() {
            return vipIntroduction;
        }

        public void setVipIntroduction(String vipIntroduction) {
            this.vipIntroduction = vipIntroduction;
        }
    }
}
