package com.torvenix.forum.eventbus

/**
 * Posted when the forum's user avatar is tapped; the main screen refreshes the welfare then.
 */
class ForumIntentMainBus
