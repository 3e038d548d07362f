package app.framework.common.ui.main

import androidx.fragment.app.Fragment

/**
 * A page of the main screen; the dispatchers read only its DEFAULT_INDEX.
 */
class MainFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
