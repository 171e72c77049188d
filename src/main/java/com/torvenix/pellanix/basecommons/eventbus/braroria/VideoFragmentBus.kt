package com.torvenix.pellanix.basecommons.eventbus.braroria

/**
 * Event of the video page's upload banner: status 0 shows the upload (its identification, image
 * and progress), 1 hides it, 2 checks the exam flag again.
 */
class VideoFragmentBus(
    val status: Int,
    val identification: String? = null,
    val imagePath: String? = null,
    val progress: Int = 0
)
