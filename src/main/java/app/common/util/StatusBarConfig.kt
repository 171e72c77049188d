package app.common.util

/**
 * How the app draws its status bar: translucent over the content (the app's screens lay their
 * content under it).
 */
class StatusBarConfig(val isTranslucent: Boolean) {

    companion object {
        private val current = StatusBarConfig(true)

        @JvmStatic
        fun current(): StatusBarConfig? = current
    }
}
