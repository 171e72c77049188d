package com.torvenix.pellanix.usercenter.event

/** Posted (sticky) after a registration, so the sign-in screen fills in the new account and signs in. */
class RegisterEvent(val account: String?, val password: String?)
