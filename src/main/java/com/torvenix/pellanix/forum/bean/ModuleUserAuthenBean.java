package com.torvenix.pellanix.forum.bean;

/**
 * Whether a module (moduleCode) asks for real-name verification and whether the user has it:
 * realNameSwitch is "on" when the module asks for it; status 1 means verified.
 */
public class ModuleUserAuthenBean {
    private String realNameSwitch;
    private int status;
    // The authentication type.
    private int type;

    public int getType() {
        return type;
    }

    public String getRealNameSwitch() {
        return realNameSwitch;
    }

    public void setRealNameSwitch(String realNameSwitch) {
        this.realNameSwitch = realNameSwitch;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
