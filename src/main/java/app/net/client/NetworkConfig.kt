package app.net.client

/** The access token of the signed-in session, as the password screens refresh it. */
object NetworkConfig {
    @JvmField
    var accessToken: String? = null
}
