package app.common.module.adapter.listener

/** The callbacks of an expandable list. */
class ExpandCallbacks {
    /** A tap on a group row at position: expand tells whether it is to open. */
    interface ExpandListener {
        fun onExpandRequest(expand: Boolean, position: Int)
    }
}
