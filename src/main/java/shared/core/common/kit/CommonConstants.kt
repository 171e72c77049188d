package shared.core.common.kit

/**
 * Small numbers the shared-app screen compares and passes (result codes, counts, indexes).
 */
object CommonConstants {
    const val ZERO = 0
    const val ONE = 1
    const val TWO = 2
    const val THREE = 3
}
