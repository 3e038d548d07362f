package app.framework.common.ui.bookdetail

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows its first foldLine lines until it is tapped, then all of it; a second tap
 * folds it again. The fold listener hears true when the text is unfolded.
 */
class FolderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    interface OnFolderToggleListener {
        fun setArrowSelected(selected: Boolean)
    }

    var foldLine = 3

    var fullText: CharSequence = text ?: ""
        private set

    private var unfolded = false
    private var foldListener: ((Boolean) -> Unit)? = null

    init {
        setOnClickListener {
            unfolded = !unfolded
            applyFold()
            foldListener?.invoke(unfolded)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        fullText = text ?: ""
        super.setText(text, type)
        applyFold()
    }

    fun setFoldListener(listener: (Boolean) -> Unit) {
        foldListener = listener
    }

    /** Lays the text out at this view's width, as it would show unfolded. */
    fun buildLayout(text: CharSequence): Layout {
        val width = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build()
    }

    private fun applyFold() {
        // TextView's constructor sets the text before this class's fields are initialised.
        if (foldLine == 0) return
        maxLines = if (unfolded) Int.MAX_VALUE else foldLine
    }
}
