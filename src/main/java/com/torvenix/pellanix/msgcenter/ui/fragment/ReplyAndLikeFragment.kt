package com.torvenix.pellanix.msgcenter.ui.fragment

/** The message center's "replies · praises" tab (message type 1). */
class ReplyAndLikeFragment : MessageTabFragment(1) {
    companion object {
        @JvmStatic
        fun newInstance() = ReplyAndLikeFragment()
    }
}
