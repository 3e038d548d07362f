// Stand-in for the maker's highlight (guide tip) library, not served: each queued set of tips shows its tip
// layouts in popup windows under their anchor views, moved by the margins; no mask is drawn. A tap or back closes it.
package group.deny.highlight

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment

class HighlightImpl(private val fragment: Fragment) {
    /** The queued sets of tips. */
    val c = mutableListOf<List<ac.b_2>>()
    /** Set once the tips are showing. */
    var g = false
    val f = Options()

    class Options {
        var enableHighlight = true
        var interceptBackPressed = false
    }

    /** Shows the first queued set. */
    fun c() {
        val tips = c.firstOrNull() ?: return
        g = true
        tips.forEach { tip ->
            val anchor = tip.b ?: return@forEach
            val view = LayoutInflater.from(fragment.requireContext()).inflate(tip.c, null)
            PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                isOutsideTouchable = true
                view.setOnClickListener { dismiss() }
                showAsDropDown(anchor, -tip.i.end, tip.i.top)
            }
        }
    }
}
