/*
 * Hosts ZeroYuanZoneFragment in a plain AppCompatActivity and waits for its child tag or column
 * page to show rows. The test then taps buttons and checks where each tap leads and what the store
 * records. Before each test the store is reset and user 10001 is signed in, and after it the user
 * is signed out. The bought-screen tests add a gift bag row to the store, post the purchase event
 * the zone reacts to, and open the OneYuanBoughtActivity intent the zone then starts.
 */
package com.torvenix.pellanix.appcenter.oneyuan

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.pellanix.appcenter.ui.activity.OneYuanBoughtActivity
import com.torvenix.pellanix.appcenter.ui.fragment.OneYuanColumnFragment
import com.torvenix.pellanix.appcenter.ui.fragment.ZeroYuanTagFragment
import com.torvenix.pellanix.appcenter.ui.fragment.ZeroYuanZoneFragment
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The zero-yuan and one-yuan zones (ZeroYuanZoneFragment with its tag and column pages) and the
 * bought one-yuan gift bag, against the backend stand-in, signed in as its first user (VIP 1).
 */
@RunWith(RobolectricTestRunner::class)
class ZeroOneYuanTest {

    /**
     * The Backend is kept from signIn so tests can read and write its store directly.
     */
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Backend.start()
        backend.reset()
        // This user id matches the userId written into the gift bags and looked up in
        // voucherReceipts.
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    @After
    fun signOut() {
        // Logging out after each test means the next test starts signed out until its own setup
        // signs in.
        UserManager.logout()
    }

    /**
     * This pumps the main looper in 100 ms steps, sleeping 30 ms between steps for off-thread
     * work, for up to 100 rounds. A last check after the loop decides the result.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(30)
        }
        return done()
    }

    private fun zone(type: String): Pair<AppCompatActivity, ZeroYuanZoneFragment> {
        // A bare activity is enough as a host, and the fragment is added into
        // android.R.id.content.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val zone = ZeroYuanZoneFragment.newInstance(type, "专区")
        // commitNow adds the fragment at once, so its view exists when zone returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, zone).commitNow()
        return host to zone
    }

    /**
     * This gives a measure spec of exactly size pixels, used to force a layout the test controls.
     */
    fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * It polls for the first child page of type F inside the zone until that page's list has at
     * least count adapter items and at least count child views. Measuring and laying out the list
     * at 1080 by 4000 on each round makes RecyclerView create the row views without a window
     * layout pass. The test fails if that never happens.
     */
    private inline fun <reified F : Fragment> rows(zone: ZeroYuanZoneFragment, count: Int): RecyclerView {
        var list: RecyclerView? = null
        assertTrue(idleUntil {
            list = zone.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.view?.findViewById(R.id.recycler_view)
            list?.measure(exactly(1080), exactly(4000))
            list?.layout(0, 0, 1080, 4000)
            (list?.adapter?.itemCount ?: 0) >= count && (list?.childCount ?: 0) >= count
        })
        return list!!
    }

    @Test
    fun theOneYuanZoneListsTheColumnsGiftBagsWithTheirPrices() {
        val (_, zone) = zone(ZeroYuanZoneFragment.ONE_REGION)
        val list = rows<OneYuanColumnFragment>(zone, 3)
        // the header row, then the apps of the column with their bags
        val first = list.getChildAt(1)
        // Child 1 is the first app row, sitting below the header at child 0.
        assertEquals("游戏4", first.findViewById<TextView>(R.id.tv_one_yuan_name).text.toString())
        assertEquals("VIP1专属礼包", first.findViewById<TextView>(R.id.name_text).text.toString())
        // The buy button shows the bag's price with the currency sign and two decimals.
        assertEquals("¥1.00", first.findViewById<TextView>(R.id.buy_button).text.toString())
        // The tab bar is visible in the one-yuan zone.
        assertEquals(View.VISIBLE, zone.view!!.findViewById<View>(R.id.ll_tab).visibility)
    }

    @Test
    fun aBagTheUsersVipLevelAllowsGoesToPaymentAndAHigherOneDoesNot() {
        val (_, zone) = zone(ZeroYuanZoneFragment.ONE_REGION)
        val list = rows<OneYuanColumnFragment>(zone, 3)
        val app = RuntimeEnvironment.getApplication()
        // Row 2's bag needs a VIP level above the user's, so tapping it starts nothing.
        list.getChildAt(2).findViewById<TextView>(R.id.buy_button).performClick()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // Row 1's bag is within VIP 1, so tapping it opens the payment screen. The price is passed
        // as plain text, without the currency sign the button shows.
        list.getChildAt(1).findViewById<TextView>(R.id.buy_button).performClick()
        val pay = shadowOf(app).nextStartedActivity
        assertEquals("com.torvenix.pellanix.appcenter.ui.activity.SecurePaymentActivity", pay.component?.className)
        assertEquals("1.00", pay.getStringExtra("priceStr"))
    }

    @Test
    fun takingAVoucherInTheZeroYuanZoneMarksItTaken() {
        val (_, zone) = zone(ZeroYuanZoneFragment.ZERO_REGION)
        // The zero-yuan tag page needs two rows here, and the first row holds the coupon
        // container.
        val list = rows<ZeroYuanTagFragment>(zone, 2)
        val coupon = list.getChildAt(0).findViewById<LinearLayout>(R.id.ll_coupon_container).getChildAt(0)
        val button = coupon.findViewById<TextView>(R.id.btn_coupon_receive)
        // The text changes only after the looper is pumped, so the check below polls for it.
        button.performClick()
        assertTrue(idleUntil { button.text.toString() == "已领取" })
        assertEquals("99%", coupon.findViewById<TextView>(R.id.tv_coupon_percent).text.toString())
        // Exactly one receipt is stored for the user, so one tap records one take.
        assertEquals(1, backend.store().findAll("voucherReceipts", "userId", "10001").size)
    }

    /**
     * One column row is awaited first so the zone has loaded before the event is posted. The
     * intent is read from the host activity's shadow, and it carries the order number on to the
     * bought screen.
     */
    private fun boughtScreenAfterPurchase(orderNo: String): OneYuanBoughtActivity {
        val (host, zone) = zone(ZeroYuanZoneFragment.ONE_REGION)
        rows<OneYuanColumnFragment>(zone, 1)
        // The event is posted on the default bus, and the zone answers by starting the bought
        // screen.
        EventBus.getDefault().post(VipGiftBuySuccessEvent(orderNo))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(orderNo, intent.getStringExtra("bmbOrderNo"))
        return Robolectric.buildActivity(OneYuanBoughtActivity::class.java, intent).setup().get()
    }

    @Test
    fun afterAPurchaseTheBoughtScreenShowsTheGiftCode() {
        val bag = JsonObject()
        bag.addProperty("userId", "10001")
        bag.addProperty("bmbOrderNo", "BO-1")
        bag.addProperty("name", "VIP1专属礼包")
        bag.addProperty("cdk", "CDK-0001")
        bag.addProperty("validEndTimeStr", "2027-01-01")
        // The entry at index 3 of homeApps becomes the bag's game.
        bag.add("appInfo", backend.store().table("homeApps")[3])
        // The bag is stored under the user id and order number that the bought screen asks for.
        backend.store().add("oneYuanGiftBags", bag)
        val bought = boughtScreenAfterPurchase("BO-1")
        val cdk = bought.findViewById<TextView>(R.id.cdk_text)
        // The code text is a fixed prefix followed by the bag's cdk value.
        assertTrue(idleUntil { cdk.text.toString() == "礼包码：CDK-0001" })
        assertEquals(View.VISIBLE, bought.findViewById<View>(R.id.gift_layout).visibility)
    }

    @Test
    fun aBoughtBagsGameWithoutTagsShowsItsCard() {
        val bag = JsonObject()
        bag.addProperty("userId", "10001")
        bag.addProperty("bmbOrderNo", "BO-2")
        bag.addProperty("cdk", "CDK-0002")
        // A deep copy is made so that clearing its tags leaves the homeApps entry unchanged.
        bag.add("appInfo", backend.store().table("homeApps")[3].deepCopy().asJsonObject.apply { add("tags", JsonArray()) })
        backend.store().add("oneYuanGiftBags", bag)
        val bought = boughtScreenAfterPurchase("BO-2")
        // With an empty tag list, the screen still loads and shows the code.
        assertTrue(idleUntil { bought.findViewById<TextView>(R.id.cdk_text).text.toString() == "礼包码：CDK-0002" })
    }

    @Test
    fun withoutABoughtBagTheScreenOffersTheCoinPage() {
        // No bag is stored under this order number, so the screen shows its retry view and hides
        // the content.
        val bought = boughtScreenAfterPurchase("BO-404")
        val fail = bought.findViewById<View>(R.id.retry_button)
        // isShown is true only when the view and all of its ancestors are visible.
        assertTrue(idleUntil { fail.isShown })
        assertEquals(View.GONE, bought.findViewById<View>(R.id.content_layout).visibility)
    }
}
