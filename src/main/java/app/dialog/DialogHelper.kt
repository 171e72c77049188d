package app.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.common.util.AppInfoUtils2
import app.core.base.ui.callback.ActivityCallback
import app.forum.callback.ResultCallback
import app.forum.network.ForumRequests
import com.torvenix.pellanix.basecommons.bean.MsgInfo
import com.torvenix.pellanix.forum.bean.ForumsInfo
import com.torvenix.pellanix.forum.bean.PraiseBean
import com.torvenix.pellanix.forum.bean.TopicListInfo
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

    /*
     * Under the same name the community screens (a game's details screen and its community tab,
     * the community list's likes) build a forum presenter: DialogHelper(forumId, isAppId, classId,
     * context, view) loads the game's forum (start), its topics a page at a time (requestTopics),
     * the user's right to post (showDialog) and likes (vote), and tells the view on the main thread.
     */
    private var forumId: String? = null
    private var isAppId: String? = null
    private var classId: String? = null
    private var context: Context? = null
    private var view: ActivityCallback? = null
    private val main = Handler(Looper.getMainLooper())

    constructor(forumId: String?, isAppId: String?, classId: String?, context: Context?, view: ActivityCallback?) : this() {
        this.forumId = forumId
        this.isAppId = isAppId
        this.classId = classId
        this.context = context
        this.view = view
    }

    private fun <T> answer(onResult: (T) -> Unit) = object : ResultCallback<T> {
        override fun onSuccess(result: T) {
            main.post { onResult(result) }
        }

        override fun onFailure(message: String?) {
            main.post { view?.showError(message) }
        }
    }

    fun start() = ForumRequests.loadForumDetail(forumId, isAppId, context, answer<ForumsInfo?> { view?.onForumsLoaded(it) })

    /** A page of topics; an empty page ends the list ("帖子数目为空" on the first page, else "我也是有底线的"). */
    fun requestTopics(sortField: String?, filterType: String?, page: Int, pageSize: Int, listType: String?) =
        ForumRequests.loadTopicList(sortField, filterType, forumId, isAppId, page, pageSize,
            if (classId.isNullOrEmpty()) "0" else classId, AppInfoUtils2.getVersionName(context), context,
            answer<TopicListInfo?> {
                if (it?.data.isNullOrEmpty()) view?.onListEnd(if (page == 0) "帖子数目为空" else "我也是有底线的")
                else view?.onTopicsLoaded(it)
            })

    /** Whether the user may speak (post) here: the answer goes to onMsgLoaded. */
    fun showDialog(speechType: String?) = ForumRequests.loadSpeechState(speechType, context, answer<MsgInfo?> { view?.onMsgLoaded(it) })

    fun vote(params: Map<String, String>) = ForumRequests.sendPraise(params, object : ResultCallback<PraiseBean?> {
        override fun onSuccess(result: PraiseBean?) {
            main.post { view?.onStatSuccess(result?.msg) }
        }

        override fun onFailure(message: String?) {
            main.post { view?.onStatFailed(message) }
        }
    })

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
