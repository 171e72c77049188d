package com.torvenix.pellanix.appcenter.data.event

/** A custom icon of a shared game was uploaded under objectKey. */
class AppIconUpdateEvent(val objectKey: String)
