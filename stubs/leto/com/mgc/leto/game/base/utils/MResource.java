// Stand-in for the mini-game SDK (not served): looks a resource up by "R.type.name"; 0 when the app has none.
package com.mgc.leto.game.base.utils;

import android.content.Context;

public class MResource {
    public static int getIdByName(Context context, String name) {
        String[] parts = name.split("\\.");
        if (parts.length != 3) {
            return 0;
        }
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
