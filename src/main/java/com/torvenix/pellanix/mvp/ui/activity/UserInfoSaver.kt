/*
 * Receives the ids loaded by OaidHelper and stores OAID, VAID and AAID in UserManager;
 * LoadingActivity passes it in at launch.
 */
package com.torvenix.pellanix.mvp.ui.activity

import app.identifier.OaidHelper
import app.prefs.UserManager

object UserInfoSaver : OaidHelper.IdCallback {
    override fun onIdsLoaded(isSupported: Boolean, oaid: String, vaid: String, aaid: String) {
        UserManager.setOaid(oaid)
        UserManager.setVaid(vaid)
        UserManager.setAaid(aaid)
    }
}
