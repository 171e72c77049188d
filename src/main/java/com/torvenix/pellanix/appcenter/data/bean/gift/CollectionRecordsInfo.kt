/*
 * Carries a list of the user's gift bag records, together with the total and noCdkTotal counts.
 */
package com.torvenix.pellanix.appcenter.data.bean.gift

class CollectionRecordsInfo {
    var total = 0
    var noCdkTotal = 0
    var userGiftBags: List<UserGiftBagInfo>? = null

}
