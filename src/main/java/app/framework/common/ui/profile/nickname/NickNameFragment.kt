package app.framework.common.ui.profile.nickname

import androidx.fragment.app.Fragment

/**
 * The nickname page, as the merged handlers name it (its back button, its nickname check). The
 * profile page edits the nickname in place and nothing opens this page, so it holds only what
 * those handlers read.
 */
class NickNameFragment : Fragment() {
    companion object {
        const val CLASS_INIT = 0
        const val DEFAULT_INDEX = 0
    }
}
