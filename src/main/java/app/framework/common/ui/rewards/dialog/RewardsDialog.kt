/*
 * Shows the rewards dialog's layout; its close button is the only view it wires, through
 * FragmentClickListener.
 */
package app.framework.common.ui.rewards.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.rewards.FragmentClickListener
import com.meetstory.app.R

/** The rewards dialog; its close button dismisses it (FragmentClickListener). */
class RewardsDialog : DialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.rewards_dialog, container, false).apply {
            // The listener is set as the view is inflated, so the close button works as soon as
            // the view exists.
            findViewById<View>(R.id.rewards_dialog_close)!!.setOnClickListener(FragmentClickListener(this@RewardsDialog))
        }
}
