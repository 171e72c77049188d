/*
 * Handles a tap on a gift code. It puts the code on the system clipboard as plain text, then shows
 * a confirmation dialog whose body is the gift bag's remark.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import kotlin.jvm.internal.Ref
import app.dialog.DialogFactory

class CopyCodeClickListener(private val childCdk: RechargeGiftListEntity.ChildUserCdkListEntity,
                            private val giftBag: RechargeGiftListEntity.GiftBagEntity,
                            private val layout: LinearLayout,
                            private val adapter: AppRechargeGiftAdapter,
                            private val holder: BaseViewHolder,
                            private val ref: Ref.IntRef,
                            private val giftList: RechargeGiftListEntity) : View.OnClickListener {

    override fun onClick(v: View) {
        val cm = adapter.context()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // The manager is stored on the adapter and the copy goes through that field, so the
        // adapter keeps the last manager used.
        adapter.clipboardManager = cm
        //创建ClipData对象
        val clipData = ClipData.newPlainText("text",childCdk.cdk)
        //添加ClipData对象到剪切板中
        adapter.clipboardManager?.setPrimaryClip(clipData)

        // A null remark becomes an empty body, and no click listener is passed to the dialog.
        val copyDialog = DialogFactory.createDialog(
            adapter.context(),
                adapter.context().getString(R.string.gift_code_copy_success),
                giftBag.remark ?: "",
                "确定",
                null)
        copyDialog.show()
    }
}
