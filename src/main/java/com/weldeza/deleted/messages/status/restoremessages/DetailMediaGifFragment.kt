/*
 * Shows a recovered GIF by playing the file at the navigation argument's path in a VideoView with
 * playback controls, with save, share and delete in a toolbar menu. The binding is created in
 * onCreateView and later read by onViewCreated and the menu handler, so both depend on the view
 * existing. Save and share go through HelpLinks, while delete opens a confirmation dialog with the
 * same path under the "mediaPath" key.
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
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.media.gallery.DetailMediaVideoFragmentArgs
import app.media.gallery.HelpLinks
import app.ui.binding.VideoDetailBinding
import app.media.model.FilterableItem
import rewards.core.MediaRecovery
import java.io.File

class DetailMediaGifFragment : Fragment() {

    /**
     * Reads the argument type of the video detail destination; only mediaPath is used here.
     */
    private val navArgs: DetailMediaVideoFragmentArgs by navArgs()
    private var binding: VideoDetailBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the save, share and delete items
        // do not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoDetailBinding.inflate(inflater, container, false)
        val root = binding!!.root
        val mediaController = MediaController(requireContext())
        mediaController.setMediaPlayer(binding!!.videoView)
        binding!!.videoView.setMediaController(mediaController)
        // Shows the controls once the media is prepared, so they appear without a tap.
        binding!!.videoView.setOnPreparedListener { mediaController.show() }
        binding!!.videoView.setVideoPath(navArgs.mediaPath)
        // Calling start before preparation finishes is allowed; VideoView begins playback once the
        // file is prepared.
        binding!!.videoView.start()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled ids return true; any other id returns false so the activity or other handlers
        // can process it.
        when (item.itemId) {
            R.id.save -> {
                saveVideo()
            }
            R.id.share -> {
                shareVideo()
            }
            R.id.delete_media -> {
                // binding!! only holds while the view exists, which is the case while its menu is
                // shown.
                goToDeleteDialog(navArgs.mediaPath, binding!!.root)
            }
            else -> return false
        }
        return true
    }

    private fun goToDeleteDialog(mediaPath: String, view: View) {
        val args = Bundle()
        args.putString("mediaPath", mediaPath)
        // The path travels in a plain Bundle, so the dialog has to read it by the exact
        // "mediaPath" key.
        view.findNavController().navigate(
            R.id.action_detailGifFragment_to_areYouSureDialogFragment,
            args,
            null,
            null
        )
    }

    private fun shareVideo() {
        HelpLinks.shareFile(
            requireActivity(), File(navArgs.mediaPath)
        )
    }

    /**
     * The target folder is a fixed prefix, the platform separator and folderName for GIF; if
     * folderName returned "Gifs", the result would be "RecoverPlus/Gifs" on Android.
     */
    private fun saveVideo() {
        HelpLinks.saveFile(
            requireContext(),
            File(navArgs.mediaPath),
            "RecoverPlus" + File.separator + MediaRecovery.folderName(
                FilterableItem.MediaType.GIF
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding!!.toolbar)

        val navController = findNavController()
        val appBarConfiguration =
            AppBarConfiguration(navController.graph, fallbackOnNavigateUpListener = { false })
        binding!!.toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The detail_media menu supplies the save, share and delete_media ids handled above.
        inflater.inflate(R.menu.detail_media, menu)
    }

}
