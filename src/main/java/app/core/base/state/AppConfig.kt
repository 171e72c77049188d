package app.core.base.state

/**
 * State of the user center that lasts while the app runs: whether the BMB red point was cleared.
 */
object AppConfig {
    @JvmField
    var BMB_RED_POINT_CLEARED = false
}
