package com.modifier.aidl;

import com.bamen.bean.AppData;

import java.util.List;

/**
 * Stand-in for the sandbox engine's event with the games installed in its 64-bit companion (the
 * engine is not rebuilt here): posted on the default EventBus in answer to the app's list request.
 */
public class Mod64AppDatasEventBus {
    public List<AppData> appDatas;

    public Mod64AppDatasEventBus(List<AppData> appDatas) {
        this.appDatas = appDatas;
    }
}
