// Stand-in for the guide-overlay library's popup (group.deny.highlight, not served): its content view in a
// popup window shown under an anchor view; a tap outside closes it.
package group.deny.highlight

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

class HighlightPopup(val contentView: View) {
    private val window = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        .apply { isOutsideTouchable = true }

    val isShowing: Boolean
        get() = window.isShowing

    fun show(anchor: View) = window.showAsDropDown(anchor)

    fun dismiss() = window.dismiss()
}
