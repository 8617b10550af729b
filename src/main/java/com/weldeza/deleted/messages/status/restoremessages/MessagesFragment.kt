/*
 * Shows the messages of one group, chosen by the groupId navigation argument, in a list with a
 * banner ad above or below it and an interstitial ad on the way out. onCreate makes the AdView and
 * routes the system back button to navigateBack; onCreateView inflates the layout, builds the
 * binding and an empty adapter; onViewCreated then fills that adapter from GroupMessagesViewModel
 * and shows or hides the banner as billingState changes. The toolbar's navigation button and the
 * back button both leave through navigateBack, which skips the interstitial when the billing state
 * is hidden or ads are disabled. Pause, resume and destroy are forwarded to the AdView.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.weldeza.deleted.messages.status.restoremessages.adapters.MyMessageRecyclerViewAdapter
import app.media.gallery.AdLayoutListener
import app.media.gallery.MessagesFragmentArgs
import app.ui.binding.ListScreenBinding
import app.groups.AdsDisabledViewModel
import app.groups.BillingViewModel
import app.groups.GroupMessagesViewModel

class MessagesFragment : Fragment() {

    /**
     * The ad shown in the ad view container.
     */
    lateinit var adView: AdView
    @JvmField var isAdShown = false

    /**
     * Null until onCreateView builds it; every later use goes through binding!!, so touching it
     * before onCreateView throws.
     */
    @JvmField var binding: ListScreenBinding? = null
    /**
     * Built directly in onViewCreated rather than through a ViewModel provider, so each new view
     * gets a new instance.
     */
    private lateinit var messagesViewModel: GroupMessagesViewModel
    /**
     * Assigned in onCreateView; the messages observer in onViewCreated replaces its items.
     */
    private lateinit var adapter: MyMessageRecyclerViewAdapter

    private val args: MessagesFragmentArgs by navArgs()

    /**
     * activityViewModels gives the instance owned by the activity, so its billingState is shared
     * with other screens of the same activity.
     */
    private val adStateViewModel: BillingViewModel by activityViewModels()

    private val premiumViewModel: AdsDisabledViewModel by activityViewModels()


    interface Callbacks {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AdView is made once per fragment and destroyed only in onDestroy, so it outlives any
        // single view and must be detached from an old container before it is added again.
        adView = AdView(requireContext())

        val navController = findNavController()
        // Registered with this fragment as lifecycle owner, the callback is active only while the
        // fragment is started and is removed when it is destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack(navController)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_messages_list, container, false)

        // Look up every view of the layout, remembering the first one that is missing
        var missingId = R.id.ad_view_container
        val adViewContainer = view.findViewById<FrameLayout>(R.id.ad_view_container)
        if (adViewContainer != null) {
            missingId = R.id.app_bar_layout
            val appBarLayout = view.findViewById<AppBarLayout>(R.id.app_bar_layout)
            if (appBarLayout != null) {
                // missingId is moved forward before each lookup, so if the list is absent the
                // throw names R.id.list, not the ad container or app bar ids already found.
                missingId = R.id.list
                val list = view.findViewById<RecyclerView>(R.id.list)
                if (list != null) {
                    missingId = R.id.toolbar
                    val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
                    if (toolbar != null) {
                        // The root view must be a ConstraintLayout or this cast throws.
                        binding = ListScreenBinding(
                            view as ConstraintLayout,
                            adViewContainer,
                            appBarLayout,
                            list,
                            toolbar
                        )
                        val root = binding!!.root

                        // Set the adapter
                        val recyclerView = binding!!.list

                        val recLayoutManager = LinearLayoutManager(requireContext())
                        recLayoutManager.isItemPrefetchEnabled = true
                        recyclerView.layoutManager = recLayoutManager
                        // The adapter starts with no items; the observer in onViewCreated supplies
                        // them.
                        recyclerView.adapter = MyMessageRecyclerViewAdapter(null)
                        this.adapter = recyclerView.adapter as MyMessageRecyclerViewAdapter

                        return root
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        adView.destroy()
        super.onDestroy();
    }

    override fun onDestroyView() {
        super.onDestroyView();
    }

    override fun onPause() {
        adView.pause()
        super.onPause();
    }

    override fun onResume() {
        super.onResume();
        adView.resume()
    }

    fun navigateBack(navController: NavController) {
        val currentState = adStateViewModel.billingState.value
        // Before billingState has a value, currentState is null and the comparison with true
        // yields false.
        val isFullyPremium = currentState?.hidden == true

        // Leaves at once when the billing state is hidden or ads are disabled; checkAdsDisabled(true)
        // runs only when both earlier checks are false.
        if (isFullyPremium || premiumViewModel.isAdsDisabled() || premiumViewModel.checkAdsDisabled(true)) {
            navController.popBackStack()
            return;
        }

        // One interstitial shared through MainActivity; its listener is replaced on every call, so
        // onAdClosed pops the NavController of the latest call.
        val interstitialAd = MainActivity.backButtonInterstitialAd
        // The override of onAdClosed() pops the back stack, so on this path leaving the screen is left to
        // that callback.
        interstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                // Load the next ad, then leave the screen
                interstitialAd.loadAd(AdRequest.Builder().build())
                navController.popBackStack()
            }
        }

        if (interstitialAd.isLoaded) {
            interstitialAd.show()
        } else {
            // When interstitialAd.isLoaded is false nothing else pops, so this pop is required.
            navController.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Define a function to manage ad visibility
        fun updateAdVisibility() {
            if (!premiumViewModel.isAdsDisabled()) {
                // Android refuses to add a view that already has a parent, and the AdView survives
                // view recreation, so any previous FrameLayout parent is cleared first.
                val parent = adView.parent as FrameLayout?
                parent?.removeAllViews()  // Ensure the parent removes the adView
                binding!!.adViewContainer.addView(adView)
                // Each call adds another layout listener holding this fragment.
                binding!!.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(this))
            } else {
                // With ads disabled the container is hidden and the AdView is not attached.
                binding!!.adViewContainer.visibility = View.GONE
            }
        }

        // Observe the billing state to handle ad removal immediately
        adStateViewModel.billingState.observe(viewLifecycleOwner) { billingState ->

            if (billingState?.hidden == true) {
                binding!!.adViewContainer.visibility = View.GONE

            } else {
                updateAdVisibility()  // Show ad if not ad-free
            }
        }

        val application = requireActivity().application
        messagesViewModel = GroupMessagesViewModel(application, args.groupId)
        messagesViewModel.messages.observe(viewLifecycleOwner) { messages ->
            adapter.items = messages
            adapter.notifyDataSetChanged()
            binding!!.list.scrollToPosition(messages.size - 1)
        }

        val navController = findNavController()

        // The start destination of the graph is the only top-level destination
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        with(binding!!.toolbar) {
            setupWithNavController(navController, appBarConfiguration)
            // Set after setupWithNavController so it replaces that call's click listener, making
            // the up arrow go through navigateBack like the back button.
            setNavigationOnClickListener {
                navigateBack(navController)
            }
        }


    }

}
