package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.meetstory.app.R

/**
 * Holds the content given in the layout and one view per other state (loading, empty, error),
 * inflated on first use. Only the views of the current state are shown.
 */
class StatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class State(val layout: Int) {
        CONTENT(0),
        LOADING(R.layout.status_layout_loading),
        EMPTY(R.layout.status_layout_empty),
        ERROR(R.layout.status_layout_error)
    }

    var state = State.CONTENT
        private set

    private val stateViews = HashMap<State, View>()

    private fun stateView(state: State): View = stateViews.getOrPut(state) {
        LayoutInflater.from(context).inflate(state.layout, this, false).also {
            // A state's view shows only while it is the current state.
            if (state != this.state) it.visibility = View.GONE
            addView(it)
        }
    }

    fun getStateView(state: State, id: Int): View = stateView(state).findViewById<View>(id)!!

    fun setState(state: State) {
        if (state != State.CONTENT) stateView(state)
        this.state = state
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val shown = if (child in stateViews.values) child === stateViews[state] else state == State.CONTENT
            child.visibility = if (shown) View.VISIBLE else View.GONE
        }
    }

    /** Shows the loading state (the merged dispatchers' retry cases call it). */
    fun showLoading() = setState(State.LOADING)
}
