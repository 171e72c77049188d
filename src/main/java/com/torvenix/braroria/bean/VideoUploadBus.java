/*
 * Carries one upload's progress as plain fields with no logic: the local file path, an int
 * progress, a long current size and a once flag. identification has the same String form as
 * VideoUploadBean.identification, so a receiver compares the two with equals.
 */
package com.torvenix.braroria.bean;

/**
 * Progress of a video upload, matched to its row by identification.
 */
public class VideoUploadBus {
    private String localFile;
    private int progress;
    private boolean once;
    /**
     * Kept as a long, like VideoUploadBean.size, so values beyond the int range still fit.
     */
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
