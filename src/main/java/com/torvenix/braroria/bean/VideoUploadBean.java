package com.torvenix.braroria.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A video the user uploads or keeps as a draft: the local files, their object-storage places and
 * URLs, the upload state, and what the release form holds (game, description).
 */
@Entity
public class VideoUploadBean {
    @Id(autoincrement = true)
    private Long id;

    private String imagePath;

    private long duration;

    private long size;

    private String compressPath;

    private int uploadStatus;

    private int progress;

    private String videoBucket;

    private String videoObjectKey;

    private String videoPathObjectKeyName;

    private String videoHttp;

    private String imageBucket;

    private String imageObjectKey;

    private String imageHttp;

    private String identification;

    private long userId;

    private int gameId;

    private String description;

    private String uploadTime;

    private long uploadTimeLong;

    private boolean isDraft;

    private long createTime;

    @Generated
    public VideoUploadBean(Long id, String imagePath, long duration, long size, String compressPath, int uploadStatus, int progress, String videoBucket, String videoObjectKey, String videoPathObjectKeyName, String videoHttp, String imageBucket, String imageObjectKey, String imageHttp, String identification, long userId, int gameId, String description, String uploadTime, long uploadTimeLong, boolean isDraft, long createTime) {
        this.id = id;
        this.imagePath = imagePath;
        this.duration = duration;
        this.size = size;
        this.compressPath = compressPath;
        this.uploadStatus = uploadStatus;
        this.progress = progress;
        this.videoBucket = videoBucket;
        this.videoObjectKey = videoObjectKey;
        this.videoPathObjectKeyName = videoPathObjectKeyName;
        this.videoHttp = videoHttp;
        this.imageBucket = imageBucket;
        this.imageObjectKey = imageObjectKey;
        this.imageHttp = imageHttp;
        this.identification = identification;
        this.userId = userId;
        this.gameId = gameId;
        this.description = description;
        this.uploadTime = uploadTime;
        this.uploadTimeLong = uploadTimeLong;
        this.isDraft = isDraft;
        this.createTime = createTime;
    }

    @Generated
    public VideoUploadBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getCompressPath() {
        return this.compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public int getUploadStatus() {
        return this.uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getVideoBucket() {
        return this.videoBucket;
    }

    public void setVideoBucket(String videoBucket) {
        this.videoBucket = videoBucket;
    }

    public String getVideoObjectKey() {
        return this.videoObjectKey;
    }

    public void setVideoObjectKey(String videoObjectKey) {
        this.videoObjectKey = videoObjectKey;
    }

    public String getVideoPathObjectKeyName() {
        return this.videoPathObjectKeyName;
    }

    public void setVideoPathObjectKeyName(String videoPathObjectKeyName) {
        this.videoPathObjectKeyName = videoPathObjectKeyName;
    }

    public String getVideoHttp() {
        return this.videoHttp;
    }

    public void setVideoHttp(String videoHttp) {
        this.videoHttp = videoHttp;
    }

    public String getImageBucket() {
        return this.imageBucket;
    }

    public void setImageBucket(String imageBucket) {
        this.imageBucket = imageBucket;
    }

    public String getImageObjectKey() {
        return this.imageObjectKey;
    }

    public void setImageObjectKey(String imageObjectKey) {
        this.imageObjectKey = imageObjectKey;
    }

    public String getImageHttp() {
        return this.imageHttp;
    }

    public void setImageHttp(String imageHttp) {
        this.imageHttp = imageHttp;
    }

    public String getIdentification() {
        return this.identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getGameId() {
        return this.gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public boolean getIsDraft() {
        return this.isDraft;
    }

    public void setIsDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
