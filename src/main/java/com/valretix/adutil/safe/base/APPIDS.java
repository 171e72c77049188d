/*
 * Holds the three identifier strings that are passed to AppIdsUpdater.onCatch; each stays null
 * until set, and an all-null object means no source supported the device.
 */
package com.valretix.adutil.safe.base;

public class APPIDS {

    public String OAID, VAID, AAID;

    public APPIDS() {
        OAID = null;
        VAID = null;
        AAID = null;
    }

    public String getAAID() {
        return AAID;
    }

    public void setAAID(String AAID) {
        this.AAID = AAID;
    }

    public String getOAID() {
        return OAID;
    }

    public void setOAID(String OAID) {
        this.OAID = OAID;
    }

    public String getVAID() {
        return VAID;
    }

    public void setVAID(String VAID) {
        this.VAID = VAID;
    }
}
