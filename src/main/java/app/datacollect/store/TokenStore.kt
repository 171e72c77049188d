package app.datacollect.store

/** The session token that the data reports carry. */
object TokenStore {
    @JvmField
    var token: String? = null
}
