package com.torvenix.pellanix.basecommons.eventbus.transaction

/**
 * Event (sticky): a recharge succeeded.
 */
class RechargeSuccessBus
