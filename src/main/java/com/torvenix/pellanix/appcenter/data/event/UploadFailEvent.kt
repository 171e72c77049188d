package com.torvenix.pellanix.appcenter.data.event

/** An image upload of a game share failed. */
class UploadFailEvent
