package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/** The answer to claiming a recharge gift bag; the screens only tell it (claimed) from null (failed). */
class RechargeGiftDetailsEntity : Serializable
