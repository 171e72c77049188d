package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/** The red dots of a game's gift lists (sent with GameGiftEntity; no screen reads them yet). */
class GiftBagRedDotEntity : Serializable
