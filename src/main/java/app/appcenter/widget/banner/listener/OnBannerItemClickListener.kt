package app.appcenter.widget.banner.listener

/**
 * Told which entry of a banner's list was tapped.
 */
interface OnBannerItemClickListener {
    fun onItemClick(position: Int)
}
