package app.net.client

/** The token that the signed-in session's requests carry. */
object NetConfig {
    @JvmField
    var token: String? = null
}
