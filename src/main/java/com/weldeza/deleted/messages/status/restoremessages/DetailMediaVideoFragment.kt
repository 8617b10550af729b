/*
 * Plays the video whose path arrives as a navigation argument, using a VideoView with a
 * MediaController, and offers delete, save and share from the toolbar menu. onCreateView sets up
 * the binding, and onOptionsItemSelected and onViewCreated then dereference it with !!, so they
 * depend on the view existing. Delete only opens a confirmation dialog. Save copies into a
 * RecoverPlus subfolder through HelpLinks.saveFile, and share passes the file to
 * HelpLinks.shareFile.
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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.media.gallery.DetailMediaVideoFragmentArgs
import app.media.gallery.HelpLinks
import app.media.model.FilterableItem
import app.ui.binding.VideoDetailBinding
import rewards.core.MediaRecovery
import java.io.File

class DetailMediaVideoFragment : Fragment() {

    /**
     * Assigned in onCreateView; every later use goes through !!, so touching it before the view
     * exists throws.
     */
    private var binding: VideoDetailBinding? = null
    /**
     * Supplies mediaPath, the single file path used for playback and for each menu action.
     */
    private val args: DetailMediaVideoFragmentArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoDetailBinding.inflate(inflater, container, false)
        val controller = MediaController(requireContext())
        // The controller drives the VideoView as its player, and the VideoView in turn hosts the
        // controller.
        controller.setMediaPlayer(binding!!.videoView)
        binding!!.videoView.setMediaController(controller)
        // The controls are shown only once the player reports that it is prepared.
        binding!!.videoView.setOnPreparedListener {
            controller.show()
        }
        binding!!.videoView.setVideoPath(args.mediaPath)
        // Playback is requested right after the path is set rather than inside the prepared
        // listener.
        binding!!.videoView.start()
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.detail_media, menu)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The three handled ids return true; any other id returns false so other handlers can take
        // it.
        when (item.itemId) {
            R.id.delete_media -> {
                val mediaPath = args.mediaPath
                // Nothing is deleted here; the path travels under the key "mediaPath" to the
                // confirmation dialog destination.
                binding!!.root.findNavController().navigate(
                    R.id.action_detailMediaVideoFragment_to_areYouSureDialogFragment,
                    bundleOf("mediaPath" to mediaPath),
                    null,
                    null
                )
                return true
            }
            R.id.save -> {
                val mediaFile = File(args.mediaPath)
                // This builds a relative folder such as "RecoverPlus/" followed by the value
                // MediaRecovery.folderName returns for VIDEO.
                val destinationPath = "RecoverPlus${File.separator}${
                    MediaRecovery.folderName(FilterableItem.MediaType.VIDEO)
                }"
                HelpLinks.saveFile(
                    requireContext(),
                    mediaFile,
                    destinationPath
                )
                return true
            }
            R.id.share -> {
                HelpLinks.shareFile(requireActivity(), File(args.mediaPath))
                return true
            }
            else -> return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        val navController = findNavController()
        // Only the graph's start destination counts as top-level, so this screen's toolbar gets an
        // up button.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.toolbar.setupWithNavController(navController, appBarConfiguration)
    }
}
