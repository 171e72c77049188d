package com.pellanix.greendaolib.bean;

import com.pellanix.greendaolib.db.StringListConverter;
import java.io.Serializable;
import java.util.List;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * An app the user shares: what is uploaded and how far the upload is.
 */
@Entity
public class AppShareInfo implements Serializable {
    @Id(autoincrement = true)
    private Long id;

    private long userId;

    private int appId;

    private int status;

    private int progress;

    private String name;

    private String packageName;

    private byte[] icon;

    private String httpAppIcon;

    private String uploadImgIcon;

    private String introduction;

    private String features;

    private String version;

    private String versionCode;

    private String size;

    private String signature;

    private String identification;

    private int sixtyFourSign;

    private String apkLocalFile;

    private String apkBucket;

    private String apkObjectKey;

    private boolean apkUploadOver;

    private String imgBucket;

    private boolean imgUploadOver;

    @Convert(converter = StringListConverter.class, columnType = String.class)
    private List<String> uploadImgKeys;

    @Convert(converter = StringListConverter.class, columnType = String.class)
    private List<String> localImgPaths;

    @Convert(converter = StringListConverter.class, columnType = String.class)
    private List<String> addedTagList;

    private String uploadTime;

    private long uploadTimeLong;

    private String updatePackageVersion;

    private String updatePackageVersionCode;

    private String updatePackageSize;

    private String updateContent;
    /** A local image path the user picked as the icon, shown before the stored icon. */
    private String customIcon;

    @Generated
    public AppShareInfo(Long id, long userId, int appId, int status, int progress, String name, String packageName, byte[] icon, String httpAppIcon, String uploadImgIcon, String introduction, String features, String version, String versionCode, String size, String signature, String identification, int sixtyFourSign, String apkLocalFile, String apkBucket, String apkObjectKey, boolean apkUploadOver, String imgBucket, boolean imgUploadOver, List<String> uploadImgKeys, List<String> localImgPaths, List<String> addedTagList, String uploadTime, long uploadTimeLong, String updatePackageVersion, String updatePackageVersionCode, String updatePackageSize, String updateContent, String customIcon) {
        this.id = id;
        this.userId = userId;
        this.appId = appId;
        this.status = status;
        this.progress = progress;
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
        this.httpAppIcon = httpAppIcon;
        this.uploadImgIcon = uploadImgIcon;
        this.introduction = introduction;
        this.features = features;
        this.version = version;
        this.versionCode = versionCode;
        this.size = size;
        this.signature = signature;
        this.identification = identification;
        this.sixtyFourSign = sixtyFourSign;
        this.apkLocalFile = apkLocalFile;
        this.apkBucket = apkBucket;
        this.apkObjectKey = apkObjectKey;
        this.apkUploadOver = apkUploadOver;
        this.imgBucket = imgBucket;
        this.imgUploadOver = imgUploadOver;
        this.uploadImgKeys = uploadImgKeys;
        this.localImgPaths = localImgPaths;
        this.addedTagList = addedTagList;
        this.uploadTime = uploadTime;
        this.uploadTimeLong = uploadTimeLong;
        this.updatePackageVersion = updatePackageVersion;
        this.updatePackageVersionCode = updatePackageVersionCode;
        this.updatePackageSize = updatePackageSize;
        this.updateContent = updateContent;
        this.customIcon = customIcon;
    }

    @Generated
    public AppShareInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getAppId() {
        return this.appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public byte[] getIcon() {
        return this.icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public String getHttpAppIcon() {
        return this.httpAppIcon;
    }

    public void setHttpAppIcon(String httpAppIcon) {
        this.httpAppIcon = httpAppIcon;
    }

    public String getUploadImgIcon() {
        return this.uploadImgIcon;
    }

    public void setUploadImgIcon(String uploadImgIcon) {
        this.uploadImgIcon = uploadImgIcon;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFeatures() {
        return this.features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIdentification() {
        return this.identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public int getSixtyFourSign() {
        return this.sixtyFourSign;
    }

    public void setSixtyFourSign(int sixtyFourSign) {
        this.sixtyFourSign = sixtyFourSign;
    }

    public String getApkLocalFile() {
        return this.apkLocalFile;
    }

    public void setApkLocalFile(String apkLocalFile) {
        this.apkLocalFile = apkLocalFile;
    }

    public String getApkBucket() {
        return this.apkBucket;
    }

    public void setApkBucket(String apkBucket) {
        this.apkBucket = apkBucket;
    }

    public String getApkObjectKey() {
        return this.apkObjectKey;
    }

    public void setApkObjectKey(String apkObjectKey) {
        this.apkObjectKey = apkObjectKey;
    }

    public boolean getApkUploadOver() {
        return this.apkUploadOver;
    }

    public void setApkUploadOver(boolean apkUploadOver) {
        this.apkUploadOver = apkUploadOver;
    }

    public String getImgBucket() {
        return this.imgBucket;
    }

    public void setImgBucket(String imgBucket) {
        this.imgBucket = imgBucket;
    }

    public boolean getImgUploadOver() {
        return this.imgUploadOver;
    }

    public void setImgUploadOver(boolean imgUploadOver) {
        this.imgUploadOver = imgUploadOver;
    }

    public List<String> getUploadImgKeys() {
        return this.uploadImgKeys;
    }

    public void setUploadImgKeys(List<String> uploadImgKeys) {
        this.uploadImgKeys = uploadImgKeys;
    }

    public List<String> getLocalImgPaths() {
        return this.localImgPaths;
    }

    public void setLocalImgPaths(List<String> localImgPaths) {
        this.localImgPaths = localImgPaths;
    }

    public List<String> getAddedTagList() {
        return this.addedTagList;
    }

    public void setAddedTagList(List<String> addedTagList) {
        this.addedTagList = addedTagList;
    }

    public String getUploadTime() {
        return this.uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getUploadTimeLong() {
        return this.uploadTimeLong;
    }

    public void setUploadTimeLong(long uploadTimeLong) {
        this.uploadTimeLong = uploadTimeLong;
    }

    public String getUpdatePackageVersion() {
        return this.updatePackageVersion;
    }

    public void setUpdatePackageVersion(String updatePackageVersion) {
        this.updatePackageVersion = updatePackageVersion;
    }

    public String getUpdatePackageVersionCode() {
        return this.updatePackageVersionCode;
    }

    public void setUpdatePackageVersionCode(String updatePackageVersionCode) {
        this.updatePackageVersionCode = updatePackageVersionCode;
    }

    public String getUpdatePackageSize() {
        return this.updatePackageSize;
    }

    public void setUpdatePackageSize(String updatePackageSize) {
        this.updatePackageSize = updatePackageSize;
    }

    public String getUpdateContent() {
        return this.updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getCustomIcon() {
        return this.customIcon;
    }

    public void setCustomIcon(String customIcon) {
        this.customIcon = customIcon;
    }

}
