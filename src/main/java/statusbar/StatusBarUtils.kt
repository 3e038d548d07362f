package statusbar

import android.graphics.Color
import android.view.View
import android.view.Window

object StatusBarUtils {
    /** Lays the content under a transparent status bar. */
    @JvmStatic
    fun setTransparent(window: Window) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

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
