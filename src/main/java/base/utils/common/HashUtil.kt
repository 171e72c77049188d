package base.utils.common

import app.common.util.Md5Util

/**
 * The MD5 hash (hex) of a text: the ids of uploads and the signatures of requests.
 */
object HashUtil {

    @JvmStatic
    fun hash(text: String?): String = Md5Util.md5(text)

    @JvmStatic
    fun getHash(text: String?): String = Md5Util.md5(text)
}
