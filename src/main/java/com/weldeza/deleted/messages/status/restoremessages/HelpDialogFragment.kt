/*
 * Shows the help layout in an alert dialog titled with the help string, and its OK button closes
 * the dialog by popping the navigation back stack.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.weldeza.deleted.messages.status.restoremessages.R

class HelpDialogFragment : DialogFragment() {


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        val context = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(context)
        val inflater = requireActivity().layoutInflater
        // Inflated with no parent, because the AlertDialog places the view itself.
        val view = inflater.inflate(R.layout.dialog_help, null)
        builder.setView(view)

        // Popping the back stack removes this dialog's destination, which keeps the navigation
        // state in step with the screen.
        val dialogClickListener = DialogInterface.OnClickListener { _, _ ->
            findNavController().popBackStack()
        }
        builder.setPositiveButton(android.R.string.ok, dialogClickListener)
        return builder.setTitle(getString(R.string.help)).create()
    }

}
