/*
 * Builds five star TextViews in a row. A tap on the star at index i calls setRating(i + 1), which
 * colours stars below that count with the accent colour and the rest with the placeholder, then
 * passes the rating as a Float to the listener.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.meetstory.app.R

/** Five stars; a tap on the n-th sets the rating to n and tells the listener. */
class StarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var rating = 0
    private var listener: ((Float) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        repeat(5) { index ->
            addView(TextView(context).apply {
                text = "★"
                textSize = 28f
                setPadding(8, 0, 8, 0)
                setOnClickListener {
                    setRating(index + 1)
                    listener?.invoke(rating.toFloat())
                }
            })
        }
        // Runs after the five children exist, so all of them start in the placeholder colour;
        // setRating never calls the listener, only taps do.
        setRating(0)
    }

    fun getRating(): Float = rating.toFloat()

    fun setRating(value: Int) {
        rating = value
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(context.getColor(if (i < value) R.color.colorAccent else R.color.detail_placeholder))
        }
    }

    fun setOnRatingChangeListener(listener: (Float) -> Unit) {
        this.listener = listener
    }
}
