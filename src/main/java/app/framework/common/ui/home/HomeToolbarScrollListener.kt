/*
 * Ties the home toolbar's background opacity to how far the list has scrolled, keeping the running
 * offset in the fragment's scrollOffset so it carries over between calls.
 */
package app.framework.common.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.AppHelpers

class HomeToolbarScrollListener(val fragment: HomeFragment) : RecyclerView.OnScrollListener() {
    // The toolbar background fades out over the first 340dp of scrolling.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Summing dy keeps the offset cumulative; halfway through the fade, alpha is 255 - 255 *
        // 0.5 = 127 after truncation, and mutate() keeps the change off other users of the same
        // drawable state.
        fragment.scrollOffset += dy
        if (fragment.scrollOffset <= 0) {
            fragment.binding.toolbar.background.mutate().alpha = 0xFF
        } else if (fragment.scrollOffset <= AppHelpers.dpToPx(340)) {
            fragment.binding.toolbar.background.mutate().alpha =
                (255f - 255f / AppHelpers.dpToPx(340) * fragment.scrollOffset.toFloat()).toInt()
        } else {
            fragment.binding.toolbar.background.mutate().alpha = 0
        }
    }
}
