/*
 * Shows a plain alert with the dedicated-coins help title and text, plus one OK button that simply
 * closes it.
 */
package app.framework.common.ui.reader

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.meetstory.app.R

/** Tells what the dedicated coins of a book are. */
class DedicatedPremiumHelpDialogFragment : DialogFragment() {
    /**
     * The dialog is built in onCreateDialog, so the fragment can build it again after a
     * configuration change.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.subscribe_dedicated_help_title)
            .setMessage(R.string.subscribe_dedicated_help_content)
            .setPositiveButton(R.string.subscribe_dedicated_help_ok, null)
            .create()
}
