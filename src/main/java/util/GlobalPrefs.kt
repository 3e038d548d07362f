package util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The image loader's entry under the name the shrinker left (the app's generated Glide entry):
 * requests of a context.
 */
object GlobalPrefs {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
