/*
 * Builds a new EpoxyVisibilityTracker on every call, so no caller shares an instance.
 */
package app.framework.common.ui.library

import com.airbnb.epoxy.EpoxyVisibilityTracker

object EpoxyVisibilityTrackerFactory : () -> EpoxyVisibilityTracker {

    override fun invoke(): EpoxyVisibilityTracker {
        return EpoxyVisibilityTracker()
    }
}
