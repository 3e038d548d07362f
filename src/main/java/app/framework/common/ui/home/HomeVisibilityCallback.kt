/*
 * After each Epoxy model build and diff, schedules the fragment's runnable on the home list 200 ms
 * later, skipping it when the fragment is detached or hidden.
 */
package app.framework.common.ui.home

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class HomeVisibilityCallback(val fragment: HomeFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        fragment.binding.homePageList.postDelayed(fragment.runnable, 200)
    }
}
