/*
 * Shows the premium daily reward as one text built from reward and premium, and closes when
 * confirm is tapped.
 */
package app.framework.common.ui.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.meetstory.app.R

/**
 * The premium daily reward: [reward] and [premium] as the reward worker reported them.
 */
class VipRewardsDialog(private val reward: String = "", private val premium: String = "") : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.vip_rewards_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // reward and premium fill vip_rewards_text's two format arguments in that order; both are
        // empty strings when not given.
        view.findViewById<TextView>(R.id.vip_rewards_text)!!.text = getString(R.string.vip_rewards_text, reward, premium)
        view.findViewById<View>(R.id.vip_rewards_confirm)!!.setOnClickListener { dismiss() }
    }
}
