/*
 * Shows a full-width dialog with three choices: upload a custom avatar, use the default avatar, or
 * close. Each tap is forwarded to the matching callback that the caller passes in.
 */
package com.torvenix.pellanix.usercenter.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.usercenter.databinding.DialogCustomAvatarBinding
import app.ui.dialog.BaseDialog

/**
 *@describe 用户头像选择自定义/默认
 */
class CustomAvatarDialog(
    context: Context?,
    onSelectCustom: () -> Unit,
    onSelectDefault: () -> Unit,
    onClose: () -> Unit
) : BaseDialog(context) {

    /**
     * Inflated with no parent, so the root is attached only by setContentView in init.
     */
    val binding: DialogCustomAvatarBinding =
        DialogCustomAvatarBinding.inflate(LayoutInflater.from(context), null, false)


    init {
        setContentView(binding.root)
        // Spans the full screen width, with height wrapping the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding?.apply {
            // No dismiss call is made here, so the callbacks decide what happens after each tap.
            uploadHeadDialog.setClickNoRepeat(1000L) {
                onSelectCustom()
            }
            selectDefaultDialog.setClickNoRepeat(1000L) {
                onSelectDefault()
            }
            dialogClose.setClickNoRepeat(1000L) {
                onClose()
            }

        }

    }


}
