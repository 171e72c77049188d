package com.torvenix.pellanix.appcenter.data.event

/** A reward of a shared game went through. */
class RewardSuccessEvent(val message: String)
