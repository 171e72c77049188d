/*
 * Builds the VIP upgrade dialog from the dialog_upgrade_vip layout with the BMDialog style. The
 * Builder collects texts, an avatar url, a user name and three click listeners. Each text setter
 * also raises a flag, so build only fills the sections whose setter was called and leaves the rest
 * as the layout defines them. For the avatar and the name, build falls back to the logged-in
 * user's data from UserManager when the given value is empty. A click only calls its listener;
 * nothing in the builder dismisses the dialog.
 */
package app.common.util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.prefs.UserManager
import com.torvenix.pellanix.basecommons.R

/**
 * vip升级弹框
 */
class UpgradeVipDialog : Dialog {

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * 构建VIP升级弹框
     */
    class Builder(private val context: Context) {
        private var cumulativeText: Spanned? = null
        private var showCumulative: Boolean = false
        private var avatarUrl: String? = null
        private var showAvatar: Boolean = false
        private var userName: String? = null
        private var showUserName: Boolean = false
        private var instructionsText: String? = null
        private var showInstructions: Boolean = false
        private var cancelListener: DialogInterface.OnClickListener? = null
        private var rechargeListener: DialogInterface.OnClickListener? = null
        private var buyCardListener: DialogInterface.OnClickListener? = null

        fun setCumulativeText(text: Spanned?): Builder {
            cumulativeText = text
            // The flag is raised even for a null text, and a TextView shows null as empty text, so
            // passing null clears the layout's text instead of keeping it.
            showCumulative = true
            return this
        }

        // A null or empty url still shows the avatar section, but with the user's own icon
        // instead.
        fun setAvatarUrl(url: String?): Builder {
            avatarUrl = url
            showAvatar = true
            return this
        }

        fun setUserName(name: String?): Builder {
            userName = name
            showUserName = true
            return this
        }

        fun setInstructions(text: String?): Builder {
            instructionsText = text
            showInstructions = true
            return this
        }

        fun setCancelListener(listener: DialogInterface.OnClickListener?): Builder {
            cancelListener = listener
            return this
        }

        fun setRechargeListener(listener: DialogInterface.OnClickListener?): Builder {
            rechargeListener = listener
            return this
        }

        fun setBuyCardListener(listener: DialogInterface.OnClickListener?): Builder {
            buyCardListener = listener
            return this
        }

        // Each call inflates a new view and creates a new dialog from the builder's current state.
        fun build(): UpgradeVipDialog {
            val layoutInflater = LayoutInflater.from(context)
            val dialog = UpgradeVipDialog(context, R.style.BMDialog)
            val view = layoutInflater.inflate(R.layout.dialog_upgrade_vip, null)
            dialog.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))

            if (showAvatar) {
                val ivUserIcon = view.findViewById<ImageView>(R.id.iv_user_icon)
                // When a url is given, a placeholder drawable is passed with it; otherwise the
                // icon from UserManager is loaded without a placeholder, and a null UserManager
                // instance passes a null icon.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ImageHelper.loadWithPlaceholder(context, avatarUrl, ivUserIcon, R.drawable.weidenglu_touxiang)
                } else {
                    ImageHelper.loadImage(context, UserManager.getInstance()?.getIcon(), ivUserIcon)
                }
            }

            if (showUserName) {
                val tvUserName = view.findViewById<TextView>(R.id.tv_user_name)
                // A null or empty name falls back to the stored nick name; if UserManager has no
                // instance, the text is set to null.
                if (TextUtils.isEmpty(userName)) {
                    tvUserName.text = UserManager.getInstance()?.nickName
                } else {
                    tvUserName.text = userName
                }
            }

            if (showCumulative) {
                val tvCumulativeRecharge = view.findViewById<TextView>(R.id.tv_cumulative_recharge)
                tvCumulativeRecharge.text = cumulativeText
            }

            if (showInstructions) {
                val tvUpgradeInstructions = view.findViewById<TextView>(R.id.tv_upgrade_instructions)
                tvUpgradeInstructions.text = instructionsText
            }

            // Without a listener, the button gets no click handler, so tapping it does nothing.
            if (buyCardListener != null) {
                // Every button reports BUTTON_NEUTRAL as its which argument, so a single shared
                // listener cannot tell the buttons apart; give each button its own listener.
                view.findViewById<TextView>(R.id.tv_buy_card).setOnClickListener { v -> buyCardListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL) }
            }

            if (rechargeListener != null) {
                view.findViewById<TextView>(R.id.tv_recharge).setOnClickListener { v -> rechargeListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL) }
            }

            if (cancelListener != null) {
                view.findViewById<ImageView>(R.id.iv_cancel_recharge).setOnClickListener { v -> cancelListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL) }
            }

            dialog.setContentView(view)
            return dialog
        }

    }

}
