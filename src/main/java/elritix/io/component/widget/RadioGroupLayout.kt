/*
 * Once inflation ends, finds every CompoundButton at any depth inside the layout and makes a click
 * on one call setChecked with that button's id. setChecked checks only the buttons whose id
 * matches. It tells the listener only when the id differs from the last one, calling
 * onCheckedCleared for View.NO_ID.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout

/**
 * A radio group whose buttons may sit anywhere inside it, not only as direct children: checking one
 * unchecks the others and tells the listener.
 */
class RadioGroupLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(groupLayout: RadioGroupLayout, i: Int)
        fun onCheckedCleared()
    }

    private var listener: OnCheckedChangeListener? = null
    private var checkedId = View.NO_ID

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    /**
     * Walks the tree depth-first in child order, afresh on every call. Buttons added after
     * inflation are checked and unchecked by setChecked but get no click handler.
     */
    private fun buttons(group: ViewGroup = this): List<CompoundButton> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is CompoundButton -> listOf(child)
            is ViewGroup -> buttons(child)
            else -> emptyList()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        buttons().forEach { button -> button.setOnClickListener { setChecked(button.id) } }
    }

    fun setChecked(id: Int) {
        buttons().forEach { it.isChecked = it.id == id }
        // Repeating the current id re-applies the checks but does not notify the listener. Two
        // buttons sharing an id are both checked.
        if (id == checkedId) return
        checkedId = id
        if (id == View.NO_ID) listener?.onCheckedCleared() else listener?.onCheckedChanged(this, id)
    }
}
