package shared.network.config

/** The session token that the request headers carry. */
object RequestHeaders {
    @JvmField
    var token: String? = null
}
