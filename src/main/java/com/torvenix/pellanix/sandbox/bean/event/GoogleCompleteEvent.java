package com.torvenix.pellanix.sandbox.bean.event;

import java.io.File;

/**
 * The Google framework's download for the sandbox ended: the file downloaded last, or null when
 * it failed.
 */
public class GoogleCompleteEvent {
    private final File downFile;

    public GoogleCompleteEvent(File downFile) {
        this.downFile = downFile;
    }

    public File getDownFile() {
        return downFile;
    }
}
