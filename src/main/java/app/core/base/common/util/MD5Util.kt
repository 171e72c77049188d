package app.core.base.common.util

import app.common.util.Md5Util

/**
 * The signature of a request's parameters ([Md5Util.sign]).
 */
object MD5Util {

    @JvmStatic
    fun getSign(params: Map<String, *>?): String = Md5Util.sign(params)
}
