/*
 * Builds a plain scrolling list of numbered notes in code, with no layout file. It picks one notes
 * list from the cached trade texts by the "type" extra and adds one TextView for each note.
 */
package com.torvenix.accounttransaction.ui.widget

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.util.AppBrand
import app.prefs.ApiRequests
import com.torvenix.accounttransaction.bean.CopyWriteBean

/**
 * The trade's notes, one text a note, from the cached trade texts ("copyWrite"): extra "type" 1
 * the buyer's notes, 2 the recycle notes, 3 (and any other) the seller's notes.
 */
class BmNotesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val copyWrite = CopyWriteBean.setDefaultData(ApiRequests.get(this).getAsString("copyWrite"), AppBrand.getAppName(this))
        val notes = when (intent.getIntExtra("type", 3)) {
            1 -> copyWrite.purchaseNotes
            2 -> copyWrite.recoveryNotes
            else -> copyWrite.transactionNotes
        }
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        // This is 16 dp in pixels, for example 32 at density 2.0. Each note also gets half of
        // that, 16, as space below it.
        val padding = (16 * resources.displayMetrics.density).toInt()
        list.setPadding(padding, padding, padding, padding)
        // Null notes leave the list empty. A note without content still shows its number, for
        // example "2. ".
        notes?.forEachIndexed { index, note ->
            val text = TextView(this)
            text.text = "${index + 1}. ${note.content ?: ""}"
            text.setPadding(0, 0, 0, padding / 2)
            list.addView(text)
        }
        val scroll = ScrollView(this)
        scroll.addView(list)
        setContentView(scroll)
        // The title is set after the content view and is the same for every type.
        title = "小号交易须知"
    }
}
