/*
 * Shows the number of days left from the ad preferences and lets the user watch a rewarded video
 * ad to add more. onCreateView binds the layout by hand, looking up each view in turn and failing
 * with the name of the first one that is missing. onViewCreated fills the counters from the
 * activity-scoped AdsDisabledViewModel, observes its remaining-days LiveData and wires the watch
 * button to the rewarded ad held by MainActivity. rewardListener writes the earned days back
 * through the view model's preferences and, when the ad closes, puts a newly loaded ad in its
 * place.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.material.appbar.MaterialToolbar
import app.ui.binding.FragmentDiamondsBinding
import app.groups.AdsDisabledViewModel
import com.weldeza.deleted.messages.status.restoremessages.R

class DiamondsFragment : Fragment() {

    private var _binding: FragmentDiamondsBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AdsDisabledViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_diamonds, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.diamonds_icon
        // Each step sets missingId to the id it is about to fetch before it looks the view up, so
        // a failure at any depth leaves missingId naming that view; if num_diamonds is absent, for
        // example, the message names num_diamonds.
        val diamondsIcon = view.findViewById<ImageView>(R.id.diamonds_icon)
        if (diamondsIcon != null) {
            missingId = R.id.diamonds_icon2
            val diamondsIcon2 = view.findViewById<ImageView>(R.id.diamonds_icon2)
            if (diamondsIcon2 != null) {
                missingId = R.id.diamonds_info_icon
                val diamondsInfoIcon = view.findViewById<ImageView>(R.id.diamonds_info_icon)
                if (diamondsInfoIcon != null) {
                    missingId = R.id.num_diamonds
                    val numDiamonds = view.findViewById<TextView>(R.id.num_diamonds)
                    if (numDiamonds != null) {
                        missingId = R.id.num_rewarded_diamonds
                        val numRewardedDiamonds = view.findViewById<TextView>(R.id.num_rewarded_diamonds)
                        if (numRewardedDiamonds != null) {
                            missingId = R.id.toolbar
                            val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
                            if (toolbar != null) {
                                missingId = R.id.watch_ad_btn
                                val watchAdBtn = view.findViewById<RelativeLayout>(R.id.watch_ad_btn)
                                if (watchAdBtn != null) {
                                    // The root is cast to ConstraintLayout, so a layout with any
                                    // other root type fails here with a ClassCastException.
                                    _binding = FragmentDiamondsBinding(
                                        view as ConstraintLayout, diamondsIcon, diamondsIcon2,
                                        diamondsInfoIcon, numDiamonds, numRewardedDiamonds, toolbar, watchAdBtn
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its full
        // resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, and a fresh
        // observer is added each time the view is recreated.
        viewModel.remainingDaysLive.observe(viewLifecycleOwner, {
            binding.numRewardedDiamonds.text = resources.getString(R.string.num_rewarded_diamonds, it)
        })

        binding.numDiamonds.text =
            viewModel.adPreferences.run { daysLeft(currentTime()).toString() }
        binding.watchAdBtn.setOnClickListener {
            // If no rewarded ad exists or it has not loaded yet, a tap does nothing.
            MainActivity.rewardedVideoAd?.run {
                if (isLoaded) {
                    show(activity,
                        rewardListener)
                }
            }
        }
        val navController = findNavController()
        val configuration = AppBarConfiguration(navController.graph)
        binding.toolbar.setupWithNavController(navController, configuration)
    }


    /**
     * Adds the earned reward to the ad-free days left as of now and shows the new count; once
     * the ad closes, the next rewarded ad loads.
     */
    val rewardListener =
        object : RewardedAdCallback() {
            override fun onUserEarnedReward(rewardItem: RewardItem) {
                // Add the earned amount to the days left as of now.
                val preferences = viewModel.adPreferences
                val sharedPreferences = preferences.getPreferences()
                // For example, with 3 days left and a reward amount of 2, the value 5 is stored.
                preferences.setDisabledDays(sharedPreferences, preferences.daysLeft(preferences.currentTime()) + rewardItem.amount)
                if (!viewModel.isAdsDisabled()) {
                    viewModel.checkAdsDisabled(false)
                }
                // The number shown is read back from the preferences rather than taken from the
                // sum computed above.
                binding.numDiamonds.text = preferences.getDisabledDays(preferences.getPreferences()).toString()
            }

            override fun onRewardedAdClosed() {
                // The ad that was just shown is replaced with a new one from loadRewardedVideoAd,
                // and the next tap uses it; the cast fails if the host activity is not
                // MainActivity.
                MainActivity.rewardedVideoAd = (requireActivity() as MainActivity).loadRewardedVideoAd()
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
