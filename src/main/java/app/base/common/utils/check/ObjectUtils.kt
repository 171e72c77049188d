package app.base.common.utils.check

import app.core.common.data.check.AppCheckHelpers

/**
 * Whether a value holds nothing ([AppCheckHelpers.empty]).
 */
object ObjectUtils {
    @JvmStatic
    fun isEmpty(value: Any?): Boolean = AppCheckHelpers.empty(value)
}
