/*
 * Clickable text span over start to end whose tap runs the DetailTopTips listener, doing nothing
 * when none is set.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import fe.ClickableSpanBase

class DetailTopTipsClickSpan(val tips: DetailTopTips, start: Int, end: Int) : ClickableSpanBase(start, end, true) {
    override fun onClick(widget: View) {
        tips.listener?.invoke()
    }
}
