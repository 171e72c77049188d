package app.sdk.token

/** The session token that the sign-in hands on to the SDK modules. */
object SdkTokenHolder {
    @JvmField
    var token: String? = null
}
