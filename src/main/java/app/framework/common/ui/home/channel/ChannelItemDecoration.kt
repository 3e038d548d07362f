/*
 * Computes spacing for channel-page items from the Epoxy model at each view's adapter position,
 * using the home decoration's per-type insets, except that full-width, full-width-row and
 * title-like models are not listed and so fall to the empty case. Only left, top and right are
 * set, grid types pick a column from index modulo column count, and anything unresolved gets no
 * offset.
 */
package app.framework.common.ui.home.channel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.AlternatingEdgeModel
import app.framework.common.ui.home.epoxy_models.AlternatingSideModel
import app.framework.common.ui.home.epoxy_models.FourColumnModel
import app.framework.common.ui.home.epoxy_models.FullWidthBlockModel
import app.framework.common.ui.home.epoxy_models.FullWidthSectionModel
import app.framework.common.ui.home.epoxy_models.ThreeColumnModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.bumptech.glide.AppHelpers
import units.dpToPx

class ChannelItemDecoration : RecyclerView.ItemDecoration() {
    // Offsets depend on the model type; grid models use their column index for the side margins.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter && position != RecyclerView.NO_POSITION) {
            when (val model = adapter.getModelAtPosition(position)) {
                is AlternatingSideModel -> {
                    // An even index is the left cell, with 20 outer plus 10 inner; odd mirrors it,
                    // so both cells lose 30 and sit 20 apart.
                    if (model.index % 2 == 0) {
                        outRect.set(AppHelpers.dpToPx(20), AppHelpers.dpToPx(16), AppHelpers.dpToPx(10), 0)
                    } else {
                        outRect.set(AppHelpers.dpToPx(10), AppHelpers.dpToPx(16), AppHelpers.dpToPx(20), 0)
                    }
                }
                is AlternatingEdgeModel -> {
                    // Even/odd split as above but with an 8 inner margin, giving 28 per cell and a
                    // 16 gap.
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
                    // Column insets of 20 + 20/3, 40/3 + 40/3 and 20/3 + 20 all total 80/3, so the
                    // three cells share width evenly with 20 between neighbours; index 7 lands in
                    // column 7 % 3 = 1.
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
                    // Columns total 22 each and inner gaps are 16; index 6 gives 6 % 4 = 2, so
                    // left 8 and right 14.
                    when (model.index % 4) {
                        0 -> outRect.set(AppHelpers.dpToPx(20), AppHelpers.dpToPx(12), 2f.dpToPx().toInt(), 0)
                        1 -> outRect.set(14f.dpToPx().toInt(), AppHelpers.dpToPx(12), AppHelpers.dpToPx(8), 0)
                        2 -> outRect.set(AppHelpers.dpToPx(8), AppHelpers.dpToPx(12), 14f.dpToPx().toInt(), 0)
                        3 -> outRect.set(2f.dpToPx().toInt(), AppHelpers.dpToPx(12), AppHelpers.dpToPx(20), 0)
                    }
                }
                else -> outRect.setEmpty()
            }
        } else {
            outRect.setEmpty()
        }
    }
}
