package image

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Image loading bound to a view's lifecycle. */
object ImageLoader {
    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)
}
