package com.torvenix.pellanix.sandbox.bean;

import com.bamen.bean.PackageAppData;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The sandbox's saved list of 64-bit apps (kept as JSON in the mod data file): the launcher
 * records of the apps installed through the 64-bit companion and their download records.
 */
public class Base64Entity {
    public ArrayList<PackageAppData> base64InstallApp;
    public List<AppInfo> appInfo;
}
