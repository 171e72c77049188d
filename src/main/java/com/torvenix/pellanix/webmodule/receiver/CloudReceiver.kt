/*
 * Receives broadcasts, reads a phoneNum string extra and logs the intent's string form at info
 * level, keeping no state.
 */
package com.torvenix.pellanix.webmodule.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * 描述：广播
 */

class CloudReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
        intent.getStringExtra("phoneNum")
        Log.i("lxy", intent.toString())
    }
}
