package app.common.util

import app.config3.EnvManager
import java.security.MessageDigest

/**
 * MD5 hashes (lower-case hex) and the signature of a request's parameters: the MD5 of the
 * parameters sorted by name as "name=value" joined by "&", followed by "&key=" and the app's
 * secret (ACCESS_SECRET of the settings). Parameters without a value are left out.
 */
object Md5Util {

    @JvmStatic
    fun md5(text: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    @JvmStatic fun MD5(text: String?): String = md5(text)
    @JvmStatic fun encryptMD5(text: String?): String = md5(text)

    @JvmStatic
    fun sign(params: Map<String, *>?): String {
        val text = (params ?: emptyMap<String, Any?>()).entries
            .filter { it.key != "sign" && it.value != null && it.value.toString().isNotEmpty() }
            .sortedBy { it.key }
            .joinToString("&") { it.key + "=" + it.value }
        return md5(text + "&key=" + EnvManager.getValue("ACCESS_SECRET"))
    }

    @JvmStatic fun getSign(params: Map<String, *>?): String = sign(params)
}
