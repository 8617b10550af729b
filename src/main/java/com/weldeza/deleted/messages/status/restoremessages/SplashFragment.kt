package com.weldeza.deleted.messages.status.restoremessages

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.media.gallery.SplashDelayTask
import app.ui.binding.ImagePreviewBinding
import app.groups.AdsDisabledViewModel
import app.groups.BillingViewModel
import app.media.gallery.model.AdStatus
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class SplashFragment : Fragment() {

    //Binding Class
    @JvmField
    var binding: ImagePreviewBinding? = null

    // Advertisement Disabled ViewModel
    private val adsDisabledViewModel by activityViewModels<AdsDisabledViewModel>()

    // BillingViewModel shared with the activity
    private val viewModel by activityViewModels<BillingViewModel>()

    // Inflates the splash layout and binds its splash image
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_splash, container, false)
        // A layout without this image fails here with the resource name in the message.
        val splashScreenImage = view.findViewById<ImageView>(R.id.splash_screen_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.splash_screen_image)
            )
        // The root of fragment_splash must be a FrameLayout, otherwise this cast throws
        // ClassCastException.
        binding = ImagePreviewBinding(view as FrameLayout, splashScreenImage)

        // the root of the binding is the view returned by this function
        return binding!!.root
    }

    // Clears the shared interstitial's listener, which holds this screen's navigation controller
    override fun onDestroyView() {
        super.onDestroyView()
        MainActivity.splashInterstitialAd.adListener = null

    }


    /**
     * Listener for the shared splash interstitial that carries the controller and directions it
     * navigates with.
     */
    class AdLoadAndNavigate(private val adInterstitial: InterstitialAd,
                            private val navController: NavController,
                            private val directions: NavDirections) : AdListener() {

        // Loads a new ad and then navigates on
        override fun onAdClosed() {
            // The next ad request starts before leaving the splash screen, so the shared
            // interstitial is loading again for its next use.
            adInterstitial.loadAd(AdRequest.Builder().build())
            navController.navigate(directions)
        }
    }

    /**
     * Observer of the billing state holding what SplashDelayTask needs: the fragment, the splash
     * interstitial, the navigation controller and the directions home.
     */
    class AdStatusObserver(@JvmField val splashFragment: SplashFragment,
                           @JvmField val condition: InterstitialAd,
                           @JvmField val liveData: NavController,
                           @JvmField val value: NavDirections) : Observer<AdStatus> {
        // billingState may be null and is handed on unchecked.
        override fun onChanged(billingState: AdStatus?) {
            // Every emission of billingState posts its own delayed task on the thread creating
            // this Handler, so repeated emissions schedule repeated tasks.
            Handler().postDelayed(SplashDelayTask(this, billingState), 4000)
        }
    }

    // Sets up the navigation away from the splash screen once the view is created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Directions from the splash screen to the home fragment
        val navigateToOverview: NavDirections =
            ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)

        // Navigation controller of this fragment
        val navController = NavHostFragment.findNavController(this)

        // Interstitial ad for showing on SplashScreen
        MainActivity.splashInterstitialAd.adListener = AdLoadAndNavigate(
            MainActivity.splashInterstitialAd,
            navController,
            navigateToOverview
        )


        // Observe the billing state and hand it on after a delay of four seconds
        viewModel.billingState.observe(viewLifecycleOwner, AdStatusObserver(
            this, MainActivity.splashInterstitialAd, navController, navigateToOverview
        ))

    }
}
