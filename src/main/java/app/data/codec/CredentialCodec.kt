package app.data.codec

import app.storage.DesCipher

/**
 * Reads the user names and passwords of the saved-accounts file, which keeps them encrypted with
 * the app's storage cipher ([DesCipher.encryptDefault]); a value that is not encrypted is kept
 * as it is.
 */
object CredentialCodec {
    @JvmStatic
    fun decode(value: String?): String? {
        if (value.isNullOrEmpty()) return value
        val decoded = try {
            DesCipher.decryptDefault(value)
        } catch (e: Exception) {
            null
        }
        return if (decoded.isNullOrEmpty()) value else decoded
    }
}
