/*
 * Shows a status image from a path argument, with a shared-element enter transition that is held
 * back until Picasso finishes loading. It offers delete, save and share from a menu chosen by
 * whether the image is already saved. Save may first show an interstitial ad, depending on the
 * billing state and the ad checks of two activity-scoped view models; otherwise it copies straight
 * to HelpLinks.sharedFolder and asks StatusViewModel to reload its media files. The binding is set
 * in onCreateView and dereferenced with !! by the later callbacks.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.transition.TransitionInflater
import app.groups.AdsDisabledViewModel
import app.groups.BillingViewModel
import app.groups.StatusViewModel
import app.media.gallery.DetailImageAdCallback
import app.media.gallery.DetailStatusImageArgs
import app.media.gallery.HelpLinks
import app.ui.binding.FragmentDetailImageBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File

class DetailStatusImageFragment : Fragment() {

    private var binding: FragmentDetailImageBinding? = null
    /**
     * activityViewModels makes these three instances shared with the host activity and its other
     * fragments.
     */
    private val statusViewModel: BillingViewModel by activityViewModels()
    private val mediaViewModel: AdsDisabledViewModel by activityViewModels()
    private val downloadViewModel: StatusViewModel by activityViewModels()
    private val args: DetailStatusImageArgs by navArgs()


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Either menu is handled by the same onOptionsItemSelected, which reacts to delete_media,
        // save and share.
        if (args.saved) {
            inflater.inflate(R.menu.detail_status_saved, menu)
        } else {
            inflater.inflate(R.menu.detail_status, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDetailImageBinding.inflate(inflater, container, false)
        val view: View = binding!!.root

        // Called during view creation, which is still before the options menu is built.
        setHasOptionsMenu(true)

        // For a shared-element animation, this name has to match the source view's name. Unsaved
        // items get a fixed prefix, so a saved and an unsaved copy of the same file end up with
        // different names.
        binding!!.image.transitionName = when {
            args.saved -> {
                File(args.statusPath).name
            }
            else -> {
                "slakdjf${File(args.statusPath).name}"
            }
        }

        sharedElementEnterTransition = TransitionInflater.from(
            context
        ).inflateTransition(
            R.transition.image_shared_element_transition
        )

        // The transition is resumed once the image load has finished
        if (savedInstanceState == null) {
            postponeEnterTransition()
        }

        // The target is looked up by id R.id.image, which is the same ImageView as binding.image.
        Picasso.get()
            .load(File(args.statusPath))
            .noFade()
            .into(
            view.findViewById<View>(R.id.image) as ImageView,
            object : Callback {
                // Both outcomes resume the transition, so a failed load still lets the screen
                // appear instead of leaving it postponed.
                override fun onError(e: Exception) {
                    startPostponedEnterTransition()
                }

                override fun onSuccess() {
                    startPostponedEnterTransition()
                }
            }
        )

        return view
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_media -> {
                val statusPath = args.statusPath
                // As on the video screen, this only opens the confirmation dialog, passing the
                // path under "mediaPath".
                binding!!.root.findNavController().navigate(
                    R.id.action_detailStatusImageFragment_to_areYouSureDialogFragment,
                    bundleOf("mediaPath" to statusPath),
                    null,
                    null
                )
            }
            // Example: with billingState.value null, isAdsDisabled() false and
            // checkAdsDisabled(true) false, the ad branch runs; if any one check flips,
            // saveToGallery runs directly.
            R.id.save -> {
                // A null billing state counts as not disabled. checkAdsDisabled(true) runs only when
                // the two earlier checks pass.
                if ((statusViewModel.billingState.value?.hidden != true) && !mediaViewModel.isAdsDisabled()
                    && !mediaViewModel.checkAdsDisabled(true)
                ) {
                    // The ad object is a shared static on MainActivity, and its listener is
                    // replaced on every save so that callbacks refer to this fragment.
                    val interstitialAd = MainActivity.downloadStatusInterstitialAd
                    interstitialAd.adListener = DetailImageAdCallback(
                        this@DetailStatusImageFragment,
                        interstitialAd
                    )
                    // If the ad has not loaded yet, the file is saved at once rather than waiting
                    // for it.
                    if (interstitialAd.isLoaded) {
                        interstitialAd.show()
                    } else {
                        saveToGallery()
                    }
                } else {
                    saveToGallery()
                }
            }
            R.id.share -> {
                HelpLinks.shareFile(requireActivity(), File(args.statusPath))
            }
            else -> return false
        }
        // Every handled branch falls through to this single return; unknown ids have already
        // returned false.
        return true
    }

    /**
     * Uses requireContext, so calling it while the fragment is detached throws before anything is
     * copied.
     */
    fun saveToGallery() {
        val statusFile = File(args.statusPath)
        val destinationPath =
            HelpLinks.sharedFolder
        HelpLinks.saveFile(
            requireContext(),
            statusFile,
            destinationPath
        )
        // The media files are reloaded only after saveFile returns.
        downloadViewModel.loadMediaFiles()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)

        val navController = findNavController()

        val appBarConfiguration = AppBarConfiguration(navController.graph)
        // The start destination is treated as top-level, so this screen's toolbar shows an up
        // button.
        binding!!.toolbar.setupWithNavController(navController, appBarConfiguration)
    }
}
