package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list's rows [space] px apart, [edge] px in from the list's sides. */
class SpaceItemDecoration(private val space: Int, private val edge: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = edge
        outRect.right = edge
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }
}
