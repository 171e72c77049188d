package app.core.common.jump

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.pellanix.forum.ui.BoradDetailActivity
import com.pellanix.forum.ui.CommentDetailActivity
import com.pellanix.forum.ui.DressUpActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.ActivityCenter
import com.torvenix.pellanix.appcenter.ui.activity.AllTopicsActivity
import com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.pellanix.appcenter.ui.activity.openService.OpenServiceActivity
import com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity
import com.torvenix.pellanix.appcenter.ui.activity.GameClassifyActivity
import com.torvenix.pellanix.appcenter.ui.activity.H5GameHomePageActivity
import com.torvenix.pellanix.appcenter.ui.activity.MyBillActivity
import com.torvenix.pellanix.appcenter.ui.activity.MyGiftActivity
import com.torvenix.pellanix.appcenter.ui.activity.ThreeLevelClassificationActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.ThematicDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.BmAppShareDetailActivity
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.SharingApplicationActivity
import com.torvenix.pellanix.appcenter.ui.activity.homepage.OfficialStandAloneActivity
import com.torvenix.pellanix.basecommons.bean.ApplicationMarketEntity
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus
import com.torvenix.pellanix.msgcenter.ui.activity.MsgSubListActivity
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity
import com.torvenix.pellanix.mvp.ui.activity.user.MyGameActivity
import com.torvenix.pellanix.mvp.ui.activity.user.VipCenterActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveDetailsActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileShareActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.PlayerArchiveActivity
import com.torvenix.pellanix.ui.activity.GameFreeActivity
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity
import com.torvenix.pellanix.usercenter.ui.activity.LeadingTheWayActivity
import com.torvenix.pellanix.usercenter.ui.activity.MyAssetsActivity
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity
import com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity
import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment
import com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity
import com.torvenix.pellanix.welfarecenter.ui.activity.InvitingFriendsActivity
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity
import com.torvenix.forum.user.ui.activity.ForumUserActivity
import com.torvenix.forum.user.ui.activity.ToBePublishedActivity
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity
import com.torvenix.braroria.mvp.view.activity.MyFansActivity
import com.torvenix.braroria.mvp.view.activity.VideoFromCommentActivity
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity
import com.ledong.lib.leto.Leto
import com.valretix.core.cache.ACache
import app.core.base.config.BmConstants
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.core.common.lib.event.IdEvent
import app.common.util.AppInfoUtils2
import app.common.util.EventReporter
import app.core.common.lib.util.PageJumpUtils
import app.common.util.QqHelper
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.config3.EnvManager
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus

object JumpRouter {

    @JvmStatic
    fun openUrl(context: Context?, jumpUrl: String, bundle: Bundle?) {
        if (context == null) return
        if (TextUtils.isEmpty(jumpUrl)) return

        if (jumpUrl.startsWith("bm://")) {
            val paramBundle = parseParams(jumpUrl, bundle)
            // A present but empty appId stops the whole jump; an absent appId does not.
            if (paramBundle.containsKey("appId")) {
                if (TextUtils.isEmpty(paramBundle.getString("appId"))) return
            }

            // manage_dataid arrives as a string and is replaced by an Int under the same key, with
            // 0 as the fallback passed to NumberUtils.toInt; "manage_dataid=7" becomes Int 7. An
            // empty value is left as the empty string.
            if (paramBundle.containsKey("manage_dataid")) {
                val dataIdStr = paramBundle.getString("manage_dataid")
                if (!TextUtils.isEmpty(dataIdStr)) {
                    val dataId = NumberUtils.toInt(dataIdStr, 0)
                    paramBundle.putInt("manage_dataid", dataId)
                }
            }

            val urlArr = jumpUrl.split("[?]".toRegex()).toTypedArray()
            val baseUrl = urlArr[0]
            val baseUrlArr = baseUrl.split("//".toRegex()).toTypedArray()
            val jumpKey = baseUrlArr[1]

            // resolveIntent may add keys to paramBundle, so putExtras has to come after it. A null
            // result means the key opens nothing here or was handled by a side effect, and nothing
            // is started.
            val intent = resolveIntent(context, jumpKey, paramBundle)
            if (intent != null) {
                intent.putExtras(paramBundle)
                context.startActivity(intent)
            }
        } else {
            // Web branch: jumpType defaults to 1, the layout that gets platform parameters, unless
            // the bundle sets it; name stays empty unless the bundle holds a non-empty one.
            var jumpType = 1
            var name: String? = ""
            if (bundle != null) {
                if (bundle.containsKey("jumpType")) {
                    jumpType = bundle.getInt("jumpType", 1)
                }
                if (bundle.containsKey("name") && !TextUtils.isEmpty(bundle.getString("name"))) {
                    name = bundle.getString("name")
                }
            }
            openWebPage(context, jumpUrl, jumpType, name)
        }
    }

    /**
     * Maps a route key to an intent for openUrl. Several branches write extra keys into bundle
     * rather than into the intent, and these only take effect because the caller merges the bundle
     * afterwards; with a null bundle they are lost. Keys listed with a null result open nothing
     * and show nothing, while an unlisted key shows a toast and returns null. Branches that act
     * directly (game center, app store, events, chat helper, bind dialog) return null so the
     * caller starts nothing.
     */
    fun resolveIntent(context: Context, jumpKey: String?, bundle: Bundle?): Intent? {
        if (TextUtils.isEmpty(jumpKey)) {
            return null
        }
        // when compares exact strings, so case matters and "Page.tab" falls through to the toast.
        return when (jumpKey) {
            "page.openService" -> Intent(context, OpenServiceActivity::class.java)
            "page.playerArchiveDetails" -> Intent(context, ArchiveDetailsActivity::class.java)
            "invitation.friends" -> Intent(context, InvitingFriendsActivity::class.java)
            "page.game.share" -> Intent(context, SharingApplicationActivity::class.java)
            "account.goods.detail" -> Intent(context, CommodityDetailsActivity::class.java).apply {
                // The flag goes into the bundle, not the intent, and reaches the screen through
                // the caller's later putExtras.
                bundle?.putBoolean("system", true)
            }

            "myShare.app.details", "shareapp.details", "reward.app" ->
                Intent(context, BmAppShareDetailActivity::class.java)

            "page.special.list" -> Intent(context, AllTopicsActivity::class.java)
            "page.new.vip.center" -> Intent(context, NewVipUserCenterActivity::class.java)
            "page.my.bmb" -> null
            "page.newTab" -> Intent(context, ThreeLevelClassificationActivity::class.java)
            "page.miniGamePage" -> {
                // The game center is started through the library call itself, so no intent is
                // returned.
                Leto.startGameCenter(context)
                null
            }

            "page.h5Category" -> Intent(context, BmMoreActivity::class.java).apply {
                // Both keys are fixed for this route and overwrite any query pair of the same
                // name, since they are written after parseParams has run.
                bundle?.putString("code", "h5Game")
                bundle?.putString("jump_common_ohter_list_http", "h5_game")
            }

            "video.play" -> Intent(context, VideoFromCommentActivity::class.java)
            "bbs.forum" -> Intent(context, BoradDetailActivity::class.java)
            "page.my.share.archive" -> Intent(context, MyCloudFileShareActivity::class.java)
            "page.multi.tab", "page.tab" -> {
                // Only an exact match of the title extra with the fixed title string opens
                // GameClassifyActivity; a missing title or any other value opens
                // AppCommonIndicatorActivity.
                if (bundle != null && bundle.containsKey("title") && "游戏分类" == bundle.getString("title")) {
                    Intent(context, GameClassifyActivity::class.java)
                } else {
                    Intent(context, AppCommonIndicatorActivity::class.java)
                }
            }

            "page.gameArchiveList" -> Intent(context, CloudFileListActivity::class.java)
            "h5app.details" -> Intent(context, BmAppDetailActivity::class.java).apply {
                // The marker is written into the bundle so the shared details screen receives it
                // next to the query pairs.
                bundle?.putString("h5_game_page", "h5_game_page")
            }

            "page.vip.center", "vip.privilege" -> {
                // vipCenterType 0 selects VipCenterActivity; no logged-in user or any other type
                // opens NewVipUserCenterActivity.
                val user = UserManager.currentUser()
                if (user != null && user.vipCenterType == 0) Intent(context, VipCenterActivity::class.java)
                else Intent(context, NewVipUserCenterActivity::class.java)
            }

            "page.playerArchiveList" -> Intent(context, PlayerArchiveActivity::class.java)
            "page.user.username.modify", "page.user.info", "page.user.avatar.upload" ->
                Intent(context, UserInfoActivity::class.java)

            "video.play.comment" -> Intent(context, VideoFromCommentActivity::class.java).apply {
                // Set on the intent directly; the bundle merged later by the caller is applied on
                // top, so a query pair named pullUpComment would replace this boolean with a
                // string.
                putExtra("pullUpComment", true)
            }

            "page.download.manager" -> null
            "page.user.realName" -> Intent(context, RealNameActivity::class.java).apply {
                // moduleCode is a fixed value for this route and replaces any query pair of that
                // name.
                bundle?.putString("moduleCode", "common_real_name_type")
                // authentication_type is written only when UserManager.authenticationType()
                // returns non-null, converted with toInt().
                val numberType = UserManager.authenticationType()
                if (numberType != null) bundle?.putInt("authentication_type", numberType.toInt())
            }

            "page.activity" -> Intent(context, ActivityCenter::class.java)
            "user.points" -> Intent(context, MyAssetsActivity::class.java)
            "page.user.dress.up" -> Intent(context, DressUpActivity::class.java)
            "page.singleGame" -> Intent(context, OfficialStandAloneActivity::class.java)
            "new.user.welfare.page" -> Intent(context, GameFreeActivity::class.java)
            "page.game.detail", "app.details" -> Intent(context, BmAppDetailActivity::class.java)
            "post.details" -> null
            "page.video.publish" -> {
                // Publishing needs a bound phone number. With one, a non-empty cache entry under
                // "is_exam" plus the user id selects VideoReleaseActivity, otherwise
                // GVWebViewActivity. Without one, a dialog is shown and null is returned; only its
                // positive button posts GameIntentMainBus(1) on the default EventBus for a
                // subscriber to act on.
                val user = UserManager.currentUser()
                if (!TextUtils.isEmpty(user?.tel)) {
                    if (!TextUtils.isEmpty(ACache.get(context).getAsString("is_exam" + UserManager.currentUser()?.id))) {
                        Intent(context, VideoReleaseActivity::class.java)
                    } else {
                        Intent(context, GVWebViewActivity::class.java)
                    }
                } else {
                    DialogFactory.createDialog(context, "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。", "取消", "立即绑定", object : CommonDialog.DialogClickListener {
                        override fun onViewClick(dialog: CommonDialog?, which: Int) {
                            if (which == CommonDialog.BUTTON_POSITIVE) {
                                EventBus.getDefault().post(GameIntentMainBus(1))
                            }
                        }
                    }).show()
                    null
                }
            }

            "card.voucher" -> Intent(context, CouponPackageActivity::class.java)
            "page.invitation" -> Intent(context, InvitingFriendsActivity::class.java)
            "video.my.fans" -> Intent(context, MyFansActivity::class.java)
            "rebate.application.home" -> Intent(context, RebateActivity::class.java)
            "rebate.application.list" -> Intent(context, RebateActivity::class.java).apply {
                // indicator_index 1 is what separates this list route from the home route above,
                // which opens the same Activity without it.
                putExtra("indicator_index", 1)
            }

            "page.new.game.publish" -> null
            "favorable.comment.encouragement" -> {
                // The store is opened by openAppMarket, which picks the store from the cached
                // list; null keeps the caller from starting anything more.
                openAppMarket(context)
                null
            }

            "page.task.home" -> Intent(context, EarnBeansCenterActivity::class.java)
            "page.user.bill" -> Intent(context, MyBillActivity::class.java)
            "page.user.game" -> Intent(context, MyGameActivity::class.java)
            "page.user.gift" -> Intent(context, MyGiftActivity::class.java)
            "achievement.center" -> Intent(context, LeadingTheWayActivity::class.java)
            "page.recharge" -> Intent(context, BmRechargeActivity::class.java)
            "notice.details" -> null
            "rebate.giftCode" -> Intent(context, RebateGiftCodeActivity::class.java)
            "page.newGamePublish" -> null
            "page.user.phone.bind" -> Intent(context, BindTelActivity::class.java)
            "post.reply.details" -> Intent(context, CommentDetailActivity::class.java)
            "page.special.details" -> Intent(context, ThematicDetailsActivity::class.java)
            "page.category" -> Intent(context, BmMoreActivity::class.java)
            "video.home.audit" -> Intent(context, ToBePublishedActivity::class.java)
            "account.order.detail" -> Intent(context, TransactionDetailsActivity::class.java)
            "page.appH5gameHome" -> Intent(context, H5GameHomePageActivity::class.java)
            "page.video.home" -> {
                // Nothing is started here; GameIntentMainBus(0) is posted to the default EventBus
                // for a subscriber to act on.
                EventBus.getDefault().post(GameIntentMainBus(0))
                null
            }

            "goods.treasure.detail" -> Intent(context, TakeTreasureDetailActivity::class.java)
            "qq.customer.open" -> {
                // Acts only when the bundle carries the BmConstants.QQ_KEY entry. A present but
                // empty value falls back to the fixed id in the code, and a missing key does
                // nothing. Either way no intent is returned.
                if (bundle != null && bundle.containsKey(BmConstants.QQ_KEY)) {
                    val qq = if (!TextUtils.isEmpty(bundle.getString(BmConstants.QQ_KEY))) bundle.getString(BmConstants.QQ_KEY) ?: "" else "123456789"
                    QqHelper.openQqChat(context, qq)
                }
                null
            }

            "page.user.community" -> Intent(context, ForumUserActivity::class.java)
            "gift.detail" -> null
            "gm.details" -> null
            "message.sub.list" -> Intent(context, MsgSubListActivity::class.java)
            "app.comments.details" -> Intent(context, CommentDetailActivity::class.java).apply {
                // The query gives bmCommentId as a string; it is copied into commentId as an Int,
                // -1 being the fallback passed to NumberUtils.toInt. The original string entry
                // stays in the bundle as well.
                if (bundle != null && bundle.containsKey("bmCommentId")) {
                    bundle.putInt("commentId", NumberUtils.toInt(bundle.getString("bmCommentId"), -1))
                }
            }

            else -> {
                // Unknown keys show a toast and return null, so openUrl starts nothing.
                ToastUtils.show("无此跳转页面")
                null
            }
        }
    }

    /**
     * Adds each name=value pair of the query into params, or into a new Bundle when params is
     * null, and returns that same bundle; the values it adds are strings. A pair without '=' is
     * skipped, "a=" stores an empty string because Kotlin's split keeps trailing empties, and for
     * "a=b=c" only "b" is stored. A later duplicate name overwrites an earlier one. No URL
     * decoding is done.
     */
    fun parseParams(jumpUrl: String,  params: Bundle?): Bundle {
        val paramBundle = params ?: Bundle()

        var paramsArr = listOf<String>()
        if (jumpUrl.contains("?")) {
            // The query is the piece after the first '?'; with a second '?' only the text between
            // the two is read.
            val temp = jumpUrl.split("[?]".toRegex()).toTypedArray()[1]
            paramsArr = temp.split("&".toRegex())
        }
        for (i in paramsArr.indices) {
            val param = paramsArr[i]
            val arr = param.split("=".toRegex()).toTypedArray()
            if (arr.size < 2) continue
            // Dropping "appId=null" keeps the text "null" out of the bundle; if the caller's
            // bundle already holds appId, that value stays.
            if (TextUtils.equals("appId", arr[0]) && TextUtils.equals("null", arr[1])) {
                continue
            }
            paramBundle.putString(arr[0], arr[1])
        }
        return paramBundle
    }

    @Deprecated("")
    fun openUrlWithArgs(context: Context, jumpUrl: String?, vararg args: String) {
        if (jumpUrl == null) return
        if (jumpUrl.contains("bm://")) {
            val urlArr1 = jumpUrl.split("[?]".toRegex()).toTypedArray()

            val baseUrl = urlArr1[0]
            val baseUrlArr = baseUrl.split("//".toRegex()).toTypedArray()

            val jumpKey = baseUrlArr[1]

            var paramsArr = listOf<String>()
            if (jumpUrl.contains("?")) {
                val temp = jumpUrl.split("[?]".toRegex()).toTypedArray()[1]
                paramsArr = temp.split("&".toRegex())
            }
            // Routes fill paramBundle first, and query pairs are merged into it afterwards, so a
            // same-named pair wins.
            val paramBundle = Bundle()
            var intent: Intent? = null

            when (jumpKey) {
                "page.openService" -> {
                }

                "page.special.list" -> {
                    intent = Intent(context, AllTopicsActivity::class.java)
                    if (args.isNotEmpty()) intent.putExtra("title", args[0])
                }

                "page.miniGamePage" -> {
                    Leto.startGameCenter(context)
                }

                "page.h5Category" -> {
                    intent = Intent(context, BmMoreActivity::class.java)
                    paramBundle.putString("title", args[0])
                    paramBundle.putString("code", "h5Game")
                    paramBundle.putString("jump_common_ohter_list_http", "h5_game")
                    // A second arg becomes manage_dataid as an Int, 0 being the fallback passed to
                    // NumberUtils.toInt.
                    if (args.size > 1) {
                        paramBundle.putInt("manage_dataid", NumberUtils.toInt(args[1], 0))
                    }
                }

                "bbs.forum" -> {
                    intent = Intent(context, BoradDetailActivity::class.java)
                    if (!TextUtils.isEmpty(args[0])) {
                        paramBundle.putString("forumName", args[0])
                    }
                }

                "page.multi.tab", "page.tab" -> {
                    // Same title rule as resolveIntent, but the title comes from args[0], which is
                    // also stored as the title extra.
                    intent = if ("游戏分类" == args[0]) {
                        Intent(context, GameClassifyActivity::class.java)
                    } else {
                        Intent(context, AppCommonIndicatorActivity::class.java)
                    }
                    paramBundle.putString("title", args[0])
                }

                "h5app.details" -> {
                    intent = Intent(context, BmAppDetailActivity::class.java)
                    paramBundle.putString("h5_game_page", "h5_game_page")
                }

                "shareapp.details" -> {
                    intent = Intent(context, BmAppShareDetailActivity::class.java)
                }

                "post.details" -> {
                }

                "page.task.home" -> intent = Intent(context, EarnBeansCenterActivity::class.java)

                "page.newGamePublish" -> {
                    if (args.isNotEmpty()) {
                        paramBundle.putString("title", args[0])
                    }
                }

                "page.special.details" -> {
                    intent = Intent(context, ThematicDetailsActivity::class.java)
                    // Six args fill the extras in order: data id as Int, filter, title,
                    // tdCodeName, image url and specialId; with fewer, none are set. They go on
                    // the intent directly, so same-named query pairs merged later replace them.
                    if (args.size >= 6) {
                        intent.putExtra("manage_dataid", NumberUtils.toInt(args[0], 0))
                        intent.putExtra("jump_common_list_filter", args[1])
                        intent.putExtra("title", args[2])
                        intent.putExtra("tdCodeName", args[3])
                        intent.putExtra("imageurl", args[4])
                        intent.putExtra("specialId", args[5])
                    }
                }

                "app.details" -> {
                    intent = Intent(context, BmAppDetailActivity::class.java)
                    // h5_game_page is set only when args[1] is exactly that marker string.
                    if (args.size > 1 && "h5_game_page" == args[1]) {
                        paramBundle.putString("h5_game_page", args[1])
                    }
                }

                "page.category" -> {
                    intent = Intent(context, BmMoreActivity::class.java)
                    paramBundle.putString("title", args[0])
                    if (args.size >= 3) {
                        paramBundle.putInt("manage_dataid", NumberUtils.toInt(args[1], 0))
                        paramBundle.putString("jump_common_list_filter", args[2])
                    }
                }

                "page.appH5gameHome" -> intent = Intent(context, H5GameHomePageActivity::class.java)

                "qq.customer.open" -> {
                    // Ignores args: it reads the value of the first query pair, whatever its name,
                    // falling back to the fixed id when that value is missing or empty. intent
                    // stays null, so the method returns right after the call.
                    intent = null
                    if (paramsArr.isNotEmpty()) {
                        val mQqParams = paramsArr[0].split("=".toRegex()).toTypedArray()
                        var platformId = "123456789"
                        if (!TextUtils.isEmpty(mQqParams.getOrNull(1))) {
                            platformId = mQqParams[1]
                        }
                        QqHelper.openQqChat(context, platformId)
                    }
                }

                "gm.details" -> {
                }

                else -> {
                    ToastUtils.showToast(context, "无此跳转页面")
                }
            }
            // Also reached after the unknown-key toast, which does not return in this router, and
            // after routes that leave intent unset.
            if (intent == null) return
            if (paramsArr.isNotEmpty()) {
                for (i in paramsArr.indices) {
                    val param = paramsArr[i]
                    val arr = param.split("=".toRegex()).toTypedArray()
                    if (arr.size < 2) continue
                    if (TextUtils.equals("appId", arr[0])) {
                        if ("null" == arr[1]) {
                            // isNumeric accepts the empty string, so it is the isEmpty test that
                            // rejects an empty arg.
                            if (TextUtils.isEmpty(args[0]) || !isNumeric(args[0])) {
                                return
                            }
                            paramBundle.putString(arr[0], args[0])
                        } else {
                            paramBundle.putString(arr[0], arr[1])
                        }
                    } else {
                        paramBundle.putString(arr[0], arr[1])
                    }
                }
            }
            intent.putExtras(paramBundle)
            context.startActivity(intent)
        }

    }

    @Deprecated("")
    fun openHttpOrBmUrl(context: Context, jumpUrl: String, vararg args: String) {
        if (TextUtils.isEmpty(jumpUrl)) {
            return
        }
        if (jumpUrl.contains("bm://")) {
            val urlArr1 = jumpUrl.split("[?]".toRegex()).toTypedArray()

            val baseUrl = urlArr1[0]
            val baseUrlArr = baseUrl.split("//".toRegex()).toTypedArray()

            val jumpKey = baseUrlArr[1]

            var paramsArr = listOf<String>()
            if (jumpUrl.contains("?")) {
                val temp = jumpUrl.split("[?]".toRegex()).toTypedArray()[1]
                paramsArr = temp.split("&".toRegex())
            }
            val paramBundle = Bundle()
            var intent: Intent? = null

            when (jumpKey) {
                "page.game.share" -> intent = Intent(context, SharingApplicationActivity::class.java)

                "page.multi.tab" -> {
                    // Here page.multi.tab opens GameClassifyActivity whatever the title, and
                    // args[0] must exist for the title extra.
                    intent = Intent(context, GameClassifyActivity::class.java)
                    paramBundle.putString("title", args[0])
                }

                "page.user.username.modify", "page.user.info", "page.user.avatar.upload" ->
                    intent = Intent(context, UserInfoActivity::class.java)

                "page.download.manager" -> intent = Intent(context, DownloadManagerActivity::class.java)

                "page.user.realName" -> {
                    // Same extras as resolveIntent's real-name route, but written into this
                    // method's own bundle.
                    intent = Intent(context, RealNameActivity::class.java)
                    paramBundle.putString("moduleCode", "common_real_name_type")
                    val numberType = UserManager.authenticationType()
                    numberType?.let { paramBundle.putInt("authentication_type", it.toInt()) }
                }

                "page.game.detail" -> {
                    intent = Intent(context, BmAppDetailActivity::class.java)
                    if (args.size > 1) {
                        paramBundle.putString("topSellName", args[1])
                    }
                }

                "page.video.publish" -> {
                    // Same phone and cache rule as resolveIntent. The case without a phone returns
                    // right after showing the dialog instead of reaching the null-intent check.
                    val user = UserManager.currentUser()
                    if (!TextUtils.isEmpty(user?.tel)) {
                        if (!TextUtils.isEmpty(ACache.get(context).getAsString("is_exam" + UserManager.currentUser()?.id))) {
                            intent = Intent(context, VideoReleaseActivity::class.java)
                        } else {
                            intent = Intent(context, GVWebViewActivity::class.java)
                        }
                    } else {
                        DialogFactory.createDialog(context, "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。", "取消", "立即绑定", object : CommonDialog.DialogClickListener {
                            override fun onViewClick(dialog: CommonDialog?, which: Int) {
                                if (which == CommonDialog.BUTTON_POSITIVE) {
                                    EventBus.getDefault().post(GameIntentMainBus(1))
                                }
                            }
                        }).show()
                        return
                    }
                }

                "page.invitation" -> intent = Intent(context, InvitingFriendsActivity::class.java)

                "page.user.game" -> intent = Intent(context, MyGameActivity::class.java)

                "page.recharge" -> intent = Intent(context, BmRechargeActivity::class.java)

                "page.newGamePublish" -> {
                }

                "page.user.phone.bind" -> intent = Intent(context, BindTelActivity::class.java)

                "page.video.home" -> {
                    // Only posts the event; intent stays null, so the check below ends the method.
                    EventBus.getDefault().post(GameIntentMainBus(0))
                }

                else -> {
                    ToastUtils.showToast(context, "无此跳转页面")
                    return
                }
            }
            if (intent == null) return

            // Same appId substitution as openUrlWithArgs: args[0] must be a non-empty digit
            // string, or nothing opens.
            if (paramsArr.isNotEmpty()) {
                for (i in paramsArr.indices) {
                    val param = paramsArr[i]
                    val arr = param.split("=".toRegex()).toTypedArray()
                    if (arr.size < 2) continue
                    if (TextUtils.equals("appId", arr[0])) {
                        if ("null" == arr[1]) {
                            if (TextUtils.isEmpty(args[0]) || !isNumeric(args[0])) {
                                return
                            }
                            paramBundle.putString(arr[0], args[0])
                        } else {
                            paramBundle.putString(arr[0], arr[1])
                        }
                    } else {
                        paramBundle.putString(arr[0], arr[1])
                    }
                }
            }
            intent.putExtras(paramBundle)
            context.startActivity(intent)
        } else if (jumpUrl.contains("http")) {
            PageJumpUtils.openUrl(context, jumpUrl, 1, "")
        }
    }

    /**
     * Two extras layouts for BmWebViewActivity, chosen by jumpType. Type 1 passes the URL under
     * "url" after appendPlatformParams. Any other type passes it unchanged under "userId_url",
     * together with the user id, the username and the type itself.
     */
    fun openWebPage(context: Context, jumpUrl: String, jumpType: Int, name: String?) {
        if (1 == jumpType) {
            val intent = Intent(context, BmWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", appendPlatformParams(context, jumpUrl))
            intent.putExtras(bundle)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, BmWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("userId_url", jumpUrl)
            // A logged-out user gets BmConstants.DEFAULT_OUT_ID as out_id and a null username.
            bundle.putLong("out_id", UserManager.currentUser()?.id ?: BmConstants.DEFAULT_OUT_ID)
            bundle.putString("username", UserManager.currentUser()?.username)
            bundle.putInt("jumpType", jumpType)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }

    /**
     * Opens the URL the same way as jumpType 1, then posts IdEvent(id) on the default EventBus
     * after the start request has been made.
     */
    fun openWebPageWithId(context: Context, jumpUrl: String, id: Long, vararg args: String) {
        val intent = Intent(context, BmWebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("url", appendPlatformParams(context, jumpUrl))
        intent.putExtras(bundle)
        context.startActivity(intent)
        EventBus.getDefault().post(IdEvent(id))
    }

    /**
     * Passes the caller's bundle through as extras as it is, with no platform parameters added to
     * any URL in it. A null bundle starts the web view with no extras.
     */
    fun openWebViewWithBundle(context: Context, bundle: Bundle?) {
        val intent = Intent(context, BmWebViewActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
    }

    /**
     * Appends the fixed platform query to url, using '&' when it already has a '?' and '?'
     * otherwise. Example: a URL ending in "/p" with no query comes back ending in
     * "/p?platformId=1&productId=4&statisticsNo=<n>&terminal=android", plus
     * "&AccessToken=…&AccessId=…&userId=…" when its host is the H5 domain's. An empty url comes
     * back unchanged. Values are not URL-encoded, and each call appends the whole set again.
     */
    fun appendPlatformParams(context: Context, url: String): String {
        var url = url
        if (!TextUtils.isEmpty(url)) {
            val paramsBuilder = StringBuilder(url)
            if (url.contains("?")) {
                paramsBuilder.append("&platformId=")
                appendCommonParams(context, paramsBuilder)
            } else {
                paramsBuilder.append("?platformId=")
                appendCommonParams(context, paramsBuilder)
            }
            url = paramsBuilder.toString()
        }
        return url
    }

    /**
     * Continues right after the "platformId=" that the caller wrote, so it must run only after
     * that append. The host check parses the whole builder; its host is still the input URL's
     * because only query text has been added. The token is taken from BmConstants.ACCESSTOKEN
     * first, then from the current user, else it is empty. With no user, userId is written as the
     * text "null", since StringBuilder.append writes a null that way.
     */
    private fun appendCommonParams(context: Context, paramsBuilder: StringBuilder) {
        paramsBuilder.append(1)
        paramsBuilder.append("&productId=")
        paramsBuilder.append(4)
        paramsBuilder.append("&statisticsNo=")
        paramsBuilder.append(AppInfoUtils2.getStatisticsNo(context))
        paramsBuilder.append("&terminal=")
        paramsBuilder.append("android")
        // The user's token and id go only to the app's own pages.
        if (!isOwnPage(paramsBuilder.toString())) return
        paramsBuilder.append("&AccessToken=")
        var token = BmConstants.ACCESSTOKEN
        if (TextUtils.isEmpty(token)) {
            token = UserManager.currentUser()?.token ?: ""
        }
        paramsBuilder.append(token)
        paramsBuilder.append("&AccessId=")
        paramsBuilder.append(EnvManager.getValue("ACCESS_ID"))
        paramsBuilder.append("&userId=")
        paramsBuilder.append(UserManager.currentUser()?.id)
    }

    /** The app's own pages are those on the H5 domain's host. */
    fun isOwnPage(url: String?): Boolean = Uri.parse(url ?: "").host == Uri.parse(EnvManager.getValue("BAMEN_H5_DOMAIN")).host

    /**
     * Starts AppCommonIndicatorActivity with title and selectSelling, then every name=value pair
     * of the query as a string, so a pair named title or selectSelling replaces the argument. A
     * null jumpUrl starts nothing. The string must contain '?', because piece 1 of the split is
     * read without a check.
     */
    fun openIndicatorPage(context: Context, jumpUrl: String?, indicatorTitle: String?, selectSelling: String?) {
        if (jumpUrl == null) return

        val temp = jumpUrl.split("[?]".toRegex()).toTypedArray()[1]
        val paramsArr = temp.split("&".toRegex()).toTypedArray()

        val intent = Intent(context, AppCommonIndicatorActivity::class.java)
        val bundle = Bundle()
        bundle.putString("title", indicatorTitle)
        bundle.putString("selectSelling", selectSelling)

        for (i in paramsArr.indices) {
            val param = paramsArr[i]
            val params = param.split("=".toRegex()).toTypedArray()
            if (params.size < 2) continue
            bundle.putString(params[0], params[1])
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    @Deprecated("")
    fun openRouteLegacy(context: Context, jumpUrl: String, extras: Map<*, *>?) {
        if (TextUtils.isEmpty(jumpUrl)) return

        // Piece 0 of the '?' split holds the key and piece 1 the query; the query string is kept
        // whole and split later.
        val urlArr1 = jumpUrl.split("[?]".toRegex()).toTypedArray()

        val baseUrl = urlArr1[0]
        val baseUrlArr = baseUrl.split("//".toRegex()).toTypedArray()

        val jumpKey = baseUrlArr[1]

        var paramsStr: String? = null
        if (jumpUrl.contains("?")) {
            val urlArr2 = jumpUrl.split("[?]".toRegex()).toTypedArray()
            paramsStr = urlArr2[1]
        }

        var intent: Intent? = null

        when (jumpKey) {
            "invitation.friends" -> intent = Intent(context, InvitingFriendsActivity::class.java)
            "myShare.app.details", "reward.app" -> intent = Intent(context, BmAppShareDetailActivity::class.java)
            "video.play" -> intent = Intent(context, VideoFromCommentActivity::class.java)

            "video.play.comment" -> intent = Intent(context, VideoFromCommentActivity::class.java).apply {
                putExtra("pullUpComment", true)
            }
            "vip.privilege" -> {
                val user = UserManager.currentUser()
                if (user != null && user.vipCenterType == 0) {
                    intent = Intent(context, VipCenterActivity::class.java)
                } else {
                    intent = Intent(context, NewVipUserCenterActivity::class.java)
                }
            }
            "user.points" -> intent = Intent(context, MyAssetsActivity::class.java)
            "post.details" -> {
            }
            "card.voucher" -> intent = Intent(context, CouponPackageActivity::class.java)
            "video.my.fans" -> intent = Intent(context, MyFansActivity::class.java)
            "rebate.application.list" -> intent = Intent(context, RebateActivity::class.java).apply {
                putExtra("indicator_index", 1)
            }

            "page.new.game.publish" -> {

            }
            "post.reply.details" -> intent = Intent(context, CommentDetailActivity::class.java)
            "app.details" -> intent = Intent(context, BmAppDetailActivity::class.java)
            "video.home.audit" -> intent = Intent(context, ToBePublishedActivity::class.java)
            "account.order.detail" -> {
            }
            "gift.detail" -> {
                intent = Intent(context, GiftDetailsActivity::class.java).apply {
                    putExtra("type", true)
                    putExtra("appId", true)
                    putExtra("giftBagId", true)
                }
            }

            "message.sub.list" -> {
            }
            "app.comments.details" -> intent = Intent(context, CommentDetailActivity::class.java)
            else -> {
                ToastUtils.showToast(context, "无此跳转页面")
                return
            }
        }

        if (intent == null) return
        // For comment details, selected pairs go straight onto the intent and no bundle is built.
        if (TextUtils.equals("app.comments.details", jumpKey)) {
            val paramsArr = paramsStr?.split("&".toRegex())

            if (paramsArr != null) {
                for (i in paramsArr.indices) {
                    val param = paramsArr[i]
                    val arr = param.split("=".toRegex()).toTypedArray()
                    if (arr.size < 2) continue
                    if (TextUtils.equals("appId", arr[0])) {
                        intent.putExtra("appId", arr[1])
                    } else if (TextUtils.equals("bmCommentId", arr[0])) {
                        intent.putExtra("commentId", NumberUtils.toInt(arr[1], -1))
                    } else if (TextUtils.equals("orderNo", arr[0])) {
                        intent.putExtra("orderNo", arr[1])
                    }
                }
            }
        } else {
            val paramBundle = Bundle()
            if (!TextUtils.isEmpty(paramsStr)) {
                val paramsArr = paramsStr?.split("&".toRegex())
                if (paramsArr != null) {
                    for (i in paramsArr.indices) {
                        val param = paramsArr[i]
                        val arr = param.split("=".toRegex()).toTypedArray()
                        if (arr.size < 2) continue
                        paramBundle.putString(arr[0], arr[1])
                        // A platform=ios pair ends the jump with a toast. Pairs read before it
                        // were already put, but the bundle is dropped, and pairs after it are
                        // never read.
                        if (TextUtils.equals("platform", arr[0])) {
                            if (TextUtils.equals("ios", arr[1])) {
                                ToastUtils.showShortCompat(context, "抱歉，该内容仅支持在iOS设备查看")
                                return
                            }
                        }
                    }
                }
            }
            intent.putExtras(paramBundle)
        }

        // A request code is used only when extras holds a non-null jump_page_request_code and the
        // context is an Activity; the value must be an Int because it is cast directly. Otherwise
        // plain startActivity is used, so no result comes back.
        if (extras != null && extras.containsKey("jump_page_request_code") && extras.get("jump_page_request_code") != null) {
            if (context is Activity) {
                context.startActivityForResult(intent, extras.get("jump_page_request_code") as Int)
            } else {
                context.startActivity(intent)
            }
        } else {
            context.startActivity(intent)
        }
    }


    @Deprecated("")
    fun openFromMine(context: Context, fragment: Fragment?, jumpUrl: String, vararg args: String) {
        //这里处理我的页面跳转的统计
        EventReporter.tracker.onEvent(context, "我的-" + args[0], args[1])
        if (jumpUrl.contains("http")) {
            openWebPage(context, jumpUrl, 1, null)
        } else if (jumpUrl.contains("bm://")) {
            val urlArr1 = jumpUrl.split("[?]".toRegex()).toTypedArray()

            val baseUrl = urlArr1[0]
            val baseUrlArr = baseUrl.split("//".toRegex()).toTypedArray()

            val jumpKey = baseUrlArr[1]

            var paramsArr = listOf<String>()
            if (jumpUrl.contains("?")) {
                val temp = jumpUrl.split("[?]".toRegex()).toTypedArray()[1]
                paramsArr = temp.split("&".toRegex())
            }
            val paramBundle = Bundle()
            var intent: Intent? = null

            when (jumpKey) {
                "bbs.forum" -> {
                    // This route is handled by the fragment itself; with any other fragment, or
                    // none, nothing happens and nothing starts.
                    if (fragment is MineFragment) {
                        fragment.openFeedback()
                    }
                    return
                }

                "page.vip.center" -> {
                    val user = UserManager.currentUser()
                    if (user != null && user.vipCenterType == 0) {
                        intent = Intent(context, VipCenterActivity::class.java)
                    } else {
                        intent = Intent(context, NewVipUserCenterActivity::class.java)
                    }
                }

                "page.activity" -> intent = Intent(context, ActivityCenter::class.java)
                "page.user.dress.up" -> intent = Intent(context, DressUpActivity::class.java)
                "page.share.bamen" -> {
                    if (fragment is MineFragment) {
                        fragment.shareApp()
                    }
                    return
                }

                "page.invitation" -> intent = Intent(context, InvitingFriendsActivity::class.java)
                "rebate.application.home" -> intent = Intent(context, RebateActivity::class.java)
                "favorable.comment.encouragement" -> {
                    openAppMarket(context)
                    return
                }

                "page.task.home" -> intent = Intent(context, EarnBeansCenterActivity::class.java)
                "page.user.bill" -> intent = Intent(context, MyBillActivity::class.java)
                "page.user.game" -> intent = Intent(context, MyGameActivity::class.java)
                "page.user.gift" -> intent = Intent(context, MyGiftActivity::class.java)
                "page.category" -> {
                    // The title comes from args[1], the same value sent with the event. putExtras
                    // here and again after the loop merge into the same intent extras.
                    intent = Intent(context, BmMoreActivity::class.java)
                    paramBundle.putString("title", args[1])
                    intent.putExtras(paramBundle)
                }

                "page.user.community" -> intent = Intent(context, ForumUserActivity::class.java)
                else -> {
                    ToastUtils.showToast(context, "无此跳转页面")
                    return
                }
            }
            if (intent == null) return

            if (paramsArr.isNotEmpty()) {
                for (i in paramsArr.indices) {
                    val param = paramsArr[i]
                    val arr = param.split("=".toRegex()).toTypedArray()
                    if (arr.size < 2) continue
                    if (TextUtils.equals("appId", arr[0])) {
                        if ("null" == arr[1]) {
                            if (TextUtils.isEmpty(args[0]) || !isNumeric(args[0])) {
                                return
                            }
                            paramBundle.putString(arr[0], args[0])
                        } else {
                            paramBundle.putString(arr[0], arr[1])
                        }
                    } else if (TextUtils.equals("manage_dataid", arr[0])) {
                        paramBundle.putInt(arr[0], NumberUtils.toInt(arr[1], 0))
                    } else {
                        paramBundle.putString(arr[0], arr[1])
                    }
                }
            }
            intent.putExtras(paramBundle)
            context.startActivity(intent)
        }
    }


    @Deprecated("")
    fun openRouteWithResult(context: Context, jumpUrl: String, extras: Map<*, *>?) {
        if (TextUtils.isEmpty(jumpUrl)) return

        val urlArr1 = jumpUrl.split("[?]".toRegex()).toTypedArray()
        val baseUrl = urlArr1[0]
        val baseUrlArr = baseUrl.split("//".toRegex()).toTypedArray()

        val jumpKey = baseUrlArr[1]

        var paramsStr: String? = null
        if (jumpUrl.contains("?")) {
            val urlArr2 = jumpUrl.split("[?]".toRegex()).toTypedArray()
            paramsStr = urlArr2[1]
        }

        var intent: Intent? = null
        when (jumpKey) {
            "invitation.friends" -> intent = Intent(context, InvitingFriendsActivity::class.java)
            "myShare.app.details", "reward.app" -> intent = Intent(context, BmAppShareDetailActivity::class.java)
            "video.play" -> intent = Intent(context, VideoFromCommentActivity::class.java)
            "video.play.comment" -> intent = Intent(context, VideoFromCommentActivity::class.java).apply {
                putExtra("pullUpComment", true)
            }
            "vip.privilege" -> {
                val user = UserManager.currentUser()
                if (user != null && user.vipCenterType == 0) {
                    intent = Intent(context, VipCenterActivity::class.java)
                } else {
                    intent = Intent(context, NewVipUserCenterActivity::class.java)
                }
            }
            "user.points" -> intent = Intent(context, MyAssetsActivity::class.java)
            "post.details" -> {
            }
            "card.voucher" -> intent = Intent(context, CouponPackageActivity::class.java)
            "video.my.fans" -> intent = Intent(context, MyFansActivity::class.java)
            "page.new.game.publish" -> {

            }
            "post.reply.details" -> intent = Intent(context, CommentDetailActivity::class.java)
            "video.home.audit" -> {

            }
            "app.comments.details" -> intent = Intent(context, CommentDetailActivity::class.java)
            else -> {
                ToastUtils.showToast(context, "无此跳转页面")
                return
            }
        }
        if (intent == null) return

        if (TextUtils.equals("app.comments.details", jumpKey)) {
            val paramsArr = paramsStr?.split("&".toRegex())

            if (paramsArr != null) {
                for (i in paramsArr.indices) {
                    val param = paramsArr[i]
                    val arr = param.split("=".toRegex()).toTypedArray()
                    if (arr.size < 2) continue
                    if (TextUtils.equals("appId", arr[0])) {
                        intent.putExtra("appId", arr[1])
                    } else if (TextUtils.equals("bmCommentId", arr[0])) {
                        // Example: "bmCommentId=" gives 0, "bmCommentId=x" gives -1 through
                        // NumberUtils.toInt's fallback, and "bmCommentId=42" gives 42.
                        val id = if (TextUtils.isEmpty(arr[1])) 0 else NumberUtils.toInt(arr[1], -1)
                        intent.putExtra("commentId", id)
                    }
                }
            }
            // For comments the flag goes on the intent directly, so it is present even without a
            // query.
            intent.putExtra("jumpState", true)
        } else {
            val paramBundle = Bundle()
            if (!TextUtils.isEmpty(paramsStr)) {
                val paramsArr = paramsStr?.split("&".toRegex())
                if (paramsArr != null) {
                    for (i in paramsArr.indices) {
                        val param = paramsArr[i]
                        val arr = param.split("=".toRegex()).toTypedArray()
                        if (arr.size < 2) continue
                        if (TextUtils.equals("platform", arr[0])) {
                            if (TextUtils.equals("ios", arr[1])) {
                                ToastUtils.showShortCompat(context, "抱歉，该内容仅支持在iOS设备查看")
                                return
                            }
                        }
                        paramBundle.putString(arr[0], arr[1])
                    }
                }
                // Set only inside the non-empty-query branch, so a route with no query starts with
                // an empty bundle and no jumpState.
                paramBundle.putBoolean("jumpState", true)
            }
            intent.putExtras(paramBundle)
        }
        if (extras != null && extras.containsKey("jump_page_request_code") && extras.get("jump_page_request_code") != null) {
            if (context is Activity) {
                context.startActivityForResult(intent, extras.get("jump_page_request_code") as Int)
            } else {
                context.startActivity(intent)
            }
        } else {
            context.startActivity(intent)
        }
    }


    /**
     * 跳转到商店
     *
     * @param context
     */
    private fun openInstalledMarket(context: Context) {
        // Scans the installed packages for eight store packages and keeps the highest position in
        // this check order, since each test only raises type. Example: with the stores checked
        // second and fifth both installed, type ends at 5 whatever order getInstalledPackages
        // returns. With no match, type stays 0, which openMarketByIndex sends to its generic
        // branch.
        val packageManager = context.packageManager
        val packs = packageManager.getInstalledPackages(0)
        var type = 0

        for (packageInfo in packs) {
            val pakName = packageInfo.packageName
            if (pakName.equals("com.bbk.appstore", ignoreCase = true)) {
                if (type < 1) {
                    type = 1
                }
            }
            if (pakName.equals("com.xiaomi.market", ignoreCase = true)) {
                if (type < 2) {
                    type = 2
                }
            }
            if (pakName.equals("com.huawei.appmarket", ignoreCase = true)) {
                if (type < 3) {
                    type = 3
                }
            }
            if (pakName.equals("com.qihoo.appstore", ignoreCase = true)) {
                if (type < 4) {
                    type = 4
                }
            }
            if (pakName.equals("com.sogou.androidtool", ignoreCase = true)) {
                if (type < 5) {
                    type = 5
                }
            }
            if (pakName.equals("com.tencent.android.qqdownloader", ignoreCase = true)) {
                if (type < 6) {
                    type = 6
                }
            }
            if (pakName.equals("com.yingyonghui.market", ignoreCase = true)) {
                if (type < 7) {
                    type = 7
                }
            }
            if (pakName.equals("com.baidu.appsearch", ignoreCase = true)) {
                if (type < 8) {
                    type = 8
                }
            }
        }

        // Indices passed here follow the order of the checks above, matching the cases in
        // openMarketByIndex.
        openMarketByIndex(context, type)

    }

    /**
     * True for a string of ASCII digits only, including the empty string because of '*'; signs,
     * spaces and non-ASCII digits fail. Callers test for emptiness separately.
     */
    private fun isNumeric(str: String): Boolean {
        val pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str).matches()
    }

    /**
     * Opens the first installed store named in the cached "market_list" JSON. The list order
     * decides, since the outer loop runs over markets and the inner one over packages: an earlier
     * entry wins even if a later store is also installed. No cache entry, or an empty list,
     * returns without a message; a list with no installed store shows a toast.
     */
    fun openAppMarket(context: Context) {
        if (ACache.get(context).getAsString("market_list") == null) {
            return
        }
        // TypeToken keeps the generic List element type for Gson, which a plain class literal
        // would lose.
        val toGson = Gson()
        val type = object : TypeToken<List<ApplicationMarketEntity?>?>() {

        }.type
        //将json字符串转为 list
        val markets = toGson.fromJson<List<ApplicationMarketEntity>>(ACache.get(context).getAsString("market_list"), type)
        if (markets.isEmpty()) {
            return
        }
        val installedPackages = context.packageManager.getInstalledPackages(0)
        for (market in markets) {
            for (packageInfo in installedPackages) {
                //判断手机内是否有应用使用市场
                if (TextUtils.equals(market.storePackageName, packageInfo.packageName)) {
                    //跳转应用市场
                    openMarketDetail(market.bamenPackageName, market.storePackageName, context)
                    return
                }
            }
        }
        ToastUtils.showShort(context, "您的手机没有安装Android应用市场")

    }

    /**
     * Indices 1 to 8 follow openInstalledMarket's check order, each pairing a store with the
     * package to show there. Any other index sends a generic market details URI to whatever
     * handles it. If that start throws, a web-page VIEW intent is tried, and a failure there is
     * not caught.
     */
    private fun openMarketByIndex(context: Context, index: Int) {
        when (index) {
            1 -> openMarketDetail("com.zhangkongapp.joke.pellanix", "com.bbk.appstore", context)
            2 -> openMarketDetail("com.torvenix.pellanix.forum", "com.xiaomi.market", context)
            3 -> openMarketDetail("com.torvenix.pellanix.help", "com.huawei.appmarket", context)
            4 -> openMarketDetail("com.zhangkongapp.joke.pellanix", "com.qihoo.appstore", context)
            5 -> openMarketDetail("com.zhangkongapp.joke.pellanix", "com.sogou.androidtool", context)
            6 -> openMarketDetail("com.zhangkongapp.joke.pellanix", "com.tencent.android.qqdownloader", context)
            7 -> openMarketDetail("cn.mc.sq", "com.yingyonghui.market", context)
            8 -> openMarketDetail("cn.mc.sq", "com.baidu.appsearch", context)
            else -> try {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("market://details?id=com.zhangkongapp.joke.pellanix")
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                //小米应用商城
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("http://app.mi.com/detail/163525?ref=search")
                context.startActivity(intent)
            }

        }

    }

    /**
     * setPackage limits the VIEW intent to the given store, so a store that is not installed makes
     * startActivity throw and the catch shows the no-store toast. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start it.
     */
    private fun openMarketDetail(bamenPakName: String, storePakName: String, context: Context) {
        try {
            // The store shows the page for bamenPakName; storePakName only chooses which app
            // handles the intent.
            val uri = Uri.parse("market://details?id=" + bamenPakName)
            val intent = Intent("android.intent.action.VIEW", uri)
            intent.setPackage(storePakName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showShort(context, "您的手机没有安装Android应用市场")
        }

    }

    //这里直接跳转到领取页的H5
    fun openGiftApply(context: Context, type: Int, id: Int, appId: Int) {
        // Example: type 2, id 5, appId 9 gives GIFT_APPLY_URL + "?type=2&id=5&appId=9";
        // openWebPage with type 1 then adds "&platformId=…" because the URL now contains '?'.
        openWebPage(context, BmConstants.GIFT_APPLY_URL + "?type=" + type + "&id=" + id + "&appId=" + appId, 1, "礼包申请")
    }

    // The names under which the screens call the jumps above.

    /** The object itself, for callers that reach it through a holder. */
    val instance: JumpRouter
        get() = this

    /**
     * Returns the same object as instance.
     */
    val navigator: JumpRouter
        get() = this

    /**
     * JvmName is needed because this overload and the String one map to the same JVM signature;
     * Java callers see it as openUrlOrNull. A null jumpUrl does nothing, and any other value goes
     * to the main openUrl.
     */
    @JvmStatic
    @JvmName("openUrlOrNull")
    fun openUrl(context: Context?, jumpUrl: String?, bundle: Bundle?) {
        if (jumpUrl != null) openUrl(context, jumpUrl, bundle)
    }

    /**
     * These names all resolve to the nullable openUrl overload, because a String? argument cannot
     * match the non-null one. The two-argument jump passes a null bundle, so only query pairs
     * become extras.
     */
    @JvmStatic fun jump(context: Context?, jumpUrl: String?, bundle: Bundle?) = openUrl(context, jumpUrl, bundle)
    @JvmStatic fun jump(context: Context?, jumpUrl: String?) = openUrl(context, jumpUrl, null)
    @JvmStatic fun jumpByUrl(context: Context?, jumpUrl: String?, bundle: Bundle?) = openUrl(context, jumpUrl, bundle)
    @JvmStatic fun jumpTo(context: Context?, jumpUrl: String?, bundle: Bundle?) = openUrl(context, jumpUrl, bundle)
    @JvmStatic fun jumpToUrl(context: Context?, jumpUrl: String?, bundle: Bundle?) = openUrl(context, jumpUrl, bundle)
    @JvmStatic fun route(context: Context?, jumpUrl: String?, bundle: Bundle?) = openUrl(context, jumpUrl, bundle)
    @JvmStatic fun navigate(context: Context?, jumpUrl: String?, bundle: Bundle?) = openUrl(context, jumpUrl, bundle)
    @JvmStatic fun navigateWithBundle(context: Context?, jumpUrl: String?, bundle: Bundle?) = openUrl(context, jumpUrl, bundle)

    /** A web page of the jump type and title. */
    @JvmStatic
    fun jump(context: Context?, jumpUrl: String?, jumpType: Int, name: String?) {
        // Both null checks are needed because openWebPage takes non-null values; either null does
        // nothing.
        if (context != null && jumpUrl != null) openWebPage(context, jumpUrl, jumpType, name)
    }

    /**
     * Same behaviour as the four-argument jump above under three more names.
     */
    @JvmStatic fun openUrl(context: Context?, jumpUrl: String?, jumpType: Int, name: String?) = jump(context, jumpUrl, jumpType, name)
    @JvmStatic fun navigate(context: Context?, jumpUrl: String?, jumpType: Int, name: String?) = jump(context, jumpUrl, jumpType, name)
    @JvmStatic fun jumpToWeb(context: Context?, jumpUrl: String?, jumpType: Int, name: String?) = jump(context, jumpUrl, jumpType, name)

    /** An indicator page (a title and the tab to select). */
    @JvmStatic
    fun navigate(context: Context?, jumpUrl: String?, indicatorTitle: String?, selectSelling: String?) {
        // A null context does nothing; a null jumpUrl is left to openIndicatorPage, which returns.
        if (context != null) openIndicatorPage(context, jumpUrl, indicatorTitle, selectSelling)
    }

    /** The download page of an app (its id). */
    @JvmStatic
    fun openDownload(context: Context?, jumpUrl: String?, id: Long, args: Array<String>) {
        // Forwards to openWebPageWithId, so the page opens with platform parameters and
        // IdEvent(id) is posted afterwards.
        if (context != null && jumpUrl != null) openWebPageWithId(context, jumpUrl, id, *args)
    }

    /**
     * Any Number id is converted with toLong, which truncates a fractional value; the overloads
     * without args pass a single empty string.
     */
    @JvmStatic fun jump(context: Context?, jumpUrl: String?, id: Number, args: Array<String>) = openDownload(context, jumpUrl, id.toLong(), args)
    @JvmStatic fun jump(context: Context?, jumpUrl: String?, id: Number) = openDownload(context, jumpUrl, id.toLong(), arrayOf(""))
    @JvmStatic fun download(context: Context?, jumpUrl: String?, id: Number) = openDownload(context, jumpUrl, id.toLong(), arrayOf(""))
    @JvmStatic fun jumpWithParams(context: Context?, jumpUrl: String?, id: Number) = openDownload(context, jumpUrl, id.toLong(), arrayOf(""))
    @JvmStatic fun navigateToDownload(context: Context?, jumpUrl: String?, id: Number) = openDownload(context, jumpUrl, id.toLong(), arrayOf(""))

    /** The web view with the extras of bundle (its "url"). */
    @JvmStatic
    fun openWeb(context: Context?, bundle: Bundle?) {
        // A null context does nothing; the bundle goes to the web view as it is.
        if (context != null) openWebViewWithBundle(context, bundle)
    }

    /**
     * Four more names for openWeb, with the same null handling.
     */
    @JvmStatic fun open(context: Context?, bundle: Bundle?) = openWeb(context, bundle)
    @JvmStatic fun jump(context: Context?, bundle: Bundle?) = openWeb(context, bundle)
    @JvmStatic fun openWebPage(context: Context?, bundle: Bundle?) = openWeb(context, bundle)
    @JvmStatic fun startWebActivity(context: Context?, bundle: Bundle?) = openWeb(context, bundle)

    /**
     * Writes url into the caller's bundle when one is given (or into a new one), so the caller's
     * bundle keeps that key. The URL reaches the web view as given, without platform parameters.
     */
    @JvmStatic
    fun startWebActivity(context: Context?, url: String?, bundle: Bundle?) {
        val extras = bundle ?: Bundle()
        extras.putString("url", url)
        openWeb(context, extras)
    }

    /**
     * Same as parseParams, including writing into the bundle it is given.
     */
    @JvmStatic fun parseBundle(jumpUrl: String, params: Bundle?): Bundle = parseParams(jumpUrl, params)

    /**
     * Three names for appendPlatformParams; each call appends the parameter set again, even to a
     * URL that already has it.
     */
    @JvmStatic fun getWebUrl(context: Context, url: String): String = appendPlatformParams(context, url)
    @JvmStatic fun buildUrl(context: Context, url: String): String = appendPlatformParams(context, url)
    @JvmStatic fun resolveUrl(context: Context, url: String): String = appendPlatformParams(context, url)

    /**
     * A null context does nothing; otherwise the gift application page opens as in openGiftApply.
     */
    @JvmStatic
    fun jump(context: Context?, type: Int, id: Int, appId: Int) {
        if (context != null) openGiftApply(context, type, id, appId)
    }

    /**
     * Two more names for openGiftApply that take a non-null context.
     */
    @JvmStatic fun jumpBackDetail(context: Context, type: Int, id: Int, appId: Int) = openGiftApply(context, type, id, appId)
    @JvmStatic fun skipHai(context: Context, type: Int, id: Int, appId: Int) = openGiftApply(context, type, id, appId)
}
