package app.framework.common.ui.gift.reward

import androidx.fragment.app.Fragment

/** The reward (gift) picker that the merged adapters name; its page is written with the comment handlers. */
class RewardFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
        const val CLASS_INIT = 0
    }
}
