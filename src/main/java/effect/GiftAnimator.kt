package effect

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.meetstory.app.R

/**
 * Shows a sent gift over the page: its icon (or a message) appears in the frame and goes again
 * after a moment.
 */
object GiftAnimator {
    private const val SHOW_MILLIS = 1500L

    /** icon is a drawable, or a gift's id, which shows the gift placeholder. */
    fun showGiftIcon(frame: View, image: ImageView, icon: Int, fragment: Fragment) {
        val isDrawable = runCatching { image.resources.getResourceTypeName(icon) == "drawable" }.getOrDefault(false)
        image.setImageResource(if (isDrawable) icon else R.drawable.ic_gift_vote_ticket_num)
        show(frame, fragment)
    }

    fun showGiftImage(frame: View, image: ImageView, message: String?, fragment: Fragment) {
        if (!message.isNullOrEmpty()) Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
        show(frame, fragment)
    }

    private fun show(frame: View, fragment: Fragment) {
        frame.visibility = View.VISIBLE
        frame.postDelayed({ if (fragment.view != null) frame.visibility = View.GONE }, SHOW_MILLIS)
    }
}
