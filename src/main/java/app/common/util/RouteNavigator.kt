/*
 * Turns a route path into an explicit Intent by looking up its class name in ROUTES, then starts
 * that screen. Every bundle form and path-only form ends in navigate, which starts from the
 * application context with a new-task flag. navigateForResult starts from the caller's activity so
 * that the result returns to it. intentOf is the shared lookup step, so an unknown path fails
 * quietly for every caller. Class names are plain strings, so a renamed or moved screen fails only
 * at run time.
 */
package app.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * Opens a screen by its route path (the path in the screen's @Route annotation), with a bundle of
 * extras. The route table below lists the annotated screens; a path it doesn't hold is logged and
 * nothing opens. INSTANCE, instance, navigator and RouteNavigator are the companion itself.
 */
class RouteNavigator private constructor() {

    /**
     * The companion holds all state, the fixed ROUTES map included, so nothing needs creating
     * before use.
     */
    companion object {
        /**
         * Tag of the warning that intentOf logs for a path with no entry.
         */
        private const val TAG = "RouteNavigator"

        /** Route path to activity class, from the @Route annotations of the screens. */
        private val ROUTES: Map<String, String> = mapOf(
            "/app/GameFreeActivity" to "com.torvenix.pellanix.ui.activity.GameFreeActivity",
            "/app/LoadingActivity" to "com.torvenix.pellanix.mvp.ui.activity.LoadingActivity",
            "/app/MainActivity" to "com.torvenix.pellanix.mvp.ui.activity.MainActivity",
            "/appCenter/ActivityCenter" to "com.torvenix.pellanix.appcenter.ui.activity.ActivityCenter",
            "/appCenter/AllTopicsActivity" to "com.torvenix.pellanix.appcenter.ui.activity.AllTopicsActivity",
            "/appCenter/AppCommonIndicatorActivity" to "com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity",
            "/appCenter/BillDetailsActivity" to "com.torvenix.pellanix.appcenter.ui.activity.BillDetailsActivity",
            "/appCenter/BmAppDetailActivity" to "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity",
            "/appCenter/BmAppShareDetailActivity" to "com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.BmAppShareDetailActivity",
            "/appCenter/BmMoreActivity" to "com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity",
            "/appCenter/BmSearchActivity" to "com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity",
            "/appCenter/CommentDetailsActivity" to "com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity",
            "/appCenter/DraftsActivity" to "com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.DraftsActivity",
            "/appCenter/GameClassifyActivity" to "com.torvenix.pellanix.appcenter.ui.activity.GameClassifyActivity",
            "/appCenter/GiftDetailsActivity" to "com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity",
            "/appCenter/GoodGamePushActivity" to "com.torvenix.pellanix.appcenter.ui.activity.GoodGamePushActivity",
            "/appCenter/H5GameHomePageActivity" to "com.torvenix.pellanix.appcenter.ui.activity.H5GameHomePageActivity",
            "/appCenter/MyBillActivity" to "com.torvenix.pellanix.appcenter.ui.activity.MyBillActivity",
            "/appCenter/MyGameActivity" to "com.torvenix.pellanix.mvp.ui.activity.user.MyGameActivity",
            "/appCenter/MyGiftActivity" to "com.torvenix.pellanix.appcenter.ui.activity.MyGiftActivity",
            "/appCenter/NewGameActivity" to "com.torvenix.pellanix.appcenter.ui.activity.NewGameActivity",
            "/appCenter/OfficialStandAloneActivity" to "com.torvenix.pellanix.appcenter.ui.activity.homepage.OfficialStandAloneActivity",
            "/appCenter/OpenServiceActivity" to "com.torvenix.pellanix.appcenter.ui.activity.openService.OpenServiceActivity",
            "/appCenter/SecurePaymentActivity" to "com.torvenix.pellanix.appcenter.ui.activity.SecurePaymentActivity",
            "/appCenter/SharingApplicationActivity" to "com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.SharingApplicationActivity",
            "/appCenter/ThematicDetailsActivity" to "com.torvenix.pellanix.appcenter.ui.activity.appdetails.ThematicDetailsActivity",
            "/appCenter/ThreeLevelClassificationActivity" to "com.torvenix.pellanix.appcenter.ui.activity.ThreeLevelClassificationActivity",
            "/appCenter/TimeLimitTaskActivity" to "com.torvenix.pellanix.appcenter.ui.activity.task.TimeLimitTaskActivity",
            "/braroRia/VideoFromCommentActivity" to "com.torvenix.braroria.mvp.view.activity.VideoFromCommentActivity",
            "/braroRia/VideoReleaseActivity" to "com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity",
            "/forum/AddDiscussActivity" to "com.pellanix.forum.ui.AddDiscussActivity",
            "/forum/BmVowActivity" to "com.pellanix.forum.ui.BmVowActivity",
            "/forum/ComplaintActivity" to "com.pellanix.forum.ui.ComplaintActivity",
            "/forum/DressUpActivity" to "com.pellanix.forum.ui.DressUpActivity",
            "/forum/ForumUserActivity" to "com.torvenix.forum.user.ui.activity.ForumUserActivity",
            "/forum/ReplyAddPostActivity" to "com.pellanix.forum.ui.ReplyAddPostActivity",
            "/forum/ReplyAddUserActivity" to "com.pellanix.forum.ui.ReplyAddUserActivity",
            "/forum/RewardRecordActivity" to "com.pellanix.forum.ui.RewardRecordActivity",
            "/forum/TopicActivity" to "com.pellanix.forum.ui.TopicActivityForum",
            "/modManager/ArchiveDetailsActivity" to "com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveDetailsActivity",
            "/modManager/CloudFileListActivity" to "com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity",
            "/modManager/InstallModAppActivity" to "com.torvenix.pellanix.sandbox.ui.activity.InstallModAppActivity",
            "/modManager/PlayerArchiveActivity" to "com.torvenix.pellanix.sandbox.ui.activity.cloud.PlayerArchiveActivity",
            "/modManager/SandboxAppStartActivity" to "com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity",
            "/transaction/CommodityDetailsActivity" to "com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity",
            "/transaction/TakeTreasureDetailActivity" to "com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity",
            "/transaction/TransactionDetailsActivity" to "com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity",
            "/userCenter/AccountAndSafeActivity" to "com.torvenix.pellanix.usercenter.ui.activity.setting.AccountAndSafeActivity",
            "/userCenter/AtEnableVerifyActivity" to "com.torvenix.pellanix.usercenter.ui.activity.AtEnableVerifyActivity",
            "/userCenter/AuthenticationMsgActivity" to "com.torvenix.pellanix.usercenter.ui.activity.AuthenticationMsgActivity",
            "/userCenter/BindTelActivity" to "com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity",
            "/userCenter/BmRechargeActivity" to "com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity",
            "/userCenter/CouponPackageActivity" to "com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity",
            "/userCenter/EarnBeansCenterActivity" to "com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity",
            "/userCenter/InputUserInfoForFindPasswordActivity" to "com.torvenix.pellanix.usercenter.ui.activity.InputUserInfoForFindPasswordActivity",
            "/userCenter/LeadingTheWayActivity" to "com.torvenix.pellanix.usercenter.ui.activity.LeadingTheWayActivity",
            "/userCenter/LoginActivity" to "com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity",
            "/userCenter/MessageCenterActivity" to "com.torvenix.pellanix.msgcenter.ui.activity.MessageCenterActivity",
            "/userCenter/MsgSubListActivity" to "com.torvenix.pellanix.msgcenter.ui.activity.MsgSubListActivity",
            "/userCenter/MyAssetsActivity" to "com.torvenix.pellanix.usercenter.ui.activity.MyAssetsActivity",
            "/userCenter/MyEightGateCoinActivity" to "com.torvenix.pellanix.usercenter.ui.activity.MyEightGateCoinActivity",
            "/userCenter/NewVipUserCenterActivity" to "com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity",
            "/userCenter/RealNameActivity" to "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity",
            "/userCenter/RebateActivity" to "com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity",
            "/userCenter/RebateGiftCodeActivity" to "com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity",
            "/userCenter/RegisterByTelActivity" to "com.torvenix.pellanix.usercenter.ui.activity.RegisterByTelActivity",
            "/userCenter/SettingActivity" to "com.torvenix.pellanix.usercenter.ui.activity.setting.SettingActivity",
            "/userCenter/SetAccountPwActivity" to "com.torvenix.pellanix.usercenter.ui.activity.SetAccountPwActivity",
            "/userCenter/UserInfoActivity" to "com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity",
            "/userCenter/VerificationCodeLoginActivity" to "com.torvenix.pellanix.usercenter.ui.activity.VerificationCodeLoginActivity",
            "/userCenter/VipCenterActivity" to "com.torvenix.pellanix.mvp.ui.activity.user.VipCenterActivity",
            "/webModule/WebViewActivity" to "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity",
            "/userCenter/InvitingFriendsActivity" to "com.torvenix.pellanix.welfarecenter.ui.activity.InvitingFriendsActivity",
            // Paths that callers use for screens without a @Route of that path.
            "/app/BmAppDetailActivity" to "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity",
            "/forum/BoradDetailActivity" to "com.pellanix.forum.ui.BoradDetailActivity",
        )

        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmField
        val navigator: Companion = this

        /**
         * Named like the class, so RouteNavigator.RouteNavigator reaches the same companion.
         */
        @JvmField
        val RouteNavigator: Companion = this

        /** The activity class name of a route path, or null when no screen has that path. */
        @JvmStatic
        fun activityOf(path: String?): String? = ROUTES[path]

        /**
         * Lookup is exact and case-sensitive: "/forum/TopicActivity" resolves, while
         * "/forum/topicactivity" does not. Two paths may name one class, as the two
         * BmAppDetailActivity entries do.
         */
        private fun intentOf(context: Context, bundle: Bundle?, path: String?): Intent? {
            // ROUTES is fixed, so adding a screen means adding a path-to-class pair there.
            val className = ROUTES[path]
            // A null path lands here too, since the map has no null key, and the warning then
            // reads "no screen for route null".
            if (className == null) {
                Log.w(TAG, "no screen for route " + path)
                return null
            }
            // setClassName(Context, String) pairs the class with the context's own package name,
            // so each listed class must be declared in this app's manifest, or startActivity
            // throws ActivityNotFoundException.
            val intent = Intent().setClassName(context, className)
            // Without a bundle the intent carries no extras; with one, its keys become extras that
            // the screen reads from its intent.
            if (bundle != null) intent.putExtras(bundle)
            return intent
        }

        /**
         * Never throws for an unknown path, but a listed class missing from the manifest still
         * fails inside startActivity.
         */
        @JvmStatic
        fun navigate(bundle: Bundle?, path: String?) {
            // The application context is used, so this works from any place, even one with no
            // activity at hand.
            val context = BaseApplication.getAppContext()
            val intent = intentOf(context, bundle, path) ?: return
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK;
            // without it the platform rejects the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // No result can come back from here; navigateForResult is the form for a caller that
            // needs one.
            context.startActivity(intent)
        }

        /**
         * The path-only forms pass a null bundle, so the screen starts with no extras.
         */
        @JvmStatic
        fun navigate(path: String?) = navigate(null, path)

        @JvmStatic
        fun navigateTo(path: String?) = navigate(null, path)

        /**
         * A third name for navigate(path), with the same behaviour.
         */
        @JvmStatic
        fun navigation(path: String?) = navigate(null, path)

        /**
         * These bundle forms differ only in name; each calls navigate(bundle, path) unchanged.
         */
        @JvmStatic
        fun navigateWithBundle(bundle: Bundle?, path: String?) = navigate(bundle, path)

        @JvmStatic
        fun navigateWithExtras(bundle: Bundle?, path: String?) = navigate(bundle, path)

        /**
         * Called as RouteNavigator.apply(bundle, path), this member is chosen rather than Kotlin's
         * scope function, because it takes a Bundle and a path.
         */
        @JvmStatic
        fun apply(bundle: Bundle?, path: String?) = navigate(bundle, path)

        @JvmStatic
        fun route(bundle: Bundle?, path: String?) = navigate(bundle, path)

        /**
         * Likewise a member, so RouteNavigator.to(bundle, path) navigates rather than building a
         * Pair.
         */
        @JvmStatic
        fun to(bundle: Bundle?, path: String?) = navigate(bundle, path)

        /** Opens the screen from activity, for a result with requestCode. */
        @JvmStatic
        fun navigateForResult(activity: Activity?, bundle: Bundle?, requestCode: Int, path: String?) {
            // A null activity returns before any lookup, so an unknown path is not logged in that
            // case.
            if (activity == null) return
            // The activity builds the intent, so the package name comes from the activity.
            val intent = intentOf(activity, bundle, path) ?: return
            // No new-task flag is added here, since a for-result start into a new task returns a
            // cancel result at once; the result arrives in the activity's onActivityResult under
            // requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
