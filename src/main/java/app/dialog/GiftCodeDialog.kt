/*
 * Shows a list of gift code strings in a vertical RecyclerView inside a dialog with no title bar.
 * The dialog closes from its confirm button or from a touch outside it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.view.adapter.GiftCodeListAdapter

/**
 * cdksBeans is read only once, to build the adapter while the dialog is being constructed.
 */
class GiftCodeDialog constructor(private val mContext: Context, private val cdksBeans: List<String>) : Dialog(mContext) {

    var titleView: TextView? = null
    var confirmView:TextView?= null
    var codeList:RecyclerView?=null
    var adapter:GiftCodeListAdapter?=null
    private val rootView = View.inflate(mContext, R.layout.dialog_see_gift_codes, null)
    init {
        // This is requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(rootView)
        initViews()
    }
    private fun initViews() {
        setCanceledOnTouchOutside(true)
        titleView = findViewById(R.id.tv_title)
        confirmView = findViewById(R.id.tv_sure)
        codeList = findViewById(R.id.rv_gift_codes)
        // A vertical LinearLayoutManager stacks the codes one per row, and the list shows nothing
        // without a layout manager.
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        codeList?.layoutManager = linearLayoutManager
        adapter = GiftCodeListAdapter(cdksBeans)
        codeList?.adapter = adapter
        // The confirm button has no callback of its own; it only dismisses the dialog.
        confirmView?.setOnClickListener {
            dismiss()
        }


    }
    }
