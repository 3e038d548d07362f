/*
 * Shows a spinner while the next page loads, or a single text line once the list has ended or
 * loading has failed. Equality includes the state, so Epoxy's diffing rebinds the footer when only
 * the state changes.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.meetstory.app.R
import databinding.HomeLoadMoreItemBinding

/** The footer of the home list while more books load, after the last page, or after a failure. */
class HomeLoadMoreItem(val state: State) : ViewBindingEpoxyModelWithHolder<HomeLoadMoreItemBinding>() {

    enum class State { LOADING, ENDED, FAILED }

    override fun getDefaultLayout(): Int = R.layout.home_load_more_item

    override fun HomeLoadMoreItemBinding.bind() {
        // The spinner and the text are exclusive: LOADING shows only the spinner, while ENDED and
        // FAILED show only the text.
        loadMoreProgress.visibility = if (state == State.LOADING) View.VISIBLE else View.GONE
        loadMoreText.visibility = if (state == State.LOADING) View.GONE else View.VISIBLE
        if (state != State.LOADING) {
            loadMoreText.setText(if (state == State.ENDED) R.string.home_load_more_ended else R.string.home_load_more_failed)
        }
    }

    /**
     * Comparing the state here is what lets a LOADING footer, once replaced by a FAILED one, count
     * as a changed model.
     */
    override fun equals(other: Any?): Boolean = other is HomeLoadMoreItem && super.equals(other) && state == other.state

    override fun hashCode(): Int = 31 * super.hashCode() + state.hashCode()
}
