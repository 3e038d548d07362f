// Stand-in for the maker's utility library (group.deny.app.util, not served): shows or hides the soft keyboard.
package group.deny.app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    @JvmStatic
    fun setSoftInputVisible(view: View, visible: Boolean) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) manager.showSoftInput(view, 0) else manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
