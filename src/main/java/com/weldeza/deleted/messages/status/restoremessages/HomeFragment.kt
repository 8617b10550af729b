/*
 * Hosts a three-tab pager inside a navigation drawer, and reads launch extras that jump straight
 * to a recovered conversation or to the media tab. In onViewCreated, the observed billing state
 * decides whether the diamonds menu item and a banner ad are shown. The single AdView is created
 * in onCreate and tied to pause, resume and destroy. It is moved into the new container each time
 * the view is rebuilt, and HomeAdLayoutListener loads it once, after a layout pass, sized from the
 * container width. Drawer taps either navigate, open help links or start a purchase flow.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.media.adapter.HomePagerAdapter
import com.weldeza.deleted.messages.status.restoremessages.databinding.FragmentHomeBinding
import app.media.gallery.HelpLinks
import app.media.gallery.model.AugmentedSkuDetails
import app.groups.AdsDisabledViewModel
import app.groups.BillingViewModel

/**
 * This [Fragment] is the container of the Tabs
 */
class HomeFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, so the observers and listeners that
     * dereference it with !! must only run while the view exists.
     */
    private var binding: FragmentHomeBinding? = null
    /**
     * Both view models are scoped to the host activity, so other fragments of that activity share
     * these same instances.
     */
    private val premiumViewModel: AdsDisabledViewModel by activityViewModels()
    private val billingViewModel: BillingViewModel by activityViewModels()
    /**
     * Built in onCreate rather than with the view, so one AdView outlives view rebuilds and is
     * reattached to each new container.
     */
    private lateinit var adView: AdView
    /**
     * Lives on the fragment, not the view, so once set, a rebuilt view does not trigger a second
     * ad load for this fragment instance.
     */
    var adShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        this.binding = binding

        val drawer = binding.root
        val tabLayout = binding.tabs
        val viewPager = binding.viewPager

        viewPager.adapter = HomePagerAdapter(this)


        // Connect the tab layout with the view pager. This will
        //   1. Update the tab layout as the view pager changes pages
        //   2. Update the view pager with selected page(s) as the user selects tabs in the tab layout
        //   3. Set the tab names
        TabLayoutMediator(
            tabLayout, viewPager
        ) { tab: TabLayout.Tab, position: Int -> tab.text = tabTitle(position) }.attach()

        // Check the intent extras and navigate to the requested screen
        val intent = activity?.intent
        intent?.extras?.apply {
            // Defaults to -1 when the extra is absent, so neither branch runs: 0 opens a
            // conversation, 1 selects the media tab.
            when (getInt("recover_type", -1)) {
                0 -> {
                    val groupId = getLong("recover_group_ID")
                    // Clearing the activity intent stops a recreated HomeFragment from navigating
                    // again on the same extras; the bundle being read is still the old one, so the
                    // reads after this keep working.
                    activity?.setIntent(null)
                    val groupTitle = getString("recover_group_title", "")
                    findNavController().navigate(
                        R.id.action_homeFragment_to_messagesFragment, bundleOf(
                            "groupId" to groupId,
                            "title" to groupTitle
                        )
                    )
                }
                1 -> {
                    // navigate to the media screen
                    viewPager.currentItem = 1
                }
            }
        }

        // Show the menu icons in their own colors
        binding.navView.itemIconTintList = null

        return drawer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Show or hide the ad depending on the billing state
        billingViewModel.billingState.observe(viewLifecycleOwner) {
            // A null billing state is treated like a visible one, so the diamonds item shows and
            // the ad path runs.
            if (it != null && it.hidden) {
                binding!!.navView.menu.findItem(R.id.nav_diamonds).isVisible = false
                binding!!.adViewContainer.visibility = View.GONE
            } else {
                binding!!.navView.menu.findItem(R.id.nav_diamonds)
                    .isVisible = true
                if (!premiumViewModel.isAdsDisabled()) {
                    (adView.parent as FrameLayout?)?.let { frameLayout ->
                        frameLayout.removeAllViews()
                    }

                    // The AdView may still sit in the previous view's container; a View can have
                    // only one parent, so it is detached first, otherwise addView would throw
                    // IllegalStateException.
                    binding!!.adViewContainer.addView(adView)
                    // A new listener is added on every non-hidden emission; adShown keeps the
                    // extra callbacks from loading again.
                    binding!!.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener(
                        HomeAdLayoutListener(this)
                    )
                } else {
                    binding!!.adViewContainer.visibility = View.GONE
                }
            }
        }
        val navController = findNavController()


        // The splash and home destinations are top-level, so no Up button is shown for them
        val topFragments = setOf(
            R.id.splashFragment, R.id.homeFragment,
        )

        // Set up action bar and navigation drawer
        val appBarConfiguration = AppBarConfiguration(
            topLevelDestinationIds = topFragments,
            drawerLayout = binding!!.secondaryDrawer,
            fallbackOnNavigateUpListener = FalseSupplier
        )

        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        // With the drawer and the top-level set, the toolbar shows the drawer icon on splash and
        // home and an Up arrow on other destinations.
        binding!!.toolbar.setupWithNavController(
            navController,
            appBarConfiguration
        )
        binding!!.navView.setupWithNavController(navController)

        billingViewModel.purchases.observe(viewLifecycleOwner, ListLogObserver)

        // This replaces the item listener installed by setupWithNavController just above, so
        // drawer taps are handled only by this block.
        binding!!.navView.setNavigationItemSelectedListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.nav_applist -> {
                    findNavController().navigate(R.id.action_homeFragment_to_appListFragment, bundleOf(), null, null)
                }
                R.id.nav_how_it_works -> {
                    HelpLinks.howItWorks(requireContext())
                }
                R.id.nav_problems -> {
                    HelpLinks.problems(requireContext())
                }
                R.id.nav_support_us -> {
                    HelpLinks.supportUs(requireContext())
                }
                // Example: with two products in the list, only the first gets a billing flow; with
                // a null or empty list, let is skipped and the elvis branch opens the diamonds
                // screen instead.
                R.id.nav_diamonds -> {
                    // Launch the billing flow for the first available product
                    billingViewModel.purchases.value?.takeIf { it.isNotEmpty() }?.let { pur ->
                        val augmentedSkuDetails = pur.first()
                        val purchaseActivity = activity as Activity
                        // launchBillingFlow takes a SkuDetails, so one is rebuilt from the JSON
                        // stored in the augmented details.
                        val skuDetails = SkuDetails(augmentedSkuDetails.originalJson ?: "")
                        val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build()
                        billingViewModel.billingRepository.playStoreBillingClient
                            .launchBillingFlow(purchaseActivity, flowParams)
                    } ?: findNavController().navigate(R.id.action_homeFragment_to_diamondsFragment)
                }

            }
            // Close the drawer
            binding!!.secondaryDrawer.close()
            // Return false if we don't want an item to be selected when tapped.
            false
        }


    }

    /**
     * Only writes a debug log on each change; the product list itself is read later through
     * purchases.value when the diamonds item is tapped.
     */
    object ListLogObserver : Observer<List<AugmentedSkuDetails>?> {
        override fun onChanged(t: List<AugmentedSkuDetails>?) {

            Log.d("HomeFragment", "alsdjflsjf")
        }
    }

    /**
     * Passed as the fallback for navigate-up, it reports Up as not handled whenever the nav
     * controller has nowhere to go back to.
     */
    object FalseSupplier : () -> Boolean {
        override fun invoke(): Boolean {
            return false
        }
    }


    /**
     * Maps a pager position to its title, e.g. 1 gives the media_list_title string; any position
     * outside 0 to 2 yields a null tab text.
     */
    private fun tabTitle(position: Int) = when (position) {
        0 -> R.string.group_list_title
        1 -> R.string.media_list_title
        2 -> R.string.status_list_title
        else -> null
    }?.let {
        getString(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One AdView per fragment instance, released in onDestroy; pause and resume follow the
        // fragment's own lifecycle.
        adView = AdView(context)
    }

    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    override fun onPause() {
        adView.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment, and its AdView, may stay alive on the back
        // stack.
        binding = null
    }

    class HomeAdLayoutListener(val fragment: HomeFragment) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // The listener stays registered, so the flag limits loading to once per fragment.
            if (fragment.adShown) return
            fragment.adShown = true
            fragment.adView.adUnitId = fragment.getString(R.string.admob_home_banner_id)

            val outMetrics = DisplayMetrics()
            fragment.requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)

            // Falls back to 0 when the binding is gone or the container has not been measured yet.
            val adWidthPixels = fragment.binding?.adViewContainer?.width?.toFloat() ?: 0f
            // If the ad hasn't been laid out, default to the full screen width
            val adWidth = if (adWidthPixels == 0f) outMetrics.widthPixels.toFloat() else adWidthPixels
            // Example: a 1080 px wide container at density 2.625 gives 411.43, truncated to 411
            // dp.
            val adWidthDp = (adWidth / outMetrics.density).toInt()

            // The anchored adaptive size picks a banner height suited to that dp width in the
            // current orientation, so the size must be set before loadAd.
            fragment.adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidthDp)
            fragment.adView.loadAd(AdRequest.Builder().build())
        }
    }
}
