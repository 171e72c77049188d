package com.torvenix.pellanix.basecommons.eventbus.app

/**
 * Event: open the account-transaction tab of the main screen.
 */
class IntentTransactionEvent
