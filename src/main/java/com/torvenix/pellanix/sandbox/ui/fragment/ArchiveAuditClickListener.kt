/*
 * Opens the archive audit screen on click; the intent is built from the action bar's context, but
 * the fragment starts it.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Intent
import android.view.View
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveAuditActivity
import com.torvenix.pellanix.sandbox.widget.ModActionBar

//打开审核列表
class ArchiveAuditClickListener(
    private val bar: ModActionBar,
    private val fragment: SandboxHomeFragment
): View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(bar.context, ArchiveAuditActivity::class.java)
        fragment.startActivity(intent)
    }
}
