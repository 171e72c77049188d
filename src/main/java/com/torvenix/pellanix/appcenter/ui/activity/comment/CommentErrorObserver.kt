/*
 * Turns an error message from the observed LiveData into an empty-state view on the comment
 * details screen. Only the exact message 该评论已消失 gets the no-data page. Any other message,
 * including null or empty, gets a load-failure page whose retry text calls viewModel.refresh().
 */
package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.torvenix.pellanix.appcenter.R

class CommentErrorObserver<T>(private val activity: CommentDetailsActivity): Observer<T> {

    override fun onChanged(msg: T) {
        val errorMsg = msg as String?
        activity.binding?.recyclerView?.let {
            if (!TextUtils.isEmpty(errorMsg) && TextUtils.equals(
                    "该评论已消失",
                    errorMsg
                )
            ) {
                // Inflating against the RecyclerView's parent with attachToRoot false gives the
                // view that parent's layout params without adding it to the parent.
                val errVo = activity.layoutInflater
                    .inflate(
                        R.layout.view_default_page_comemnt_no_data,
                        it.parent as ViewGroup, false
                    )
                activity.showEmptyView(errVo)
            } else {
                val errVo = LayoutInflater.from(activity)
                    .inflate(
                        R.layout.view_default_page_load_failure,
                        it.parent as ViewGroup, false
                    )
                activity.showEmptyView(errVo)
                // The retry listener is bound on the inflated failure view, so each error shown
                // gets its own handler.
                errVo.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            activity.viewModel.refresh()
                        }
                    })
            }
        }
    }
}
