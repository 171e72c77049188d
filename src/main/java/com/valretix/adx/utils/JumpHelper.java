package com.valretix.adx.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valretix.commom.parse.AdData;

/**
 * Opens an ad exchange ad's landing page in the browser. The browser is another app, so its close
 * is not seen: the listener hears nothing.
 */
public class JumpHelper {
    private static final JumpHelper INSTANCE = new JumpHelper();

    public static JumpHelper getInstance() {
        return INSTANCE;
    }

    public void jump(Context context, AdData adData, String blockId, JumpListener listener) {
        AdData.AdInfo info = adData == null ? null : adData.findAdData();
        String url = info == null || info.getExtraInfo() == null ? null : info.getExtraInfo().getClickUrl();
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
