package com.torvenix.pellanix.appcenter.data.event

/** A reply to a comment was sent. */
class ReplySuccessEvent
