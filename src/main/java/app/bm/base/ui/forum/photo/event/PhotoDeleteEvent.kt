package app.bm.base.ui.forum.photo.event

/** Posted on the event bus when the photo at position is removed from a picked set. */
class PhotoDeleteEvent(val position: Int)
