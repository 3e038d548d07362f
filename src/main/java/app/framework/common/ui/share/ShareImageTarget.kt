package app.framework.common.ui.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import group.deny.app.util.ShareHelper

/**
 * Receives the share image that the share dialog loads: the loading dialog closes, then the share
 * goes to the system's share sheet; a failed load shares the link alone.
 */
class ShareImageTarget(private val fragment: ShareDialogFragment) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = share()

    override fun onLoadFailed(errorDrawable: Drawable?) = share()

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    private fun share() {
        fragment.loadingDialog.dismiss()
        val context = fragment.context ?: return
        fragment.dismiss()
        ShareHelper.share(context, fragment.title, fragment.shareText.value, fragment.link, fragment.imageUrl)
    }
}
