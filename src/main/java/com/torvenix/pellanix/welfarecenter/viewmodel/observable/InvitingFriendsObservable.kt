/*
 * Holds the invite page's four values. Each setter stores its value and calls notifyChange, so
 * every bound field of the layout is refreshed, not only the one that changed.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel.observable

import androidx.databinding.BaseObservable

/**
 * 邀请好友页面的数据: invited users, total income (yuan), the explanation and the head image.
 */
class InvitingFriendsObservable : BaseObservable() {

    var invitationUsers: String? = null
        private set
    var totalAmount: String? = null
        private set
    /**
     * CharSequence, so styled text can be bound as it is.
     */
    var explain: CharSequence? = null
        private set
    var headPageImgUrl: String? = null
        private set

    fun setInvitationUsers(users: String?) { invitationUsers = users; notifyChange() }

    fun setTotalAmount(amount: String?) { totalAmount = amount; notifyChange() }

    fun setExplain(text: CharSequence?) { explain = text; notifyChange() }

    fun setHeadPageImgUrl(url: String?) { headPageImgUrl = url; notifyChange() }
}
