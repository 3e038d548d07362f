package statusbar

import android.view.View
import android.view.Window

/**
 * Status bar appearance: dark icons on a light bar, or light icons on a dark bar.
 */
object StatusBarUtil {
    @JvmStatic
    fun setStatusBarDark(window: Window, dark: Boolean) {
        val decor = window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
