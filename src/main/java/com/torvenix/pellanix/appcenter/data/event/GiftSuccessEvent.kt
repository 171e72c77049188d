package com.torvenix.pellanix.appcenter.data.event

/** A gift was received, so the lists of received gifts reload. */
class GiftSuccessEvent
