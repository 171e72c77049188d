package com.torvenix.mediaplayer.dkplayer.widget.videocontroller

import android.content.Context

/**
 * The controller of the players in lists (community and board posts): the cover picture, a title
 * and a tap that plays or pauses, as [FullScreenRotateMatchController]; full screen is landscape.
 */
class StandardVideoController(context: Context) : FullScreenRotateMatchController(context)
