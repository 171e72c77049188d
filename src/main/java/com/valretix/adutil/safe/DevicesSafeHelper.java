/*
 * Decides whether the device can supply advertising identifiers and, if it can, fetches them.
 * isSupport walks the BaseInfo entries in miitInfo, and isMiitSupport accepts an entry only when
 * every listed class loads and every listed asset file exists. The first accepted entry is kept in
 * supporterInfo. getIds runs that check, turns the kept entry into a helper through getHelper,
 * hands it the caller's AppIdsUpdater and starts the fetch. When nothing matches, getIds reports
 * an empty APPIDS instead.
 */
package com.valretix.adutil.safe;

import android.content.Context;

import com.valretix.adutil.safe.base.APPIDS;
import com.valretix.adutil.safe.base.AppIdsUpdater;
import com.valretix.adutil.safe.base.BaseInfo;
import com.valretix.adutil.safe.base.BaseMiiHelper;
import com.valretix.adutil.safe.info.MiitInfo13;
import com.valretix.adutil.safe.miit.MiitHelper13;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.PackageChecker;

import java.util.ArrayList;
import java.util.List;

public class DevicesSafeHelper {

    public static final String TAG = "ValretixAds_DevicesSafeHelper";

    /**
     * Candidate identifier sources, checked in insertion order; the constructor adds only a
     * MiitInfo13.
     */
    public List<BaseInfo> miitInfo;
    /**
     * isSupport writes the first matching entry here and never resets it, so after a failed check
     * this still holds an earlier match.
     */
    public BaseInfo supporterInfo = null;

    public static DevicesSafeHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final DevicesSafeHelper instance = new DevicesSafeHelper();

        public static DevicesSafeHelper getInstance() {
            return instance;
        }
    }

    public DevicesSafeHelper() {
        miitInfo = new ArrayList<>();
        miitInfo.add(new MiitInfo13());
    }

    /**
     * 查询当前设备是否支持
     *
     * @param context application context
     * @return 当前设备是否支持
     */
    public boolean isSupport(Context context) {
        // The first match wins, so the order of miitInfo decides which source is used.
        for (BaseInfo info : miitInfo) {
            if (isMiitSupport(info, context)) {
                supporterInfo = info;
                return true;
            }
        }
        return false;
    }

    /**
     * 获取Devices相关信息，OAID，VAID等
     *
     * @param context application context
     */
    public void getIds(Context context, AppIdsUpdater updater) throws Exception {
        // isSupport runs again on every call, which refreshes supporterInfo before it is read
        // below.
        if (isSupport(context)) {
            LogUtil.d(TAG, "support");
            if (supporterInfo != null) {
                BaseMiiHelper helper = getHelper(supporterInfo);
                if (helper != null) {
                    helper.init(context);
                    helper.setAppIdsUpdate(updater);
                    helper.getDeviceIds(context);
                    return;
                }
            }
            // Reached when getHelper maps no helper to the entry; the updater is then never
            // called.
            LogUtil.d(TAG, "support, but supporter is null ??!!");
        } else {
            LogUtil.d(TAG, "not support");
            // All three fields of the new APPIDS are null, so the caller learns of no support
            // through an empty result rather than an exception.
            updater.onCatch(new APPIDS());
        }
    }

    /**
     * Returns a new helper on each call; only MiitInfo13 is mapped, and any other entry gives
     * null.
     */
    public BaseMiiHelper getHelper(BaseInfo info) {
        if (info instanceof MiitInfo13)
            return new MiitHelper13();

        return null;
    }

    private boolean isMiitSupport(BaseInfo info, Context context) {
        // A null class list skips the class check; the first name that fails to load rejects the
        // entry at once.
        if (info.getClassName() != null) {
            for (String str : info.getClassName()) {
                try {
                    Class.forName(str);
                } catch (ClassNotFoundException e) {
                    return false;
                }
            }
        }

        // Every asset name must exist in the app's assets for the entry to qualify.
        for (String str : info.getAssert()) {
            if (!PackageChecker.isAssetsFileExist(context, str)) {
                return false;
            }
        }
        return true;
    }

}
