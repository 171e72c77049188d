package braroria.media;

import android.content.Context;

import java.util.Map;

import app.common.util.CommonParams;
import app.prefs.UserManager;

/**
 * The parameters every game-video request sends: the app's common ones plus the signed-in user
 * under the video service's own key. Each call gives a new map that the caller fills further.
 */
public class RequestParams {

    public static Map<String, String> getParams(Context context) {
        Map<String, String> map = CommonParams.buildCommonParams(context);
        map.put("user_id", String.valueOf(UserManager.getInstance().userId));
        return map;
    }

    public static Map<String, String> getBaseParams(Context context) {
        return getParams(context);
    }

    public static Map<String, String> commonParams(Context context) {
        return getParams(context);
    }

    public static Map<String, String> createParams(Context context) {
        return getParams(context);
    }
}
