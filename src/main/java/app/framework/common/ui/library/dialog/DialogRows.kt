/*
 * Builds the plain views the library dialogs assemble their menus from: dialogColumn makes the
 * vertical container, and row appends one text row to it and returns that row so a caller can
 * attach its own listener.
 */
package app.framework.common.ui.library.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.meetstory.app.R

/** The library dialogs' content: a column of tappable text rows. */
internal fun dialogColumn(context: Context): LinearLayout = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    setBackgroundColor(ContextCompat.getColor(context, R.color.library_bg))
    setPadding(0, 16, 0, 16)
}

internal fun LinearLayout.row(text: String, selected: Boolean = false, onClick: (() -> Unit)? = null): TextView =
    TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER_VERTICAL
        // This is 48 dp converted to pixels and truncated; at density 2.625 that gives 126 px.
        minHeight = (48 * resources.displayMetrics.density).toInt()
        setPadding(48, 0, 48, 0)
        setTextColor(ContextCompat.getColor(context, if (selected) R.color.library_accent else R.color.library_text))
        isSelected = selected
        onClick?.let { action -> setOnClickListener { action() } }
        // TextView has no addView, so this call goes to the receiver column, and rows appear in
        // call order.
        addView(this)
    }
