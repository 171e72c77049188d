/*
 * Opens a topic's detail page on click. It records a tracking event when the entry has a name, and
 * passes the entry's title, data id, filter, description, image URL and id to JumpRouter in a
 * Bundle. It then reports the click, with an empty first id followed by beforeText, the topic id
 * and the name.
 */
package app.home.provider

import android.content.Context
import android.os.Bundle
import android.view.View
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.datacollect.report.DataReporter
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity

class SpecialTopicClickListener(
    private val data: BmHomeAppInfoEntity,
    private val context: Context,
    private val beforeText: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        data.name?.let {
            // A null beforeText becomes the prefix "null" through string concatenation.
            EventReporter.tracker.trackEvent(context, beforeText + "-进入专题详情", it)
        }
        val bundle = Bundle()
        bundle.putString("title", data.name)
        bundle.putInt("manage_dataid", data.dataId)
        bundle.putString("jump_common_list_filter", data.filter)
        // The description is stored under "tdCodeName", not under a description key.
        bundle.putString("tdCodeName", data.describe)
        bundle.putString("imageurl", data.backgroundUrl)
        bundle.putString("specialId", data.id.toString())
        JumpRouter.navigate(context, data.jumpUrl, bundle)
        DataReporter.getInstance().reportAdClick(
            context,
            "",
            beforeText,
            data.id.toString(),
            data.name
        )
    }
}
