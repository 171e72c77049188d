// Stand-in for the mini-game SDK (not served): entry point; keeps the app id, and the game center is a screen that closes at once.
package com.ledong.lib.leto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ledong.lib.leto.main.LetoActivity;

public class Leto {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    public static void startGameCenter(Context context) {
        Intent intent = new Intent(context, LetoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
