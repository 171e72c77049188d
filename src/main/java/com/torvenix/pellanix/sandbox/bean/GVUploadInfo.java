/*
 * Carries a temporary upload grant for object storage as a plain mutable bean: a key id, key
 * secret and security token with their expiration, plus a bucket and upload path for game archives
 * and a second pair for images. Each field is a String read and written through its own getter and
 * setter with no checks, so any of them stays null until set. It implements Serializable but
 * declares no serialVersionUID.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/**
 * The object storage's upload grant: temporary keys, and where archives and images go.
 */
public class GVUploadInfo implements Serializable {
    /**
     * The first four fields belong together as one credential; expiration is kept as an unparsed
     * String, so nothing here tells whether the grant has lapsed.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
    /**
     * Bucket and path come in pairs, one pair for game archives and one for images, and each pair
     * is set on its own.
     */
    private String gameArchiveBucket;
    private String gameArchiveUploadPath;
    private String imagesBucket;
    private String imagesUploadPath;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getGameArchiveBucket() {
        return gameArchiveBucket;
    }

    public void setGameArchiveBucket(String gameArchiveBucket) {
        this.gameArchiveBucket = gameArchiveBucket;
    }

    public String getGameArchiveUploadPath() {
        return gameArchiveUploadPath;
    }

    public void setGameArchiveUploadPath(String gameArchiveUploadPath) {
        this.gameArchiveUploadPath = gameArchiveUploadPath;
    }

    public String getImagesBucket() {
        return imagesBucket;
    }

    public void setImagesBucket(String imagesBucket) {
        this.imagesBucket = imagesBucket;
    }

    public String getImagesUploadPath() {
        return imagesUploadPath;
    }

    public void setImagesUploadPath(String imagesUploadPath) {
        this.imagesUploadPath = imagesUploadPath;
    }
}
