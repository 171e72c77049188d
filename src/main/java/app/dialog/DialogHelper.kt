package app.dialog

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader

/**
 * Builds the dialogs of the trade, sandbox and details screens (the companion) through
 * [DialogFactory]: a title, a content text and one or two buttons, whose listener hears 2 for the
 * left and 3 for the right button.
 */
class DialogHelper private constructor() {

    companion object {
        private fun one(context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            DialogFactory.build(context, title, content, null, button, listener)

        private fun two(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            DialogFactory.build(context, title, content, left, right, listener)

        @JvmStatic
        fun create(context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            one(context, title, content, button, listener)

        @JvmStatic
        fun createOneBtnDialog(context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            one(context, title, content, button, listener)

        @JvmStatic
        fun createPromptDialog(context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            one(context, title, content, button, listener)

        @JvmStatic
        fun showConfirm(context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            one(context, title, content, button, listener)

        @JvmStatic
        fun showConfirmDialog(context: Context, title: CharSequence?, content: CharSequence?, button: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            one(context, title, content, button, listener)

        @JvmStatic
        fun createTipDialog(context: Context, title: CharSequence?, content: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            one(context, title, content, "确定", listener)

        @JvmStatic
        fun createDialog(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            two(context, title, content, left, right, listener)

        @JvmStatic
        fun createTwoBtnDialog(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            two(context, title, content, left, right, listener)

        @JvmStatic
        fun createTipDialog(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            two(context, title, content, left, right, listener)

        @JvmStatic
        fun createTipsDialog(context: Context, title: CharSequence?, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            two(context, title, content, left, right, listener)

        /** The confirmation of a purchase: the price, the amount to pay, and two buttons. */
        @JvmStatic
        fun createConfirmDialog(
            context: Context, title: String?, content: CharSequence?, contentTwo: CharSequence?,
            cancel: String?, confirm: String?, listener: BuyTemplateDialog.ButtonClickListener?
        ): BuyTemplateDialog = BuyTemplateDialog.create(context, BuyTemplateDialog.TYPE_DEFAULT)
            .setTitleText(title).setContentText(content).setContentTwoText(contentTwo)
            .setCancelText(cancel).setConfirmText(confirm).setListener2(listener)

        /**
         * The image viewer over the screen: urls from position on, with srcView the thumbnail it
         * opens from; the listener hears the page it moves to.
         */
        @JvmStatic
        fun createImageViewer(
            context: Context, srcView: ImageView?, position: Int, urls: List<*>?,
            listener: OnSrcViewUpdateListener?, loader: XPopupImageLoader?
        ): ImageViewerPopupView = ImageViewerPopupView(context)
            .setSrcView(srcView, position)
            .setImageUrls(urls ?: emptyList<Any>())
            .setSrcViewUpdateListener(listener)
            .setXPopupImageLoader(loader)

        @JvmStatic
        fun createNoTitleDialog(context: Context, content: CharSequence?, left: CharSequence?, right: CharSequence?, listener: CommonDialog.DialogClickListener?) =
            two(context, null, content, left, right, listener)
    }
}
