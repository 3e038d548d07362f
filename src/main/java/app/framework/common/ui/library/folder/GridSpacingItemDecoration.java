package app.framework.common.ui.library.folder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import display.DisplayUtils;

/**
 * Gives every grid item 16dp of top spacing and splits the 16dp column gaps and outer edges so
 * that each column gets the same total horizontal inset.
 */
public final class GridSpacingItemDecoration extends RecyclerView.l_2 {
    @Override
    public final void c(Rect rect, View view, RecyclerView parent, RecyclerView.v_2 state) {
        super.c(rect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.q;
            // The modulo gives the right column only when every item takes exactly one span. A
            // span count of zero would throw here.
            int column = parent.N(view) % spanCount;
            float spacing = DisplayUtils.dpToPx(16.0F);
            float edge = DisplayUtils.dpToPx(16.0F);
            // Gaps between columns plus both outer edges, shared evenly by every column
            float totalSpacing = (spanCount - 1) * spacing + 2.0f * edge;
            // With S = 16dp in px and 3 columns, totalSpacing is 4S. Column 0 gets left S and
            // right S/3. Column 1 gets 2S/3 on each side. Column 2 gets left S/3 and right S.
            // Adjacent columns add up to S.
            rect.left = (int) ((spacing - totalSpacing / spanCount) * column + edge);
            rect.right = (int) ((column + 1) * totalSpacing / spanCount - column * spacing - edge);
            rect.top = (int) DisplayUtils.dpToPx(16.0F);
        }
    }
}
