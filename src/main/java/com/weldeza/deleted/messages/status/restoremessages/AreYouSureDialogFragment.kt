/*
 * Asks for confirmation before deleting the file at the media path passed as a navigation
 * argument. OK deletes the file and pops back to the home fragment, which stays on the stack,
 * while cancel pops only this dialog.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.media.gallery.AreYouSureDialogFragmentArgs
import java.io.File

class AreYouSureDialogFragment : DialogFragment() {
    private val args by navArgs<AreYouSureDialogFragmentArgs>()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater;

            val dialogView = inflater.inflate(R.layout.dialog_are_you_sure,null)

            builder.setView(dialogView)
            builder.setPositiveButton(android.R.string.ok){ _, _ ->
                val toDelete = File(args.mediaPath)
                // The boolean result of delete is ignored, so navigation happens even if the file
                // was not removed.
                toDelete.delete()
                findNavController().popBackStack(R.id.homeFragment, false)
            }
            builder.setNegativeButton(android.R.string.cancel){ _, _ ->
                findNavController().popBackStack()
            }
            builder.setTitle(getString(R.string.delete))

            return builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
