package app.framework.common.ui.reader.dialog.end

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** The rate dialog's stars; stop() ends any animation running on them before the dialog closes. */
class RatingView(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs) {
    fun stop() {
        clearAnimation()
    }
}
