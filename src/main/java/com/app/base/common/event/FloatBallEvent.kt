package com.app.base.common.event

/** Asks the home page to load the new-user float ball again. */
class FloatBallEvent
