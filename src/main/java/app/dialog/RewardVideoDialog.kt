/*
 * Builds a reward dialog through a nested Builder that records texts, an icon and click listeners.
 * build then inflates one layout and reveals only the parts that were set. The icon, title and two
 * amount sections show once their setter has been called, even with null text, while each button
 * shows only when its listener is non-null. Button clicks only forward a DialogInterface button
 * code to their listener and never dismiss the dialog; the close image is the one view wired to
 * dismiss. Each call to build creates a new dialog from the builder's current values.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.torvenix.pellanix.basecommons.R

class RewardVideoDialog : Dialog {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {}

    /**
     * mContext is used both for inflating and as the dialog's context, so it should be one that
     * can show windows, such as an Activity.
     */
    class Builder(private val mContext: Context) {
        private var iconRes: Int = 0
        /**
         * hasIcon, hasTitle, hasBeanNum and hasEarnedBeanNum are the flags build checks to reveal
         * the matching sections.
         */
        private var hasIcon: Boolean = false
        private var title: String? = null
        private var hasTitle: Boolean = false
        private var beanNumText: String? = null
        private var hasBeanNum: Boolean = false
        private var doubleTakeText: String? = null
        private var takeText: String? = null
        private var earnedBeanNumText: String? = null
        private var hasEarnedBeanNum: Boolean = false
        private var knowText: String? = null
        private var cancelText: String? = null
        private var continueText: String? = null
        private var doubleTakeListener: DialogInterface.OnClickListener? = null
        private var takeListener: DialogInterface.OnClickListener? = null
        private var knowListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnClickListener? = null
        private var continueListener: DialogInterface.OnClickListener? = null
        private var hasTakeButtons: Boolean = false
        private var hasKnowButton: Boolean = false
        private var hasCancelButton: Boolean = false

        /**
         * iconRes goes to ImageView.setImageResource in build, so it must be a drawable resource
         * id.
         */
        fun setIconRes(iconRes: Int): Builder {
            this.iconRes = iconRes
            hasIcon = true
            return this
        }

        /**
         * The flag is set even for null, so passing null still reveals the amount row, with empty
         * text.
         */
        fun setBeanNumText(beanNumText: String?): Builder {
            this.beanNumText = beanNumText
            hasBeanNum = true
            return this
        }

        fun setEarnedBeanNumText(earnedBeanNumText: String?): Builder {
            this.earnedBeanNumText = earnedBeanNumText
            hasEarnedBeanNum = true
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            hasTitle = true
            return this
        }

        /**
         * A null cancelListener keeps the cancel button hidden in build, whatever text is passed;
         * clicks report BUTTON_NEGATIVE.
         */
        fun setCancelButton(
                cancelText: String?,
                cancelListener: DialogInterface.OnClickListener?
        ): Builder {
            this.cancelText = cancelText
            hasCancelButton = true
            this.cancelListener = cancelListener
            return this
        }

        /**
         * Only continueListener decides whether the continue button appears, and its clicks report
         * BUTTON_POSITIVE.
         */
        fun setContinueButton(
                continueText: String?,
                continueListener: DialogInterface.OnClickListener?
        ): Builder {
            this.continueText = continueText
            hasCancelButton = true
            this.continueListener = continueListener
            return this
        }

        /**
         * The double-take, take and know buttons all sit in one shared frame, which appears when
         * any of them has a listener.
         */
        fun setDoubleTakeButton(
                doubleTakeText: String?,
                doubleTakeListener: DialogInterface.OnClickListener?
        ): Builder {
            this.doubleTakeText = doubleTakeText
            this.doubleTakeListener = doubleTakeListener
            hasTakeButtons = true
            return this
        }

        fun setKnowButton(
                knowText: String?,
                knowListener: DialogInterface.OnClickListener?
        ): Builder {
            this.knowText = knowText
            hasKnowButton = true
            this.knowListener = knowListener
            return this
        }

        fun setTakeButton(
                takeText: String?,
                takeListener: DialogInterface.OnClickListener?
        ): Builder {
            this.takeText = takeText
            this.takeListener = takeListener
            hasTakeButtons = true
            return this
        }

        fun build(): RewardVideoDialog {
            val inflater = LayoutInflater.from(mContext)
            var view: View
            // Each build creates a fresh dialog styled with BMDialog, so a builder can be reused
            // to show several dialogs.
            val dialog = RewardVideoDialog(mContext, R.style.BMDialog)
            view = inflater.inflate(R.layout.dialog_task_reward_video, null)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content fills the window width
            // and wraps its height.
            dialog.addContentView(view, ViewGroup.LayoutParams(-1, -2))
            if (hasIcon) {
                val res = view.findViewById<ImageView>(R.id.iv_dialog_reward_bean)
                res.visibility = View.VISIBLE
                res.setImageResource(iconRes)
            }
            if (hasTitle) {
                val text = view.findViewById<TextView>(R.id.tv_dialog_reward_title)
                text.visibility = View.VISIBLE
                text.text = title
            }
            if (hasBeanNum) {
                val text = view.findViewById<TextView>(R.id.tv_dialog_reward_bean_num)
                val mIv: LinearLayout = view.findViewById(R.id.ll_dialog_reward_bean)
                mIv.visibility = View.VISIBLE
                text.visibility = View.VISIBLE
                text.text = beanNumText
            }
            if (hasEarnedBeanNum) {
                val text = view.findViewById<TextView>(R.id.tv_dialog_reward_get_bean_num)
                val mIv: LinearLayout = view.findViewById(R.id.ll_dialog_reward_get_bean_num)
                mIv.visibility = View.VISIBLE
                text.visibility = View.VISIBLE
                text.text = earnedBeanNumText
            }
            // This frame holds the know, double-take and take buttons and stays hidden unless one
            // of those listeners is set.
            val layoutview: FrameLayout = view.findViewById(R.id.fl_dialog_reward_double_take)

            if (knowListener != null) {
                val text = view.findViewById<TextView>(R.id.tv_dialog_reward_know)
                layoutview.visibility = View.VISIBLE
                text.visibility = View.VISIBLE
                text.text = knowText
                // The dialog stays open after the click; the listener has to call dismiss itself
                // if it wants the dialog closed.
                text.setOnClickListener {
                    knowListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                }
            }

            if (doubleTakeListener != null) {
                val text = view.findViewById<TextView>(R.id.tv_dialog_reward_double_take)
                layoutview.visibility = View.VISIBLE
                text.visibility = View.VISIBLE
                text.text = doubleTakeText
                text.setOnClickListener {
                    // Know, double-take and take all report BUTTON_NEUTRAL, so a shared listener
                    // cannot tell them apart by the code alone.
                    doubleTakeListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)

                }
            }
            if (takeListener != null) {
                val text = view.findViewById<TextView>(R.id.tv_dialog_reward_take)
                layoutview.visibility = View.VISIBLE
                text.visibility = View.VISIBLE
                text.text = takeText
                text.setOnClickListener {
                    takeListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                }
            }

            // The cancel and continue buttons share this container, which is shown when either
            // listener is set.
            val layout: LinearLayout = view.findViewById(R.id.ll_dialog_reward_cancel_container)
            if (cancelListener != null) {
                val findViewById = view.findViewById<TextView>(R.id.tv_dialog_reward_cancel)
                findViewById.visibility = View.VISIBLE
                findViewById.text = this.cancelText

                layout.visibility = View.VISIBLE

                findViewById.setOnClickListener {
                    cancelListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
            }
            if (continueListener != null) {
                val findViewById = view.findViewById<TextView>(R.id.tv_dialog_reward_continue)
                findViewById.visibility = View.VISIBLE
                findViewById.text = this.continueText

                layout.visibility = View.VISIBLE
                findViewById.setOnClickListener {
                    continueListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                }
            }

            val close = view.findViewById<ImageView>(R.id.iv_dialog_reward_close)
            // The close image dismisses the dialog without calling any of the button listeners.
            close.setOnClickListener(RewardVideoDialog.Builder.DismissClickListener(dialog))
            dialog.setContentView(view)
            return dialog

        }

        /**
         * This keeps a reference to the dialog it closes; build always passes the dialog it just
         * created.
         */
        private class DismissClickListener internal constructor(private val dialog: RewardVideoDialog?) : View.OnClickListener {

            override fun onClick(v: View) {
                dialog?.dismiss()
            }
        }
    }


}
