package lib.app.shared.module.helper

import android.content.Context
import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * The common parameters of a request ([CommonParams]), of the application or of a context.
 */
object DefaultParams {

    @JvmStatic
    fun create(): HashMap<String, String> = CommonParams.getStringParams(BaseApplication.getAppContext())

    @JvmStatic
    fun getParams(): HashMap<String, String> = create()

    @JvmStatic
    fun build(context: Context?): HashMap<String, String> = CommonParams.getStringParams(context)
}
