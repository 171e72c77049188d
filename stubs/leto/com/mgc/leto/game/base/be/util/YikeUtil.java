// Stand-in for the mini-game SDK (not served): helpers for one ad network's requests.
package com.mgc.leto.game.base.be.util;

import android.content.Context;
import android.os.Build;

import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;
import com.mgc.leto.game.base.be.bean.yike.YikeAdResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YikeUtil {
    public static Map<String, Object> buildCommonParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("packageName", context.getPackageName());
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        return params;
    }

    /** The result bean holds no ads, so it maps to none. */
    public static List<MgcAdBean> toMgcAdBeanList(Context context, YikeAdResult result) {
        return new ArrayList<>();
    }
}
