/*
 * Plays one status video with a playback controller and offers a toolbar menu to delete, save or
 * share that file; the file path and the saved flag come from the navigation arguments. Android
 * calls onCreate, which enables the menu, then onCreateView, which builds the binding and starts
 * the video. It then calls onViewCreated, which makes the toolbar the action bar so the menu from
 * onCreateOptionsMenu appears on it. Menu picks go to onOptionsItemSelected, and saving ends in
 * saveMedia, either at once or behind an interstitial ad.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.ui.binding.VideoDetailBinding
import app.groups.AdsDisabledViewModel
import app.groups.BillingViewModel
import app.groups.StatusViewModel
import app.media.gallery.DetailStatusVideoArgs
import app.media.gallery.DetailVideoAdCallback
import app.media.gallery.HelpLinks
import com.weldeza.deleted.messages.status.restoremessages.R
import java.io.File

class DetailStatusVideoFragment : Fragment() {

    private val args by navArgs<DetailStatusVideoArgs>()
    private var _binding: VideoDetailBinding? = null
    /**
     * Throws if read while _binding is null, so use it only after onCreateView has set it.
     */
    private val binding get() = _binding!!
    private val stateViewModel: AdsDisabledViewModel by activityViewModels()
    private val statusViewModel: BillingViewModel by activityViewModels()
    private val sharedViewModel: StatusViewModel by activityViewModels()
    /**
     * Read once, when the fragment is constructed; every save in saveMedia targets this folder.
     */
    private val saveDestination = HelpLinks.sharedFolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, Android never calls onCreateOptionsMenu or onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // A file flagged as saved gets the detail_status_saved menu, any other file gets the
        // detail_status menu.
        inflater.inflate(if (args.saved) R.menu.detail_status_saved else R.menu.detail_status, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VideoDetailBinding.inflate(inflater, container, false)
        val root = binding.root

        //Parte responsable por reproducir el video status
        val mediaController = MediaController(requireContext())
        mediaController.setMediaPlayer(binding.videoView)
        binding.videoView.setMediaController(mediaController)
        // Once the video is prepared, the controller bar is shown, so the controls appear without
        // a tap.
        binding.videoView.setOnPreparedListener {
            mediaController.show()
        }
        binding.videoView.setVideoPath(args.statusPath)
        // start() runs before preparation finishes; VideoView keeps the request and begins
        // playback once the file is prepared.
        binding.videoView.start()

        //ACÁ TERMINA LO DE EL VIDEO STATUS

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        val navController = NavHostFragment.findNavController(this)
        // The lambda is the fallback for when navigateUp cannot go up; returning false leaves that
        // case unhandled.
        val appBarConfiguration = AppBarConfiguration(navController.graph) {
            false /* fallbackOnNavigateUpListener */
        }

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_media -> {
                val mediaPath = args.statusPath
                // The confirmation dialog receives the path under the key mediaPath, so it must
                // read that same key.
                binding.root.findNavController().navigate(
                    R.id.action_detailStatusVideoFragment_to_areYouSureDialogFragment,
                    Bundle().apply { putString("mediaPath", mediaPath) }
                )
            }

            R.id.save -> {
                // True means skip the ad: the billing state is hidden, or ads are disabled.
                // Because of ||, checkAdsDisabled(true) runs only when both earlier checks are
                // false.
                val loadStatusInterstitialAd =
                    statusViewModel.billingState.value?.hidden == true || stateViewModel.isAdsDisabled() || stateViewModel.checkAdsDisabled(true)
                if (loadStatusInterstitialAd) {
                    saveMedia()
                } else {
                    MainActivity.downloadStatusInterstitialAd.run {
                        setAdListener(DetailVideoAdCallback(this@DetailStatusVideoFragment, this))
                        // If the interstitial has not loaded, the file is saved without it rather
                        // than the save being dropped.
                        if (isLoaded) show() else saveMedia()
                    }
                }
            }

            R.id.share -> {
                HelpLinks.shareFile(requireActivity(), File(args.statusPath))
            }

            else -> return false
        }
        // Ids not matched above return false, so the activity or other fragments can handle them.
        return true
    }

    /**
     * Public, and after copying the file it calls loadMediaFiles on the StatusViewModel, which is
     * scoped to the activity and shared with its other fragments.
     */
    fun saveMedia() {
        File(args.statusPath).run {
            HelpLinks.saveFile(requireContext(), this, saveDestination)
        }
        sharedViewModel.loadMediaFiles()
    }


}
