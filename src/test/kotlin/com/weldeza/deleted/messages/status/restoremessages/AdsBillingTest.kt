/*
 * Robolectric tests for the splash timing, the splash ad's close path, ad-free day counting,
 * rewards, purchase handling and the no-store banner. Each test runs on a paused main looper.
 * main.idle runs queued tasks, and main.idleFor also moves the clock forward, so delays elapse
 * only when a test advances them. Singletons are reset before each test.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.groups.AdsDisabledViewModel
import app.groups.BillingViewModel
import app.media.gallery.AdsPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsBillingTest {

    @Before
    fun reset() = resetSingletons()

    /**
     * These are getters, so the application and main looper are fetched afresh on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val main get() = shadowOf(Looper.getMainLooper())
    /**
     * One day is 86,400,000 milliseconds.
     */
    private val day = TimeUnit.DAYS.toMillis(1)

    private fun start(): MainActivity = launchApp(pastSplash = false).get()

    // Waits past the splash: its delay starts when the billing state arrives from the database
    private fun home(activity: MainActivity) =
        waitFor("home") { destination(activity) == R.id.homeFragment }.also { main.idle() }

    private fun destination(activity: MainActivity) =
        activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id

    private fun current(activity: MainActivity): Fragment = currentFragment(activity)

    @Test
    fun splashGoesHomeAfterItsDelayWhenNoAdIsLoaded() {
        val activity = start()
        // The four seconds count from the billing state's arrival; the clock stands still meanwhile
        var arrived = false
        ViewModelProvider(activity).get(BillingViewModel::class.java).billingState.observeForever { arrived = true }
        waitFor("the billing state", Duration.ZERO) { arrived }
        // 3900 ms is short of the 4000 ms delay, so the splash must still show. The next 200 ms
        // brings the total to 4100 and home appears.
        main.idleFor(Duration.ofMillis(3900))
        assertEquals(R.id.splashFragment, destination(activity))
        // No interstitial is loaded, so the move to home can only come from the timer.
        assertFalse(MainActivity.splashInterstitialAd.isLoaded)
        main.idleFor(Duration.ofMillis(200))
        assertEquals(R.id.homeFragment, destination(activity))
    }

    @Test
    fun closingTheSplashAdGoesHome() {
        val activity = start()
        main.idle()
        val listener = MainActivity.splashInterstitialAd.adListener
        assertTrue(listener is SplashFragment.AdLoadAndNavigate)
        // Calling onAdClosed directly simulates the user closing the ad.
        listener.onAdClosed()
        main.idle()
        assertEquals(R.id.homeFragment, destination(activity))
        // The splash's own delayed task finds home already shown and leaves it there
        main.idleFor(Duration.ofSeconds(5))
        assertEquals(R.id.homeFragment, destination(activity))
    }

    @Test
    fun adFreeDaysCountDownAndAPurchaseKeepsAdsOff() {
        val model = AdsDisabledViewModel(app)
        val store = model.adPreferences
        val prefs = store.getPreferences()
        val dateKey = app.getString(R.string.date_of_disabled_ads)

        store.setDisabledDays(prefs, 3)
        // Three days set one day ago leave 3 - 1 = 2, so ads are still off.
        prefs.edit().putLong(dateKey, System.currentTimeMillis() - day).commit()
        assertTrue(model.checkAdsDisabled(true))
        assertEquals(2, store.getDisabledDays(prefs))

        store.setDisabledDays(prefs, 3)
        // 3 - 4 would be -1, yet the assertion expects 0, so the count stops at zero and ads
        // return.
        prefs.edit().putLong(dateKey, System.currentTimeMillis() - 4 * day).commit()
        assertFalse(model.checkAdsDisabled(true))
        assertEquals(0, store.getDisabledDays(prefs))

        // A purchase turns ads off even though no ad-free days are left.
        store.setAdsPurchased(true)
        assertTrue(model.checkAdsDisabled(true))
        assertTrue(model.isAdsDisabled())
    }

    @Test
    fun rewardRaisesStoredDaysAndTheNumberShown() {
        val store = AdsPreferences(app)
        store.setDisabledDays(store.getPreferences(), 2)
        // Two days set one day ago leave one day, which is why the screen first shows "1".
        store.getPreferences().edit().putLong(app.getString(R.string.date_of_disabled_ads), System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).commit()
        val activity = start()
        home(activity)
        // With no product from the store, the drawer's diamonds item opens the diamonds screen
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_diamonds, 0)
        main.idle()
        val diamonds = current(activity) as DiamondsFragment
        val shown = diamonds.requireView().findViewById<TextView>(R.id.num_diamonds)
        assertEquals("1", shown.text.toString())

        val callback = diamonds.rewardListener
        // A reward of 3 on top of the remaining 1 gives 4, both in storage and on screen.
        callback.onUserEarnedReward(object : RewardItem {
            override fun getType() = "days"
            override fun getAmount() = 3
        })
        assertEquals(4, store.getDisabledDays(store.getPreferences()))
        assertEquals("4", shown.text.toString())
        assertTrue(ViewModelProvider(activity).get(AdsDisabledViewModel::class.java).checkAdsDisabled(true))

        val watched = MainActivity.rewardedVideoAd
        // Closing the rewarded ad replaces it with a new instance.
        callback.onRewardedAdClosed()
        assertNotSame(watched, MainActivity.rewardedVideoAd)
    }

    @Test
    fun purchaseWithBadSignatureGrantsNothing() {
        val activity = start()
        home(activity)
        val billing = ViewModelProvider(activity).get(BillingViewModel::class.java)
        val manager = billing.billingRepository
        val cached = manager.purchasesLiveData.value
        // Observing keeps the LiveData active, so its value is computed and updated during the
        // test.
        cached.observeForever { }
        val json = """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"no_ads",""" +
            """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token","acknowledged":false}"""
        // The purchase is built from this JSON and a signature string, and the assertions below
        // require that it is not granted.
        manager.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase(json, "bm90IGEgc2lnbmF0dXJl"))
        )
        // Twenty rounds of 50 ms looper time and 20 ms real sleep give 1 s of clock time and about
        // 0.4 s for background threads to finish.
        repeat(20) { main.idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        // assertNotEquals(true, ...) passes when hidden is false, or when the state or its field
        // is null.
        assertNotEquals(true, billing.billingState.value?.hidden)
        assertFalse(AdsPreferences(app).isAdsPurchased())
        assertEquals(emptyList<Any>(), cached.value.orEmpty())
    }

    @Test
    fun withNoStoreBillingStaysUnpaidAndHomeShowsTheBanner() {
        val activity = start()
        home(activity)
        val billing = ViewModelProvider(activity).get(BillingViewModel::class.java)
        val home = current(activity) as HomeFragment
        val container = activity.findViewById<FrameLayout>(R.id.ad_view_container)
        // Both conditions are needed: the container holds exactly one child, and the fragment
        // reports the ad as shown.
        waitFor("the banner") { container.childCount == 1 && home.adShown }
        val banner = container.getChildAt(0) as AdView
        assertEquals(View.VISIBLE, container.visibility)
        // The banner must use the home banner unit ID from resources.
        assertEquals(activity.getString(R.string.admob_home_banner_id), banner.adUnitId)
        assertTrue(activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_diamonds).isVisible)
        // The billing client is not ready here, so billing stays unpaid and the diamonds item
        // stays visible.
        assertFalse(billing.billingRepository.playStoreBillingClient.isReady)
        assertNotEquals(true, billing.billingState.value?.hidden)
    }
}
