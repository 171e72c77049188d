package com.torvenix.shahe.c;

/**
 * Stand-in for the sandbox engine's result of installing an app in the sandbox (the engine is not
 * rebuilt here).
 */
public class InstallResult {

    public boolean isSuccess;
    public boolean isUpdate;
    public String packageName;
    public String error;

    public static InstallResult makeFailure(String error) {
        InstallResult result = new InstallResult();
        result.error = error;
        return result;
    }
}
