/*
 * Spaces the cells of a GridLayoutManager RecyclerView evenly: the gaps between columns and both
 * outer edges all use the same 16dp, and every item gets a 16dp top offset. Other layout managers
 * keep only the default offsets.
 */
package app.framework.common.ui.library.folder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            // The column is the adapter position modulo the span count, which assumes each item
            // takes exactly one span.
            int column = parent.getChildAdapterPosition(view) % spanCount;
            float spacing = units.DpToPxKt.dpToPx(16.0F);
            float edge = units.DpToPxKt.dpToPx(16.0F);
            // Gaps between columns plus both outer edges, shared evenly by every column
            float totalSpacing = (spanCount - 1) * spacing + 2.0f * edge;
            // Example with 3 columns and gap s: total is 4s, so each column gets 4s/3. Column 0
            // gets left s and right s/3, column 1 gets 2s/3 on each side, and column 2 gets s/3
            // and s, so neighbouring cells sit s apart.
            rect.left = (int) ((spacing - totalSpacing / spanCount) * column + edge);
            rect.right = (int) ((column + 1) * totalSpacing / spanCount - column * spacing - edge);
            rect.top = (int) units.DpToPxKt.dpToPx(16.0F);
        }
    }
}
