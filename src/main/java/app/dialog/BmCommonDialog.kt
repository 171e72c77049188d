package app.dialog

/**
 * The name under which some callers give a listener of the [CommonDialog].
 */
class BmCommonDialog private constructor() {

    fun interface DialogClickListener : CommonDialog.DialogClickListener
}
