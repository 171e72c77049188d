package ad.preload;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mgc.leto.game.base.be.bean.adview.AdViewAdResult;
import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;

/**
 * Keeps the last ad that the ad API gave (and its raw answer) in the app's preferences, so a
 * video ad can be shown again while it is fresh without a new request.
 */
public class AdBeanCache {
    private static final String PREFS = "mgc_ad_bean_cache";
    private static final String KEY_BEAN = "ad_bean";
    private static final String KEY_RESULT = "ad_result";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void put(Context context, MgcAdBean adBean) {
        prefs(context).edit().putString(KEY_BEAN, new Gson().toJson(adBean)).apply();
    }

    /** The stored ad, or null when none is stored or it can't be read. */
    public static MgcAdBean get(Context context) {
        try {
            return new Gson().fromJson(prefs(context).getString(KEY_BEAN, null), MgcAdBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void save(Context context, AdViewAdResult result) {
        prefs(context).edit().putString(KEY_RESULT, new Gson().toJson(result)).apply();
    }
}
