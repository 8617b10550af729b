/*
 * Sets up the app's main screen: it loads one rewarded ad and three interstitial ads, counts
 * launches in a private preferences file, inflates the navigation layout, starts the notification
 * listener service and media watchers, and registers two notification channels on Android O and
 * later. The three interstitials are kept in companion statics so other screens can show them;
 * they are lateinit and only usable after onCreate has run. A rate-us panel is shown the first
 * time the home destination is reached, depending on the launch counter or a recover_type extra.
 * showRatePanel turns the chosen star count into the button click handler that rateButtonClick
 * builds.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import rewards.core.AppUtils
import rewards.core.MediaRecovery
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldeza.deleted.messages.status.restoremessages.databinding.ActivityMainBinding
import app.groups.AdsDisabledViewModel
import app.media.gallery.HelpLinks
import java.io.File

class MainActivity : AppCompatActivity(), MessagesFragment.Callbacks {

    companion object {
        private val TAG = HomeFragment::class.simpleName

        /**
         * Lateinit statics: reading any of these before an activity's onCreate has assigned them
         * throws UninitializedPropertyAccessException.
         */
        lateinit var splashInterstitialAd: InterstitialAd
        lateinit var backButtonInterstitialAd: InterstitialAd
        lateinit var downloadStatusInterstitialAd: InterstitialAd
        /**
         * Replaced on every onCreate with a new ad that may still be loading.
         */
        var rewardedVideoAd: RewardedAd? = null

        /**
         * Reads the same preferences file and counter that onCreate increments, so the count
         * already includes the current launch.
         */
        private fun updateRatePanel(activity: MainActivity){

            if(AppUtils.getBooleanPref(activity, "com.weldeza.deleted.messages.status.restoremessages.prefs", "rate_us_key")) {
                activity.binding.rateUsPanel.visibility = View.GONE
            } else {
                val appCounter = activity.getSharedPreferences("com.weldeza.deleted.messages.status.restoremessages.prefs", Context.MODE_PRIVATE)
                    .getInt("app_counter_key", 0)

                // The counter starts at 0 and becomes 1 on the first launch, so the panel stays
                // hidden; on the second launch it is 2 and the panel shows, then it alternates.
                if(appCounter % 2 == 0) {
                    activity.binding.rateUsPanel.visibility = View.VISIBLE
                    activity.showRatePanel()
                } else {
                    activity.binding.rateUsPanel.visibility = View.GONE
                }

                // Set from a recover_type extra of 0 or 1, so the panel appears even on odd
                // launches; it is cleared so this happens only once per activity instance.
                if(activity.pendingRatePanel){
                    activity.showRatePanel()
                    activity.pendingRatePanel = false
                }
            }

        }
    }

    private var pendingRatePanel = false

    private lateinit var binding: ActivityMainBinding

    /**
     * Returns the ad right away, before it has loaded; loading runs in the background and only a
     * successful load changes anything.
     */
    fun loadRewardedVideoAd(): RewardedAd {
        val videoAd = RewardedAd(this, getString(R.string.admob_rewarded_video_id))
        val adLoadCallback = object: RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {
                if(videoAd.isLoaded) {
                    // Copies the reward amount into the view model's remainingDays, using 0 when
                    // there is no reward item.
                    viewModel.remainingDays.value = videoAd.rewardItem?.amount ?: 0
                }
            }

            // A failed load is ignored, so remainingDays keeps its earlier value.
            override fun onRewardedAdFailedToLoad(errorCode: Int) {}
        }
        val adRequest = AdRequest.Builder().build()
        videoAd.loadAd(adRequest, adLoadCallback)

        return videoAd
    }

    //ViewModels
    private val viewModel by viewModels<AdsDisabledViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initializes the ads SDK before any ad below is created or requested.
        MobileAds.initialize(this) { }

        rewardedVideoAd = loadRewardedVideoAd()

        // Create the InterstitialAd and set the adUnitId.
        splashInterstitialAd = InterstitialAd(this)
        splashInterstitialAd.adUnitId = getString(R.string.admob_splash_screen_interstitial_id)
        splashInterstitialAd.loadAd(AdRequest.Builder().build())

        backButtonInterstitialAd = InterstitialAd(this)
        backButtonInterstitialAd.adUnitId = getString(R.string.admob_back_button_interstitial_id)
        backButtonInterstitialAd.loadAd(AdRequest.Builder().build())

        // Create the InterstitialAd and set the adUnitId.
        downloadStatusInterstitialAd = InterstitialAd(this)
        downloadStatusInterstitialAd.adUnitId = getString(R.string.admob_download_status_interstitial_id)
        // Create ad request.
        downloadStatusInterstitialAd.loadAd(AdRequest.Builder().build())

        // A null bundle means a fresh start rather than a recreation such as a rotation, so only
        // real launches raise the counter.
        if(savedInstanceState == null) {
            // Counting stops once the rate_us_key flag is true.
            if(!AppUtils.getBooleanPref(this, "com.weldeza.deleted.messages.status.restoremessages.prefs", "rate_us_key")) {

                val applicationCounter = getSharedPreferences("com.weldeza.deleted.messages.status.restoremessages.prefs", Context.MODE_PRIVATE)
                    .getInt("app_counter_key", 0)

                getSharedPreferences("com.weldeza.deleted.messages.status.restoremessages.prefs", Context.MODE_PRIVATE).edit()
                    .putInt("app_counter_key", applicationCounter + 1)
                    .apply()

            }
        }

        FirebaseAnalytics.getInstance(this)

        // Writes the package-named key as true only when it is absent, so a value stored later is
        // never overwritten.
        if(!getSharedPreferences("com.weldeza.deleted.messages.status.restoremessages.prefs", Context.MODE_PRIVATE).contains("com.whatsapp"))
            AppUtils.putBooleanPref(this, "com.weldeza.deleted.messages.status.restoremessages.prefs", "com.whatsapp", true)

        // Inflated without a parent and then bound, so binding.root becomes the whole content
        // view.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        binding = ActivityMainBinding.bind(view)
        setContentView(binding.root)

        intent?.extras?.let {
            val recoverType =  it.getInt("recover_type", -1)

            if(recoverType == 0 || recoverType == 1)
                pendingRatePanel = true

        }

        findNavController(R.id.nav_host_fragment).apply {
            // A one-element array acts as a mutable flag the listener can capture, so the panel
            // logic runs only on the first arrival at homeFragment per activity instance.
            val isFirstHomeVisit = BooleanArray(1){true}
            addOnDestinationChangedListener { _, destination, _ ->
                if(destination.id == R.id.homeFragment){
                    if(isFirstHomeVisit[0])
                        updateRatePanel(this@MainActivity)
                    isFirstHomeVisit[0] = false
                }
            }
        }

        // On Android O and later, startService throws IllegalStateException while the app counts
        // as background; the error is printed and startup goes on.
        try {
            startService(Intent(this, NotificationListener::class.java))
        }catch (e: IllegalStateException){
            e.printStackTrace()
        }

        MediaRecovery.startMediaWatchers(this)

        // Notification channels exist only from API 26. Creating a channel with an ID that already
        // exists does not add a second channel, so this runs safely on every launch.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val name = getString(R.string.channel_msg_name)
            val description = getString(R.string.channel_msg_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("channel_msg_id", name, importance)
            channel.description = description
            channel.lightColor = Color.GREEN
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val name = getString(R.string.channel_media_name)
            val description = getString(R.string.channel_media_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("channel_media_id", name, importance)
            channel.description = description
            channel.lightColor = Color.GREEN
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }


    }

    /**
     * Each call sets fresh listeners on the close button and the rating bar, replacing any set
     * before.
     */
    private fun showRatePanel(){
        binding.rateUsPanel.visibility = View.VISIBLE

        binding.rateUsPanelCloseBtn.setOnClickListener {
            binding.rateUsPanel.visibility = View.GONE
        }

        // Shared by the listener calls below; once 5 stars is picked it turns false and any later
        // change is pushed back to 5 stars.
        var canUpdate = true
        binding.ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
            if(canUpdate) {

                binding.rateUsPanelBtn.visibility = View.VISIBLE
                
                // toInt truncates, so 4.5 counts as 4 and anything below 1 matches no branch,
                // which leaves the button visible with its earlier text and listener. Example: 3
                // stars gives the problems label with kind 2, and 5 stars gives the rate label
                // with kind 0 and locks the bar.
                when (rating.toInt()) {
                    1, 2, 3 -> {
                        binding.rateUsPanelBtn.text = getString(R.string.nav_problems)
                        binding.rateUsPanelBtn.setOnClickListener(rateButtonClick(2))
                    }
                    4 -> {
                        binding.rateUsPanelBtn.text = getString(R.string.rate)
                        binding.rateUsPanelBtn.setOnClickListener(rateButtonClick(1))
                    }
                    5 -> {
                        canUpdate = false
                        binding.rateUsPanelBtn.text = getString(R.string.rate)
                        binding.rateUsPanelBtn.setOnClickListener(rateButtonClick(0))
                    }
                }
            }else{
                binding.ratingBar.rating = 5F
            }
        }
    }

    // 0 and 1 open the rating page, 2 opens the problems page
    private fun rateButtonClick(kind: Int) = View.OnClickListener {
        // Every handled kind first calls MediaRecovery.markRated and hides the panel; any kind
        // other than 0, 1 or 2 does nothing.
        when(kind){
            0 -> {
                MediaRecovery.markRated(this)
                binding.rateUsPanel.visibility = View.GONE
                HelpLinks.openRatePage(this)
            }
            1 -> {
                MediaRecovery.markRated(this)
                binding.rateUsPanel.visibility = View.GONE
                HelpLinks.openRatePage(this)
            }
            2 -> {
                MediaRecovery.markRated(this)
                binding.rateUsPanel.visibility = View.GONE
                HelpLinks.problems(this)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 3588 deletes the plain files in filesDir/shareStatus, but not subfolders;
        // listFiles returns null when the folder is missing, which skips the loop. This branch
        // does not call super.
        if(requestCode == 3588){
            File(filesDir, "shareStatus").listFiles()?.forEach {
                if(it.isFile)
                    it.delete()
            }
        }else{
            // Other request codes go to the superclass, which passes results on to fragments.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
