package com.app.base.common.event

/** A game of the given app id is being played; the home page reports it (report flag 8). */
class GamePlayingEvent(val appId: Long)
