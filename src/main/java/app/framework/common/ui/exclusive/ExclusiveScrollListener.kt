package app.framework.common.ui.exclusive

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.AppHelpers

class ExclusiveScrollListener(private val fragment: ExclusiveFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.totalScrollY += dy
        // Fade the title bar out over the first 340dp of scrolling
        if (  fragment.totalScrollY <= 0) {
            // mutate keeps the alpha change from reaching other views that share this drawable's
            // state.
            fragment.binding.titleAppBar.background.mutate().alpha =
                    255
        } else if (  fragment.totalScrollY <= AppHelpers.dpToPx(340)) {
            // Alpha falls linearly. At half of AppHelpers.dpToPx(340) it is 127, because 255 - 127.5 truncates
            // to 127.
            fragment.binding.titleAppBar.background.mutate().alpha =
                (255f - (255f / AppHelpers.dpToPx(340) *   fragment.totalScrollY)).toInt()
        } else {
            fragment.binding.titleAppBar.background.mutate().alpha = 0
        }
    }
}
