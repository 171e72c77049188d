/*
 * Removes entries from the '#'-separated task_userInfo string in ApiRequests. Every non-empty
 * segment containing targetToken is dropped, and the rest are written back in their original
 * order.
 */
package app.user.profile

import android.content.Context
import android.text.TextUtils
import app.common.util.ToastUtils
import app.prefs.ApiRequests
import com.torvenix.pellanix.usercenter.R

object TaskInfoEditor {
fun removeTaskEntry(context: Context, targetToken: String?) {
    val taskUserInfo = ApiRequests.getInstance(context).getString("task_userInfo")
    if (taskUserInfo != null && !TextUtils.isEmpty(taskUserInfo)) {
        val segments = taskUserInfo.split("#".toRegex()).toTypedArray()
        if (segments.isNotEmpty()) {
            val builder = StringBuilder()
            var kept = false
            for (i in segments.indices) {
                // Matching is by substring, so token "b" drops both "ab" and "b" from "ab#b#c",
                // leaving "c"; empty segments are always kept.
                if (!TextUtils.isEmpty(segments[i]) && segments[i].contains(targetToken!!)) {
                    continue
                }
                // '#' is placed only between kept segments, so dropping the final one leaves
                // no trailing '#': removing "c" from "a#b#c" stores "a#b".
                if (kept) {
                    builder.append("#")
                }
                builder.append(segments[i])
                kept = true
            }
            ApiRequests.getInstance(context).putString("task_userInfo", builder.toString())
        }
    } else {
        // When nothing is stored, only the success toast appears and nothing is written.
        ToastUtils.showToast(context, context.getString(R.string.modify_success))
    }
}
}
