package statusbar

import android.view.View
import android.view.Window

object StatusBarUtils {
    /** Dark status bar icons on a light background when light is true, light icons otherwise. */
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) {
        val decor = window.decorView
        decor.systemUiVisibility = if (light) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
