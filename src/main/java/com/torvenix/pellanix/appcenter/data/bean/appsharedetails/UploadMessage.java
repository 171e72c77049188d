package com.torvenix.pellanix.appcenter.data.bean.appsharedetails;

/**
 * The progress of an apk upload, posted on the event bus: which file and upload (identification,
 * objectKey), how far it is (percent and bytes), and whether it is the first report of the upload.
 */
public class UploadMessage {
    private String localFile;
    private int progress;
    private boolean once;
    private String objectKey;
    private long currentSize;
    private String identification;

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean getOnce() {
        return once;
    }

    public void setOnce(boolean once) {
        this.once = once;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }
}
