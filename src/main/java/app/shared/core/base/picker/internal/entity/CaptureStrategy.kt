package app.shared.core.base.picker.internal.entity

/** Where a photo taken from the picker is stored: public storage or not, and the file provider's authority. */
class CaptureStrategy(val isPublic: Boolean, val authority: String)
