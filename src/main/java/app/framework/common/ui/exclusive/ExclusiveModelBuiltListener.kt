/*
 * After each Epoxy model build, posts the fragment's runnable onto its content list 200 ms later,
 * but only while the fragment is not detached and is visible.
 */
package app.framework.common.ui.exclusive

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class ExclusiveModelBuiltListener(private val fragment: ExclusiveFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.binding.contentRv.postDelayed(fragment.runnable, 200)
        }
    }
}
