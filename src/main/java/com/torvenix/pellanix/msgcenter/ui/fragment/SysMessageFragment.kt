package com.torvenix.pellanix.msgcenter.ui.fragment

/** The message center's system messages tab (message type 3). */
class SysMessageFragment : MessageTabFragment(3) {
    companion object {
        @JvmStatic
        fun newInstance() = SysMessageFragment()
    }
}
