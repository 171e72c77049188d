package app.base.common.view.util

import android.content.Context
import android.widget.TextView
import com.torvenix.pellanix.appcenter.utils.ImageUtil
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity

/** Views made in code for the app rows. */
object ViewUtil {

    /** A label of one keyword of an app: its word in its colour (the default colour when it has none). */
    @JvmStatic
    fun generateKeyWord(context: Context, keyword: AppKeywordsEntity): TextView {
        val view = TextView(context)
        ImageUtil.applyKeywordStyle(keyword, view)
        return view
    }
}
