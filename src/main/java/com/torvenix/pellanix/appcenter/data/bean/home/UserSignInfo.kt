package com.torvenix.pellanix.appcenter.data.bean.home

/** Today's sign-in of the user: the points it gave (0 when not signed yet). */
class UserSignInfo {
    var pointAmount = 0
}
