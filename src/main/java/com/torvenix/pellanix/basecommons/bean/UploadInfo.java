package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Where uploads of a module go: the buckets and paths of the object storage.
 */
public class UploadInfo implements Serializable {
    private String imagesBucket;
    private String imagesUploadPath;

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
