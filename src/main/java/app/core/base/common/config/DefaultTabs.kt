package app.core.base.common.config

/**
 * The settings of the app's requests: the status of a successful answer (the servers' wrapper
 * {status, msg, content}) and the time a request may take.
 */
object DefaultTabs {

    /** The status of a successful answer. */
    const val SUCCESS_CODE = 200

    /** Connect and read timeout of a request, in milliseconds. */
    const val TIMEOUT_MILLIS = 15_000

    @JvmStatic
    fun getSuccessCode(): Int = SUCCESS_CODE

    @JvmStatic
    fun getTimeout(): Int = TIMEOUT_MILLIS
}
