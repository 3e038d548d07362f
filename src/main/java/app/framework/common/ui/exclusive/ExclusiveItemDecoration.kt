/*
 * Spaces the exclusive channel's list items according to the Epoxy model class at each position,
 * read from the EpoxyControllerAdapter. Each model type in the chain gets fixed dp offsets with no
 * bottom gap. Column models split their horizontal space by index so that the outer edges get 20
 * dp. Any other adapter, an unbound view and any unmatched model get empty offsets.
 */
package app.framework.common.ui.exclusive

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.AlternatingEdgeModel
import app.framework.common.ui.home.epoxy_models.AlternatingSideModel
import app.framework.common.ui.home.epoxy_models.FourColumnModel
import app.framework.common.ui.home.epoxy_models.FullWidthBlockModel
import app.framework.common.ui.home.epoxy_models.FullWidthItemModel
import app.framework.common.ui.home.epoxy_models.FullWidthListModel
import app.framework.common.ui.home.epoxy_models.FullWidthModel
import app.framework.common.ui.home.epoxy_models.ThreeColumnModel
import app.framework.common.ui.home.epoxy_models.TitleLikeItem_
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.bumptech.glide.AppHelpers
import units.dpToPx

class ExclusiveItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // getChildAdapterPosition returns a negative value for a view with no adapter position,
        // such as one being removed, and getModelAtPosition needs a valid index.
        if (adapter !is EpoxyControllerAdapter || position < 0) {
            outRect.setEmpty()
            return
        }

        val item = adapter.getModelAtPosition(position)
        // The chain is tested in order, so a model matching more than one type takes the offsets
        // of the first match.
        if (item is AlternatingSideModel) {
            // Even indexes get a 20 dp left edge and a 10 dp inner gap, and odd indexes get the
            // mirror, so each item takes 30 dp sideways.
            if (item.index % 2 == 0) {
                outRect.set(AppHelpers.dpToPx(20), AppHelpers.dpToPx(16), AppHelpers.dpToPx(10), 0)
            } else {
                outRect.set(AppHelpers.dpToPx(10), AppHelpers.dpToPx(16), AppHelpers.dpToPx(20), 0)
            }
        } else if (item is AlternatingEdgeModel) {
            if (item.index % 2 == 0) {
                outRect.set(AppHelpers.dpToPx(20), AppHelpers.dpToPx(16), AppHelpers.dpToPx(8), 0)
            } else {
                outRect.set(AppHelpers.dpToPx(8), AppHelpers.dpToPx(16), AppHelpers.dpToPx(20),0)
            }
        }
        else  if (item is FullWidthItemModel){
            outRect.set(0, AppHelpers.dpToPx(12), 0, 0)

        }

        else if (item is FullWidthListModel ){
            outRect.set(0, AppHelpers.dpToPx(12), 0, 0)

        }

        else if (item is ThreeColumnModel) {
            // Each of the three columns takes about 26.67 dp sideways: 20 + 6.67, 13.33 + 13.33
            // and 6.67 + 20, so the items stay equal in width.
            if (item.index % 3 == 0) {
                outRect.set(AppHelpers.dpToPx(20), AppHelpers.dpToPx(12), 6.6666665f.dpToPx().toInt(), 0)
            } else if (item.index % 3 == 1) {
                outRect.set(13.333333f.dpToPx().toInt(), AppHelpers.dpToPx(12), 13.333333f.dpToPx().toInt(), 0)
            } else {
                outRect.set(6.6666665f.dpToPx().toInt(), AppHelpers.dpToPx(12), AppHelpers.dpToPx(20), 0)
            }

        } else if (item is FourColumnModel) {
            // Each of the four columns takes 22 dp sideways: 20 + 2, 14 + 8, 8 + 14 and 2 + 20.
            when (item.index % 4) {
                0 -> outRect.set(AppHelpers.dpToPx(20), AppHelpers.dpToPx(12), 2f.dpToPx().toInt(), 0)
                1 -> outRect.set(14f.dpToPx().toInt(), AppHelpers.dpToPx(12), AppHelpers.dpToPx(8), 0)
                2 -> outRect.set(AppHelpers.dpToPx(8), AppHelpers.dpToPx(12), 14f.dpToPx().toInt(), 0)
                3 -> outRect.set(2f.dpToPx().toInt(), AppHelpers.dpToPx(12), AppHelpers.dpToPx(20), 0)
            }
        } else if (item is FullWidthModel) {
            outRect.set(AppHelpers.dpToPx(0),AppHelpers.dpToPx(12), AppHelpers.dpToPx(0), 0)
        }
        else if (item is FullWidthBlockModel) {
            outRect.set(AppHelpers.dpToPx(0),AppHelpers.dpToPx(12), AppHelpers.dpToPx(0), 0)
        }
        else if (item is TitleLikeItem_) {
            outRect.set(AppHelpers.dpToPx(0),AppHelpers.dpToPx(12), AppHelpers.dpToPx(0), 0)
        }
        else {
            outRect.setEmpty()
        }

    }

}
