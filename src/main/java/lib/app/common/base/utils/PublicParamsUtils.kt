package lib.app.common.base.utils

import android.content.Context
import app.common.util.CommonParams

/**
 * The common parameters of a request ([CommonParams]) as texts, or as values of any type for the
 * callers that add numbers.
 */
object PublicParamsUtils {

    @JvmStatic
    fun getPublicParams(context: Context?): HashMap<String, String> = CommonParams.getStringParams(context)

    @JvmStatic
    fun getPublicParamsObject(context: Context?): HashMap<String, Any> = CommonParams.getObjectParams(context)
}
