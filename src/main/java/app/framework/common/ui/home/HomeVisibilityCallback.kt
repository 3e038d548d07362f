package app.framework.common.ui.home

import com.airbnb.epoxy.i_2
import com.airbnb.epoxy.n0_2

class HomeVisibilityCallback(val fragment: HomeFragment) : n0_2 {
    override fun a(result: i_2) {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        // Posting is skipped once the fragment is detached or not visible; otherwise the
        // fragment's runnable runs 200 ms later on the list's handler.
        fragment.binding.recyclerView.postDelayed(fragment.runnable, 200)
    }
}
