package com.torvenix.pellanix.usercenter.event

/** Posted (sticky) after coin cards were merged, so the card lists and the mine page reload. */
class HeKaSuccessEvent
