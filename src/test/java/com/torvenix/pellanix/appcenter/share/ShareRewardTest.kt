package com.torvenix.pellanix.appcenter.share

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.PrefsCache
import app.core.common.jump.JumpRouter
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonObject
import com.torvenix.pellanix.appcenter.R
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.BmAppShareDetailActivity
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.RewardRecordActivity
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppShareDetailsFragment
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.ShareRewardDialog
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.lastClickTime
import com.torvenix.pellanix.settleAnswers
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.layOut
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppCurrencyVersionRecordsEntity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.RecentUpdatesActivity
import com.torvenix.pellanix.basecommons.bean.RewardRecirdsEntity
import com.torvenix.pellanix.download.bean.ShareRewardBean
import com.torvenix.pellanix.appcenter.data.event.RewardSuccessEvent
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.RewardInformationBean
import org.greenrobot.eventbus.EventBus
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Rewarding a shared game with beans (opened as the share details open it) and the game's reward
 * records, against the backend stand-in, signed in as its first user with a bound phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ShareRewardTest {

    /**
     * Assigned in signIn before every test; the tests read its store to see what the dialog
     * actually sent.
     */
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        // Reset on every set-up, so that counts such as the single shareRewards row for game 102
        // start from the seeded data and not from an earlier test's rewards.
        backend = Backend.start()
        backend.reset()
        // The local database is opened before any screen is built, as the screens read it during
        // setup.
        BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication())
        // User 10001 is the one giving rewards: the self-reward test opens the dialog with
        // targetUserId 10001, and the balance checked afterwards is the shareBeans row with userId
        // 10001.
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
        UserManager.savePhone("13800000000")
    }

    /** The shared page's reload after a reward, still on its way, lands in this test and not in the next one's set-up. */
    @After
    fun settle() = settleAnswers()

    /**
     * Polls up to 100 rounds. Each round runs 100 ms of main-looper time and checks done, then
     * sleeps 30 ms of real time so that background answers from the Backend can arrive. That is at
     * most about 10 s of looper time. It returns quietly even when done never holds, so callers
     * assert after it.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
    }

    /** The dialog for game [targetId] of user [targetUserId], once the reward info has arrived. */
    private fun open(targetUserId: Long, targetId: Long = 9001L): ShareRewardDialog {
        // headUrl is empty and targetId defaults to game 9001, so only the target user changes
        // between the direct openings.
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareRewardDialog::class.java)
            .putExtra("headUrl", "").putExtra("nikeName", "Sharer")
            .putExtra("targetId", targetId).putExtra("targetUserId", targetUserId)
        // setup() takes the dialog through create, start and resume before the balance is polled.
        val dialog = Robolectric.buildActivity(ShareRewardDialog::class.java, intent).setup().get()
        // A non-empty balance line marks that the reward info has arrived; until then, the amounts
        // behind the presets are not known.
        idleUntil { dialog.binding!!.tvHaveBmdNumber.text.isNotEmpty() }
        return dialog
    }

    /**
     * done is the caller's own sign of the outcome: the dialog finishing on success, or a toast on
     * refusal.
     */
    private fun reward(dialog: ShareRewardDialog, done: () -> Boolean) {
        Thread.sleep(1100) // the app's buttons ignore taps within a second of the last one
        tapLaidOut(dialog.binding!!.btnReward)
        idleUntil(done)
    }

    /** The reward records' rows (the list's loading view, shown until the answer, counts as an item). */
    private fun rewardRows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<ShareRewardBean, *>).data

    /** The page that [openSharedPage] opens, and its details tab. */
    private fun sharedPage(appId: Int): Pair<BmAppShareDetailActivity, AppShareDetailsFragment> {
        // Only a details fragment that already has its view is taken, since the pager can hold
        // instances that are not bound yet.
        val page = openSharedPage(appId).get()
        return page to page.supportFragmentManager.fragments.filterIsInstance<AppShareDetailsFragment>().first { it.view != null }
    }

    /** The shared game's page as 精品分享's link opens it, once its details tab is bound. */
    private fun openSharedPage(appId: Int): ActivityController<BmAppShareDetailActivity> {
        // JumpRouter needs an activity to start from; the screen it starts is read back from the
        // application's shadow and built separately.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        JumpRouter.openUrl(host, "bm://shareapp.details?appId=$appId", null)
        val page = Robolectric.buildActivity(BmAppShareDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        // Waits until the details tab is bound, since the reward entry and the lists live in its
        // view.
        idleUntil { page.get().supportFragmentManager.fragments.any { it is AppShareDetailsFragment && it.view != null } }
        return page
    }

    /** The reward dialog as the shared game's page opens it, once the real-name check agreed. */
    private fun fromSharedPage(appId: Int): ShareRewardDialog {
        // The switch is stored before the page is built, so it is already in place when the
        // details tab binds.
        PrefsCache.putBoolean("reward_switch", true)
        val (page, details) = sharedPage(appId)
        Thread.sleep(2100)
        val rewardEntry = details.requireView().findViewById<android.widget.TextView>(R.id.tv_topic_reward)
        tapLaidOut(rewardEntry)
        assertEquals("打赏", rewardEntry.text.toString())
        // The first tap on 打赏 starts the real-name check, not the dialog.
        assertEquals(RealAuthenticationNewDialog::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // Hands the fragment an OK result under request 3007 as if the check had passed; the
        // fragment then starts the reward dialog, whose intent is read next.
        details.onActivityResult(3007, android.app.Activity.RESULT_OK, null)
        val intent = shadowOf(page).nextStartedActivity
        val dialog = Robolectric.buildActivity(ShareRewardDialog::class.java, intent).setup().get()
        idleUntil { dialog.binding!!.tvHaveBmdNumber.text.isNotEmpty() }
        return dialog
    }

    @Test
    fun aRewardFromTheSharedGamesPageGoesToItsSharerAndShowsInTheRecords() {
        val dialog = fromSharedPage(102)
        // The seeded balance is 100; after the 10-bean reward, the shareBeans row below holds 100
        // − 10 = 90.
        assertEquals("当前八门豆:100", dialog.binding!!.tvHaveBmdNumber.text.toString())
        // a choice of the amounts, each shown with its amount
        assertEquals("10", dialog.binding!!.rbRewardThree.text.toString())
        tapLaidOut(dialog.binding!!.rbRewardThree)
        reward(dialog) { dialog.isFinishing }
        assertTrue(dialog.isFinishing)
        // The reward is stored against game 102 and goes to its sharer, user 10002, not to the
        // user giving it.
        val given = backend.store().find("shareRewards", "targetId", "102") as JsonObject
        assertEquals(10, given.get("amount").asInt)
        assertEquals("10002", given.get("targetUserId").asString)
        assertEquals(90, backend.store().find("shareBeans", "userId", "10001").get("amount").asInt)

        // Clearing the shared click guard lets the next tap register without another second-long
        // sleep.
        lastClickTime = 0L
        tapLaidOut(dialog.binding!!.tvReward)
        // The records screen is built from the intent the dialog started when 打赏记录 was tapped.
        val records = Robolectric.buildActivity(RewardRecordActivity::class.java, shadowOf(dialog).nextStartedActivity).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rewardRows(list).isNotEmpty() }
        // Only this test's single reward on 102 is listed, since the store was reset in set-up.
        assertEquals(1, rewardRows(list).size)
    }

    @Test
    fun rewardsAboveTheLimitOrToOneselfAreRefusedBeforeAnyRequest() {
        // The target is another user, so only the amount rule applies: 80 is above the 50-bean
        // cap.
        val dialog = open(20002L)
        dialog.binding!!.etRewardOther.setText("80")
        reward(dialog) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("单笔打赏不能超过50八门豆", ShadowToast.getTextOfLatestToast())

        // targetUserId equals the signed-in 10001, which hits the self-reward check.
        val own = open(10001L)
        reward(own) { ShadowToast.getTextOfLatestToast() == "不能打赏您自己！" }
        assertEquals("不能打赏您自己！", ShadowToast.getTextOfLatestToast())
        assertFalse(own.isFinishing)
        // Neither refusal reached the Backend: no reward was stored for game 9001.
        assertTrue(backend.store().findAll("shareRewards", "targetId", "9001").isEmpty())
    }

    @Test
    fun aPresetWithoutAnAmountIsRefusedWhenTheServerOffersFewerThanFive() {
        // The reward info is replaced after it arrives, with only two amounts (1 and 5), so the
        // fourth preset has no amount behind it.
        val dialog = open(20002L)
        // the reward info as it comes with two amounts
        dialog.rewardVm.rewardInfo.value = RewardInformationBean().apply {
            rewardAmounts = listOf(1, 5).map { RewardInformationBean.RewardAmountsBean().apply { amount = it } }
            maxAmount = 50
        }
        // With the fourth preset chosen and nothing typed, the reward has no amount, which gives
        // the toast below.
        tapLaidOut(dialog.binding!!.rbRewardFour)
        reward(dialog) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请选择或输入八门豆！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSharedGamesPageListsItsRewardsNewestFirstItsVersionsAndEditOnlyToItsSharer() {
        // three rewards on 游戏2 (1, 5 and 10 beans), one on 游戏3 (20)
        listOf(102L to R.id.rb_reward_one, 102L to R.id.rb_reward_two, 102L to R.id.rb_reward_three, 103L to R.id.rb_reward_four).forEach { (game, amount) ->
            val dialog = open(10002L, game)
            // Each dialog is a new activity for game `game` and sharer 10002; the test waits for
            // it to finish before the next one opens.
            tapLaidOut(dialog.findViewById(amount))
            reward(dialog) { dialog.isFinishing }
        }
        val (page, details) = sharedPage(102)
        val view = details.requireView()
        layOut(view)
        val rewards = view.findViewById<RecyclerView>(R.id.topic_test)
        // Game 102's three rewards, given as 1, 5 and 10, are listed newest first.
        assertEquals(listOf("10", "5", "1"), (rewards.adapter as BaseQuickAdapter<RewardRecirdsEntity?, *>).data.map { it?.amount })
        // All three rows carry the same name, since one user gave all three rewards.
        assertEquals(listOf("Player One", "Player One", "Player One"), (0 until rewards.childCount).map { rewards.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
        lastClickTime = 0L
        tapLaidOut(view.findViewById(R.id.tv_reward_more))
        val records = Robolectric.buildActivity(RewardRecordActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rewardRows(list).isNotEmpty() }
        // The records screen lists all three of game 102's rewards; game 103's 20-bean reward is
        // not among them.
        assertEquals(3, rewardRows(list).size)

        // 游戏3: its one reward (no 查看全部), its versions, and 编辑 for its sharer alone
        UserManager.saveUserId(10002L)
        val (third, thirdDetails) = sharedPage(103)
        val thirdView = thirdDetails.requireView()
        layOut(thirdView)
        // Game 103 has one reward, so its list has one row and 查看全部 stays hidden.
        assertEquals(1, thirdView.findViewById<RecyclerView>(R.id.topic_test).childCount)
        assertFalse(thirdView.findViewById<View>(R.id.tv_reward_more).isShown)
        assertTrue(thirdView.findViewById<View>(R.id.txt_edit).isShown)
        assertEquals("更新游戏", third.findViewById<TextView>(R.id.tv_my_share_game_update).text.toString())
        lastClickTime = 0L
        val allVersions = thirdView.findViewById<TextView>(R.id.view_all_edition)
        tapLaidOut(allVersions)
        assertEquals("查看全部", allVersions.text.toString())
        val updates = Robolectric.buildActivity(RecentUpdatesActivity::class.java, shadowOf(third).nextStartedActivity).setup().get()
        val rows = updates.binding!!.recyclerView.adapter as BaseQuickAdapter<AppCurrencyVersionRecordsEntity, *>
        // The seeded version records are listed newest first: 1.0, then 0.9.
        assertEquals(listOf("1.0", "0.9"), rows.data.map { it.androidPackage?.version })
    }

    @Test
    fun aRewardShowsOnTheOpenPageAtOnceAndEachRewardShowsWhenItWasGiven() {
        // Two rewards (1 and 5) are given before the page opens; the third is given while the page
        // is open.
        listOf(R.id.rb_reward_one, R.id.rb_reward_two).forEach { amount ->
            val dialog = open(10002L, 102L)
            tapLaidOut(dialog.findViewById(amount))
            reward(dialog) { dialog.isFinishing }
        }
        val (page, _) = sharedPage(102)
        val dialog = open(10002L, 102L)
        tapLaidOut(dialog.binding!!.rbRewardThree)
        reward(dialog) { dialog.isFinishing }
        // the reloaded page's shown details: the new reward first, each row with its time
        var view: View? = null
        // The page reloads after the reward; the wait ends once the resumed fragment's list
        // reaches three rows.
        idleUntil { // the pager resumes the shown page alone
            view = page.supportFragmentManager.fragments.filterIsInstance<AppShareDetailsFragment>().firstOrNull { it.isResumed }?.view
            view?.findViewById<RecyclerView>(R.id.topic_test)?.adapter?.itemCount == 3
        }
        layOut(view!!)
        val rewards = view!!.findViewById<RecyclerView>(R.id.topic_test)
        assertEquals(listOf("10", "5", "1"), (rewards.adapter as BaseQuickAdapter<RewardRecirdsEntity?, *>).data.map { it?.amount })
        // Matches a full date and time such as 2024-01-02 03:04:05, the form each row's time is
        // expected in.
        val time = Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")
        // Counts the laid-out rows whose view `id` holds a full date and time.
        fun times(list: RecyclerView, id: Int) = (0 until list.childCount).count { time.matches(list.getChildAt(it).findViewById<TextView>(id).text) }
        assertEquals(3, times(rewards, R.id.tv_time))
        lastClickTime = 0L
        tapLaidOut(view!!.findViewById(R.id.tv_reward_more))
        val records = Robolectric.buildActivity(RewardRecordActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rewardRows(list).isNotEmpty() }
        layOut(list)
        // Here the amounts are ints (10, 5, 1), while the page's list holds them as strings.
        assertEquals(listOf(10, 5, 1), rewardRows(list).map { it.amount })
        assertEquals(3, times(list, R.id.tv_item_reward_time))
    }

    @Test
    fun aPageBackFromTheRewardBeforeItsReloadAnswersIsLaidOutWithoutItsOldPages() {
        // The page is paused and stopped as if covered by the dialog, which is how it is when 打赏成功
        // is posted.
        val page = openSharedPage(102)
        page.pause().stop() // under the reward dialog, whose 打赏成功 reloads the page
        // With the store's monitor held, the event is posted, the page is brought back and 500 ms
        // of looper time runs, before the reload's answer can be written.
        synchronized(backend.store()) { // the reload's answer comes after the page is back and laid out
            EventBus.getDefault().post(RewardSuccessEvent("rewardSuccess"))
            page.restart().start().resume()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // The reload counts as done once a details fragment is resumed again after the page came
        // back.
        val reloaded = { page.get().supportFragmentManager.fragments.any { it is AppShareDetailsFragment && it.isResumed } }
        idleUntil(reloaded)
        assertTrue(reloaded())
    }
}
