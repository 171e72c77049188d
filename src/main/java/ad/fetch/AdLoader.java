package ad.fetch;

import android.content.Context;

import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.be.net.IAdCallback;

/**
 * Loads the ad API's own ads (banner and rewarded video) for a config: they are the server's
 * default ads, which AdLoader2 fetches.
 */
public class AdLoader {
    public static void load(Context context, AdConfig adConfig, IAdCallback callback) {
        AdLoader2.loadDefaultAds(context, callback);
    }

    public static void load(Context context, AdConfig adConfig, int orientation, IAdCallback callback) {
        load(context, adConfig, callback);
    }
}
