/*
 * Gives each home-list item its spacing from the type of Epoxy model bound at the view's adapter
 * position. Only left, top and right are set, so rows are separated by top offsets alone.
 * Grid-like types pick a column from their index modulo the column count, and their insets are
 * split so every column loses the same width. Unresolved positions, non-Epoxy adapters and
 * unlisted model types get no offset.
 */
package app.framework.common.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.AlternatingEdgeModel
import app.framework.common.ui.home.epoxy_models.AlternatingSideModel
import app.framework.common.ui.home.epoxy_models.FourColumnModel
import app.framework.common.ui.home.epoxy_models.FullWidthBlockModel
import app.framework.common.ui.home.epoxy_models.FullWidthModel
import app.framework.common.ui.home.epoxy_models.FullWidthRowModel
import app.framework.common.ui.home.epoxy_models.FullWidthSectionModel
import app.framework.common.ui.home.epoxy_models.ThreeColumnModel
import app.framework.common.ui.home.epoxy_models.TitleLikeItem_
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.bumptech.glide.AppHelpers
import units.dpToPx

class HomeItemDecoration : RecyclerView.ItemDecoration() {
    // Offsets depend on the model type; grid models use their column index for the side margins.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // NO_POSITION comes back when the view has no current adapter position; the check below
        // then gives it no spacing instead of looking up a model.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter && position != RecyclerView.NO_POSITION) {
            when (val model = adapter.getModelAtPosition(position)) {
                is AlternatingSideModel -> {
                    // Two columns: each cell loses 30 in total (20 outer plus 10 inner), and
                    // neighbours meet with 10 + 10 = 20 between them; index 5 gives 5 % 2 = 1, the
                    // right column.
                    if (model.index % 2 == 0) {
                        outRect.set(AppHelpers.dpToPx(20), AppHelpers.dpToPx(16), AppHelpers.dpToPx(10), 0)
                    } else {
                        outRect.set(AppHelpers.dpToPx(10), AppHelpers.dpToPx(16), AppHelpers.dpToPx(20), 0)
                    }
                }
                is AlternatingEdgeModel -> {
                    // Same split with an 8 inner margin, so each cell loses 28 and the pair sits
                    // 16 apart.
                    if (model.index % 2 == 0) {
                        outRect.set(AppHelpers.dpToPx(20), AppHelpers.dpToPx(16), AppHelpers.dpToPx(8), 0)
                    } else {
                        outRect.set(AppHelpers.dpToPx(8), AppHelpers.dpToPx(16), AppHelpers.dpToPx(20), 0)
                    }
                }
                is FullWidthSectionModel, is FullWidthBlockModel -> {
                    outRect.set(0, AppHelpers.dpToPx(12), 0, 0)
                }
                is ThreeColumnModel -> {
                    // Index 4 gives 4 % 3 = 1, the middle column. Every column totals 80/3 (20 +
                    // 20/3, 40/3 + 40/3, 20/3 + 20), so cells come out the same width, and
                    // neighbours meet with 20/3 + 40/3 = 20 between them; toInt truncates the
                    // fractional pixels.
                    when (model.index % 3) {
                        0 -> outRect.set(AppHelpers.dpToPx(20), AppHelpers.dpToPx(12), (20f / 3f).dpToPx().toInt(), 0)
                        1 -> outRect.set(
                            (40f / 3f).dpToPx().toInt(),
                            AppHelpers.dpToPx(12),
                            (40f / 3f).dpToPx().toInt(),
                            0
                        )
                        else -> outRect.set(
                            (20f / 3f).dpToPx().toInt(),
                            AppHelpers.dpToPx(12),
                            AppHelpers.dpToPx(20),
                            0
                        )
                    }
                }
                is FourColumnModel -> {
                    // Each column totals 22 (20+2, 14+8, 8+14, 2+20), which keeps cell widths
                    // equal, and every inner gap is 16 (2+14, 8+8, 14+2).
                    when (model.index % 4) {
                        0 -> outRect.set(AppHelpers.dpToPx(20), AppHelpers.dpToPx(12), 2f.dpToPx().toInt(), 0)
                        1 -> outRect.set(14f.dpToPx().toInt(), AppHelpers.dpToPx(12), AppHelpers.dpToPx(8), 0)
                        2 -> outRect.set(AppHelpers.dpToPx(8), AppHelpers.dpToPx(12), 14f.dpToPx().toInt(), 0)
                        3 -> outRect.set(2f.dpToPx().toInt(), AppHelpers.dpToPx(12), AppHelpers.dpToPx(20), 0)
                    }
                }
                is FullWidthModel, is FullWidthRowModel, is TitleLikeItem_ -> {
                    outRect.set(AppHelpers.dpToPx(0), AppHelpers.dpToPx(12), AppHelpers.dpToPx(0), 0)
                }
                else -> outRect.setEmpty()
            }
        } else {
            outRect.setEmpty()
        }
    }
}
