package app.framework.common.ui.exclusive

import com.airbnb.epoxy.i_2
import com.airbnb.epoxy.n0_2

class ExclusiveModelBuiltListener(private val fragment: ExclusiveFragment) : n0_2 {
    override fun a(controller: i_2) {
        // Each model build that happens while the fragment is attached and visible posts runnable
        // again after 200 ms.
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.binding.contentRv.postDelayed(fragment.runnable, 200)
        }
    }
}
