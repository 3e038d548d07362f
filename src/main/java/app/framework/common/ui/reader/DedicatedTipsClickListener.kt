/*
 * Shows a highlight overlay on top of the batch-subscribe dialog when clicked. It builds a
 * highlight on the dialog's decor view and adds tips from DedicatedTipsConfigProvider unless the
 * highlight is already released. It then shows it with back presses intercepted and records the
 * click for analytics.
 */
package app.framework.common.ui.reader

import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.highlight.HighlightImpl

class DedicatedTipsClickListener (val fragment: BatchSubscribeFragment): View.OnClickListener {
    override fun onClick(p: View?) {
        val decorView = fragment.dialog?.window?.decorView as ViewGroup
        val highlight = HighlightImpl(decorView)
        val block: () -> Any? = DedicatedTipsConfigProvider
        if (!highlight.released) {
            highlight.highlightParameters.add(com.facebook.appevents.codeless.internal.TipsHighlights.of(block.invoke()))
        }
        highlight.maskContainer.enableHighlight = false
        highlight.maskContainer.interceptBackPressed = true
        highlight.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(p)
    }
}
