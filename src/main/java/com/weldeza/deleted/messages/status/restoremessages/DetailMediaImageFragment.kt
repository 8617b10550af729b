/*
 * Shows a recovered image from the path in its navigation arguments, loading it with Picasso into
 * an ImageView that takes part in a shared-element enter transition. On first creation the
 * transition is postponed, and Picasso's callback resumes it whether the load succeeds or fails,
 * so the animation runs once the bitmap is in place or loading has given up. The binding from
 * onCreateView is used afterwards by onViewCreated to install the toolbar and by the menu handler.
 * Save and share go through HelpLinks, and delete opens a confirmation dialog with the path under
 * "mediaPath".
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.transition.TransitionInflater
import app.media.gallery.DetailMediaImageFragmentArgs
import app.media.gallery.HelpLinks
import app.ui.binding.FragmentDetailImageBinding
import app.media.model.FilterableItem
import app.groups.RecoveredFilesViewModel
import rewards.core.MediaRecovery
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File

class DetailMediaImageFragment : Fragment() {
    /**
     * activityViewModels scopes this to the host activity, so fragments of that activity get the
     * same instance.
     */
    private val recoveredFilesViewModel: RecoveredFilesViewModel by activityViewModels()
    private val navArgs: DetailMediaImageFragmentArgs by navArgs()
    private var binding: FragmentDetailImageBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDetailImageBinding.inflate(inflater, container, false)
        val root: View = binding!!.root
        val image = binding!!.image
        val file = File(navArgs.mediaPath)
        // The transition name is the file's bare name and must match the name on the source
        // screen's view for the element to animate; for example, "/x/IMG_1.jpg" gives "IMG_1.jpg".
        image.transitionName = file.name
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.image_shared_element_transition)

        // Hold the shared element transition until the image has been loaded
        if (savedInstanceState == null) {
            // When savedInstanceState is non-null, the screen is being recreated and the
            // transition is not held.
            this.postponeEnterTransition()
        }

        val requestCreator =
            Picasso.get().load(File(navArgs.mediaPath))
        // Turns off Picasso's fade-in, so the image shows at full opacity as soon as the
        // transition resumes.
        requestCreator.noFade()

        requestCreator.into(
            root.findViewById<View>(R.id.image) as ImageView,
            object : Callback {
                override fun onSuccess() {
                    this@DetailMediaImageFragment.startPostponedEnterTransition()
                }

                override fun onError(e: Exception) {
                    // Resuming on error as well keeps a failed load from leaving the enter
                    // transition postponed indefinitely.
                    this@DetailMediaImageFragment.startPostponedEnterTransition()
                }
            })
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled ids return true; anything else returns false so other handlers in the chain can
        // take it.
        when (item.itemId) {
            R.id.save -> {
                saveImage()
            }
            R.id.share -> {
                shareImage()
            }
            R.id.delete_media -> {
                goToDeleteDialog(navArgs.mediaPath, binding!!.root)
            }
            else -> return false
        }
        return true
    }

    private fun goToDeleteDialog(mediaPath: String, view: View) {
        val args = Bundle()
        args.putString("mediaPath", mediaPath)
        // The dialog receives the path only through the "mediaPath" string key, which must match
        // what it reads.
        view.findNavController().navigate(
            R.id.action_detailMediaImageFragment_to_areYouSureDialogFragment,
            args,
            null,
            null
        )
    }

    private fun shareImage() {
        HelpLinks.shareFile(
            requireActivity(), File(navArgs.mediaPath)
        )
    }

    private fun saveImage() {
        // The folder is "RecoverPlus", the platform separator, then whatever
        // MediaRecovery.folderName returns for IMAGE.
        HelpLinks.saveFile(
            requireContext(),
            File(navArgs.mediaPath),
            "RecoverPlus" + File.separator + MediaRecovery.folderName(FilterableItem.MediaType.IMAGE)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appCompatActivity = activity as AppCompatActivity
        // Must run after onCreateView, because the toolbar comes from the binding created there.
        appCompatActivity.setSupportActionBar(binding!!.toolbar)
        val navController = findNavController()
        val appBarConfiguration =
            AppBarConfiguration(navController.graph, fallbackOnNavigateUpListener = { false })
        binding!!.toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The detail_media menu provides the save, share and delete_media items dispatched in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.detail_media, menu)
    }
}
