package app.shared.trade.ui.widget.sticky

/** Hears whether a list's pinned header shows (for the group header at position) or hides. */
interface StickyListener {
    fun onShow(position: Int)
    fun onHide()
}
