package com.torvenix.pellanix.basecommons.eventbus.app

/**
 * Event: the user's sign-in state changed; signed tells whether today is signed.
 */
class SignSuccessEvent(val signed: Boolean)
