/*
 * Turns push SDK callbacks into app behaviour: a new client id is broadcast over EventBus and
 * cached, and each pass-through message becomes a system notification. onReceiveMessageData
 * decodes the payload and tries to parse it as a NotificationEntity. It then hands both to
 * showNotification, which builds the notification text and asks createJumpIntent for the tap
 * target. The other callbacks are left empty.
 */
package com.torvenix.pellanix.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.eventbus.usercenter.PushInfo
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.push.bean.NotificationEntity
import app.common.util.JsonUtils
import app.core.common.jump.JumpRouter
import app.common.util.PrefsCache
import app.notification.NotificationHelper
import app.prefs.NumberUtils
import app.router.PageRouter
import org.greenrobot.eventbus.EventBus

class PushIntentService : GTIntentService() {

    companion object {
        /**
         * Incremented before each notification, so the first one shown uses id 2. It serves as
         * both the notification id and the PendingIntent request code, so each notification keeps
         * its own tap intent and does not replace an earlier one.
         */
        private var notificationId = 1
    }

    private fun showNotification(entity: NotificationEntity?, payload: String?, context: Context) {
        var builder: Notification.Builder? = null
        var intent: Intent? = null

        notificationId++
        val helper = NotificationHelper(context)

        if (entity != null) {
            builder = helper.createBuilder(entity.title, entity.introduction)
            // A missing rule becomes an empty string, which makes createJumpIntent return a blank
            // Intent.
            val jumpRule = entity.jumpRule ?: ""
            intent = createJumpIntent(context, jumpRule, null)
        } else if (!TextUtils.isEmpty(payload)) {
            builder = helper.createBuilder(payload, payload)
        }

        // When there is neither an entity nor payload text, a notification with empty title and
        // text is still posted.
        if (builder == null) {
            builder = helper.createBuilder("", "")
        }
        if (intent == null) {
            intent = Intent()
        }
        if (builder != null) {
            builder.setSmallIcon(R.drawable.logo_icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context,
                            notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            helper.sendNotification(notificationId, builder)
        }
    }

    /**
     * Announces the id to EventBus subscribers first, then stores it under "pushClientId" for
     * later reads.
     */
    override fun onReceiveClientId(context: Context, clientId: String) {
        EventBus.getDefault().post(PushInfo(clientId))
        PrefsCache.put("pushClientId", clientId)
    }

    /**
     * {收到透传消息回调}
     */
    override fun onReceiveMessageData(context: Context, gtTransmitMessage: GTTransmitMessage) {
        var nEntity: NotificationEntity? = null
        var payload: String? = null
        // Kotlin's String(ByteArray) decodes as UTF-8. If decoding fails, both values stay null
        // and the fallback notification is shown.
        try {
            payload = String(gtTransmitMessage.payload)
            try {
                // A parse failure is swallowed, so nEntity stays null while payload keeps the text
                // for the plain-text branch.
                nEntity = JsonUtils.fromJsonObject<NotificationEntity>(payload)
            } catch (e: Exception) {
            }

        } catch (e: Exception) {
        }
        try {
            // Any exception thrown while building or posting the notification is swallowed here.
            showNotification(nEntity, payload, context)
        } catch (e: Exception) {
        }

    }

    /**
     * Builds the intent opened when the notification is tapped.
     */
    private fun createJumpIntent(context: Context, jumpRule: String, bundle: Bundle?): Intent {
        var intent: Intent? = null
        if (!TextUtils.isEmpty(jumpRule)) {
            when {
                // An app route: the query becomes a bundle, and the host names the page. Any other
                // non-empty rule opens the web view with a URL from JumpRouter.getWebUrl.
                jumpRule.startsWith("bm://") -> {
                    val jumpBundle = JumpRouter.parseBundle(jumpRule, bundle)

                    //特殊参数
                    if (jumpBundle.containsKey("manage_dataid")) {
                        val manage_dataid_str = jumpBundle.getString("manage_dataid")
                        if (!TextUtils.isEmpty(manage_dataid_str)) {
                            val manage_dataid_int = NumberUtils.toInt(manage_dataid_str, 0)
                            jumpBundle.putInt("manage_dataid", manage_dataid_int)
                        }
                    }

                    val jumpRuleExecutor = jumpRule.split("[?]".toRegex()).toTypedArray()[0]
                    val destination = jumpRuleExecutor.split("//".toRegex()).toTypedArray()[1]
                    intent = PageRouter.getIntent(context, destination, jumpBundle)

                    intent?.putExtras(jumpBundle)
                }
                else -> {
                    intent = Intent(context, BmWebViewActivity::class.java)
                    val weBundle = Bundle()
                    weBundle.putString("url", JumpRouter.getWebUrl(context, jumpRule))
                    intent.putExtras(weBundle)
                }
            }
        }
        // Guarantees a non-null intent when the rule is empty or PageRouter returned null.
        if (intent == null) {
            intent = Intent()
        }

        return intent
    }

    /**
     * The online-state, notification, command-result and pid callbacks below do nothing.
     */
    override fun onReceiveOnlineState(context: Context, online: Boolean) {
    }

    override fun onNotificationMessageArrived(context: Context, gtNotificationMessage: GTNotificationMessage) {
    }

    override fun onNotificationMessageClicked(context: Context, gtNotificationMessage: GTNotificationMessage) {
    }

    /**
     * 接收 cid 命令执行结果
     */
    override fun onReceiveCommandResult(context: Context, gtCmdMessage: GTCmdMessage) {
    }

    override fun onReceiveServicePid(context: Context, pid: Int) {
    }
}
