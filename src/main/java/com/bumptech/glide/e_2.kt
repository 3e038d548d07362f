package com.bumptech.glide

import android.content.res.Resources

/**
 * The app's own helper object, filed under glide's package by the shrinker.
 */
object e_2 {
    /** dp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun h(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
