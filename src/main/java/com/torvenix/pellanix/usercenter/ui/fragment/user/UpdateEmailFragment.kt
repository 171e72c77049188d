/*
 * Declares an empty email screen whose factory only attaches an empty arguments Bundle.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * 修改邮箱
 */
class UpdateEmailFragment : Fragment() {
    companion object Factory {
        fun newInstance(): UpdateEmailFragment {
            val args = Bundle()
            val fragment = UpdateEmailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
