package com.torvenix.pellanix.appcenter.data.event

/** Posted when a screen has put an app on the download list, so download badges refresh. */
class UpdateDownloadEvent
