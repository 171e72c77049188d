package com.torvenix.pellanix.sandbox.bean.event;

import java.io.Serializable;

/**
 * The progress of the Google framework's download for the sandbox (type 2: downloading), in percent.
 */
public class GoogleProgressEvent implements Serializable {
    private int type;
    private int progress;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
