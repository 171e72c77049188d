package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/**
 * What a game offers in the MOD: the cloud archive (installPosition 0: the game installs in the MOD) and the accelerator (startForeignAccelerator 1, with its plug-in's name).
 */
public class AccelerateOrCloudEntity implements Serializable {
    private int installPosition;
    private int startForeignAccelerator;
    private String acceleratorPlugInName;

    public int getInstallPosition() {
        return installPosition;
    }

    public void setInstallPosition(int installPosition) {
        this.installPosition = installPosition;
    }

    public int getStartForeignAccelerator() {
        return startForeignAccelerator;
    }

    public void setStartForeignAccelerator(int startForeignAccelerator) {
        this.startForeignAccelerator = startForeignAccelerator;
    }

    public String getAcceleratorPlugInName() {
        return acceleratorPlugInName;
    }

    public void setAcceleratorPlugInName(String acceleratorPlugInName) {
        this.acceleratorPlugInName = acceleratorPlugInName;
    }
}
