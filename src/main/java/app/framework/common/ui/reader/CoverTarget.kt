package app.framework.common.ui.reader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Puts the loaded cover, at the given size, on the reader's cover page. */
class CoverTarget(private val fragment: ReaderFragment, width: Int, height: Int) : CustomTarget<Bitmap>(width, height) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (fragment.view != null) fragment.binding.readerView.setCoverBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
