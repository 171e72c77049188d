/*
 * Declares the sandbox's app data source. The three listing calls return jdeferred promises that
 * resolve with a list or reject with a Throwable and report no progress. Adding and removing an
 * app return their result directly.
 */
package com.torvenix.pellanix.sandbox.modifier;

import android.content.Context;

import com.bamen.bean.AppData;
import com.bamen.bean.AppInfoLite;
import com.torvenix.pellanix.sandbox.bean.SandboxAppInfo;
import com.torvenix.shahe.c.InstallResult;

import java.io.File;
import java.util.List;

import org.jdeferred.Promise;

public interface AppDataSource {

    Promise<List<AppData>, Throwable, Void> getShaheApps();

    Promise<List<SandboxAppInfo>, Throwable, Void> getInstalledApps(Context context);


    Promise<List<SandboxAppInfo>, Throwable, Void> getStorageApps(Context context, File packageFile);


    InstallResult addShaheApp(AppInfoLite content);


    boolean removeShaheApp(String packageName, int userId);


}
