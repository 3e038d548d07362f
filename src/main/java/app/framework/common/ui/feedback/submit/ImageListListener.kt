package app.framework.common.ui.feedback.submit

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps the image counter of the feedback form in step as image tiles come and go. */
class ImageListListener(private val fragment: SubmitFeedBackFragment) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) = fragment.updateImageCount()

    override fun onChildViewDetachedFromWindow(view: View) = fragment.updateImageCount()
}
