/*
 * Keeps per-day play time, a per-user daily amount and a few flags in one SharedPreferences file,
 * all through static methods and static state. init must run first: most methods fall back to
 * defaults or skip writing while prefs is null, but getTodayPlayTime reads it directly. The
 * amounts are stored as one Gson JSON map keyed by the current user, whose key comes from the
 * saved ThirdUser. Day boundaries come from the string that getTodayDate returns.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mgc.leto.game.base.bean.ThirdUser;
import com.mgc.leto.game.base.mgc.bean.LocalUserArpuBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 用户游戏数据已播放时间、付费金额本地存储
 */
public class PlayStatsStore {

    public static final String PRFS_APP_CONFIG_VERSION = "prfs_app_config_version";
    public static final String PRFS_TODAY_PLAY_TOTAL_TIME = "prfs_today_play_total_time_";
    public static final String PRFS_USER_ARPU_INFO = "prfs_user_arpu_info";
    public static final String PRFS_THIRD_USER_INFO = "prfs_third_user_info";
    public static final String PRFS_THIRDPARTY_SHOW_TOAST = "prfs_thirdparty_show_toast";
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.getDefault());
    public static SharedPreferences prefs;
    public static Map<String, List<LocalUserArpuBean>> arpuCache = new HashMap<>();

    /**
     * Only the first call opens the preferences file, which is named after this class. Later calls
     * keep that instance, even when they pass another Context.
     */
    public static synchronized void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PlayStatsStore.class.getName(), Context.MODE_PRIVATE);
        }
    }

    public static void saveThirdUser(ThirdUser thirdUser) {
        putString2(PRFS_THIRD_USER_INFO, new Gson().toJson(thirdUser));
    }

    public static boolean isThirdPartyToastShown() {
        // With no value stored, or before init, the flag reads true.
        return prefs != null ? prefs.getBoolean(PRFS_THIRDPARTY_SHOW_TOAST, true) : true;
    }

    public static void setThirdPartyToastShown(boolean shown) {
        if (prefs != null) {
            prefs.edit().putBoolean(PRFS_THIRDPARTY_SHOW_TOAST, shown).apply();
        }
    }

    /**
     * The key is the saved user's guid, or the mobile number when the guid is empty. With no saved
     * user it is "default".
     */
    public static String getCurrentUserKey() {
        String userKey = "default";
        String json = getString(PRFS_THIRD_USER_INFO);
        if (!TextUtils.isEmpty(json)) {
            ThirdUser thirdUser = new Gson().fromJson(json, ThirdUser.class);
            userKey = thirdUser.getGuid();
            if (TextUtils.isEmpty(thirdUser.getGuid())) {
                userKey = thirdUser.getMobile();
            }
        }
        return userKey;
    }

    /**
     * Rebuilds the whole map from JSON on each call and adds an empty list for the current user if
     * none exists, so callers can look that key up. The added list is only saved by a later write
     * such as addArpu.
     */
    public static Map<String, List<LocalUserArpuBean>> getArpuMap() {
        Map<String, List<LocalUserArpuBean>> map = new HashMap<>();
        String json = getString(PRFS_USER_ARPU_INFO);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            map = gson.fromJson(json, new TypeToken<HashMap<String, List<LocalUserArpuBean>>>() {
            }.getType());
        }
        String userKey = getCurrentUserKey();
        if (!map.containsKey(userKey)) {
            map.put(userKey, new ArrayList<LocalUserArpuBean>());
        }
        return map;
    }

    public static float getTodayArpu() {
        String userKey = getCurrentUserKey();
        Map<String, List<LocalUserArpuBean>> arpuBeanListMap = getArpuMap();
        float arpu = 0;
        if (arpuBeanListMap.containsKey(userKey)) {
            List<LocalUserArpuBean> arpuBeanList = arpuBeanListMap.get(userKey);
            String today = getTodayDate();
            // Scans from the newest entry and takes the first one dated today; if there is none,
            // the result is 0.
            for (int i = arpuBeanList.size() - 1; i >= 0; i--) {
                LocalUserArpuBean arpuBean = arpuBeanList.get(i);
                if (arpuBean.getDate().equals(today)) {
                    arpu = arpuBean.getArpu();
                    break;
                }
            }
        }
        return arpu;
    }

    public static String getString(String key) {
        return prefs != null ? prefs.getString(key, "") : "";
    }

    public static void putString2(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static String getTodayDate() {
        return dateFormat.format(new Date());
    }

    public static long getTodayPlayTime() {
        // Each day has its own preferences key, made of the prefix plus getTodayDate, so a new day
        // starts from 0.
        String dateKey = PRFS_TODAY_PLAY_TOTAL_TIME + getTodayDate();
        return prefs.getLong(dateKey, 0);
    }

    public static void addPlayTime(long playTime) {
        if (prefs != null) {
            String dateKey = PRFS_TODAY_PLAY_TOTAL_TIME + getTodayDate();
            // The stored total for today is read, increased by playTime and written back with
            // apply.
            long localTime = getTodayPlayTime();
            localTime += playTime;
            prefs.edit().putLong(dateKey, localTime).apply();
        }
    }

    public static void addArpu(int coin) {
        String userKey = getCurrentUserKey();
        Map<String, List<LocalUserArpuBean>> arpuBeanListMap = getArpuMap();
        if (arpuBeanListMap.containsKey(userKey)) {
            List<LocalUserArpuBean> arpuBeanList = arpuBeanListMap.get(userKey);
            String today = getTodayDate();
            boolean isExist = false;
            // The backward loop lets remove(i) run without skipping entries. It drops each entry
            // not dated today and adds coin/1000 to today's, so afterwards the list holds only
            // today's entries; a coin of 1500 adds 1.5.
            for (int i = arpuBeanList.size() - 1; i >= 0; i--) {
                LocalUserArpuBean arpuBean = arpuBeanList.get(i);
                if (arpuBean.getDate().equals(today)) {
                    isExist = true;
                    float arpu = arpuBean.getArpu() + coin / 1000f;
                    arpuBean.setArpu(arpu);
                } else {
                    arpuBeanList.remove(i);
                }
            }
            // With no entry for today, a new one starts at coin/1000.
            if (!isExist) {
                LocalUserArpuBean arpuBean = new LocalUserArpuBean();
                arpuBean.setDate(today);
                arpuBean.setArpu(coin / 1000f);
                arpuBeanList.add(arpuBean);
            }
        } else {
            String today = getTodayDate();
            List<LocalUserArpuBean> list = new ArrayList<>();
            LocalUserArpuBean arpuBean = new LocalUserArpuBean();
            arpuBean.setDate(today);
            arpuBean.setArpu(coin / 1000f);
            list.add(arpuBean);
            arpuBeanListMap.put(userKey, list);
        }

        // The whole map, for all users, is rewritten under one key.
        putString2(PRFS_USER_ARPU_INFO, new Gson().toJson(arpuBeanListMap));
    }

    public static void setAppConfigVersion(long appConfigVersion) {
        if (prefs != null) {
            prefs.edit().putLong(PRFS_APP_CONFIG_VERSION, appConfigVersion).apply();
        }
    }
}
