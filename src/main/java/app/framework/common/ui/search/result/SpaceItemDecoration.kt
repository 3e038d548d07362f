package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.e_2

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Left, right and bottom get the same inset; top keeps whatever super set.
        outRect.left = e_2.h(20)
        outRect.right = e_2.h(20)
        outRect.bottom = e_2.h(20)
    }
}
