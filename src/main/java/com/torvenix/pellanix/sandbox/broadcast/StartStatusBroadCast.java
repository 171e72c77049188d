package com.torvenix.pellanix.sandbox.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torvenix.pellanix.sandbox.utils.ModTimerTask;

/**
 * Receives "mod.game.start.status" (a game started in the sandbox reports its start) and records
 * the status by package in ModTimerTask.StatusMap, which ModTimerTask reports when it fires.
 */
public class StartStatusBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("packageName");
        if (!TextUtils.isEmpty(packageName)) {
            ModTimerTask.StatusMap.put(packageName, intent.getStringExtra("status"));
        }
    }
}
