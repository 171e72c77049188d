package com.torvenix.pellanix.appcenter.data.bean.rebate

/** A game's rebate notice: whether the activity rebate is shown (read flag) and its gift props. */
class NoticeRebateBean {
    var isReadFlag: Boolean = false
    var rebatePropsVos: List<RebateGiftCodeBean>? = null
}
