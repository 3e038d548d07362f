package viewext

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** The deepest shown view under the window point (x, y), or null when the point is outside. */
fun ViewGroup.findViewAt(x: Int, y: Int): View? {
    for (i in childCount - 1 downTo 0) {
        val child = getChildAt(i)
        if (child.visibility != View.VISIBLE) continue
        val location = IntArray(2)
        child.getLocationOnScreen(location)
        val rect = Rect(location[0], location[1], location[0] + child.width, location[1] + child.height)
        if (rect.contains(x, y)) {
            return if (child is ViewGroup) child.findViewAt(x, y) ?: child else child
        }
    }
    return null
}
