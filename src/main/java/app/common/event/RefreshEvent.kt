package app.common.event

/**
 * Asks a list to load again (isRefresh true: from its first page).
 */
class RefreshEvent @JvmOverloads constructor(val isRefresh: Boolean = false)
