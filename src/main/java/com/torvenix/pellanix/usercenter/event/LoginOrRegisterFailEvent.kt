package com.torvenix.pellanix.usercenter.event

/**
 * Posted (sticky) when the background login or registration fails: [isFlag] true for the login,
 * false for the registration.
 */
class LoginOrRegisterFailEvent(val isFlag: Boolean)
