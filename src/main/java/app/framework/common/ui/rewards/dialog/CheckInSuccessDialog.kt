/*
 * Shows the check-in's title and reward, read from the arguments newInstance stores, with a close
 * button wired through a shared click listener. y closes the dialog, allowing state loss only when
 * asked to; onWatchVideo is a hook the host sets.
 */
package app.framework.common.ui.rewards.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.meetstory.app.R

/** The check-in's reward; watching a video for more goes to [onWatchVideo] where the host offers one. */
class CheckInSuccessDialog : DialogFragment() {
    /** Closes the dialog (allowing state loss when [allowStateLoss]). */
    fun y(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // fromOnDismiss plays no part here; only allowStateLoss picks how the dialog is dismissed.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    var onWatchVideo: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.check_in_success_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when the dialog was built without newInstance, since the title
        // and reward exist only in those arguments.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.check_in_title)!!.text = args.getString("title")
        view.findViewById<TextView>(R.id.check_in_reward)!!.text = args.getString("reward")
        view.findViewById<View>(R.id.check_in_close)!!.setOnClickListener(app.framework.common.ui.activitycenter.DispatchingClickListener(this, 15))
    }

    companion object {
        /**
         * The bundle keys "title" and "reward" must match the ones onViewCreated reads back.
         */
        fun newInstance(title: String, reward: String) = CheckInSuccessDialog().apply {
            arguments = bundleOf("title" to title, "reward" to reward)
        }
    }
}
