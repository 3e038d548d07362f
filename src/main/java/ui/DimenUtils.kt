package ui

import android.content.res.Resources

object DimenUtils {
    fun dpToPxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun dpToPx(dp: Int): Int = dpToPxFloat(dp.toFloat()).toInt()
}
