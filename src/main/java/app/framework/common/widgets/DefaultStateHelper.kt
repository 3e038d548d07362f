package app.framework.common.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meetstory.app.R

/**
 * Switches a StatusLayout between its states and fills the empty and error views. Once the given
 * lifecycle is destroyed it lets go of the layout, and every call does nothing.
 */
class DefaultStateHelper(@JvmField var statusLayout: StatusLayout?) {

    /** Called by the error view's retry button. */
    var retryListener: View.OnClickListener? = null

    fun setLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) statusLayout = null
        })
    }

    fun setEmptyView(@DrawableRes image: Int, text: String) {
        val layout = statusLayout ?: return
        (layout.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView).setImageResource(image)
        (layout.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = text
    }

    fun setErrorView(text: String, retry: View.OnClickListener?) {
        retryListener = retry
        val layout = statusLayout ?: return
        setErrorText(text)
        layout.getStateView(StatusLayout.State.ERROR, R.id.state_error_retry)
            .setOnClickListener { retryListener?.onClick(it) }
    }

    fun setErrorText(text: String) {
        val layout = statusLayout ?: return
        (layout.getStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView).text = text
    }

    fun showLoading() {
        statusLayout?.setState(StatusLayout.State.LOADING)
    }

    /** The loading state again, as a retry starts. */
    fun refresh() = showLoading()

    fun showContent() {
        statusLayout?.setState(StatusLayout.State.CONTENT)
    }

    fun showEmpty() {
        statusLayout?.setState(StatusLayout.State.EMPTY)
    }

    fun showError() {
        statusLayout?.setState(StatusLayout.State.ERROR)
    }

    /** A failed request: the error state with [message] while nothing is shown, else a toast over the content. */
    fun showError(message: String, hasContent: Boolean) {
        val layout = statusLayout ?: return
        if (hasContent) {
            toast.ToastUtils.showToast(layout.context, message)
        } else {
            setErrorText(message)
            showError()
        }
    }

    /** The loading state, under the name the retry handlers of ViewClickListener 3 and 21 call. */
    fun loading() = showLoading()
}
