/*
 * Fills the shelf adapter's empty layout with a recommendation row. The row's title is db.name,
 * and an Epoxy list inside the empty view is set up to scroll horizontally. That list is then
 * filled from a RecommendModelsBuilder built from db and the fragment. When there is no empty
 * layout, nothing changes, and when the list view isn't found, only the title is set.
 */
package app.framework.common.ui.library

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.meetstory.app.R
import decoration.GridSpaceItemDecoration
import app.model.Recommend

class RecommendListListener(private val fragment: LibraryFragment) : (Recommend) -> Unit {

    override fun invoke(db: Recommend) {
        // 更新推荐数据
        fragment.mAdapter.emptyLayout?.also { empty ->

            val emptyTextView =
                empty.findViewById<TextView>(R.id.state_empty_recommend_title)!!
            emptyTextView.text = db.name

            // The list view is kept on the fragment, and each call replaces the earlier reference.
            fragment.epoxyRecyclerView =
                empty.findViewById<EpoxyRecyclerView>(R.id.state_empty_recommend)
            fragment.epoxyRecyclerView?.also { recyclerView ->
                recyclerView.layoutManager =
                    LinearLayoutManager(
                        fragment.requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                // The fragment's shared tracker counts an item as partly seen once 75 percent of
                // it is visible.
                fragment.epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
                fragment.epoxyVisibilityTracker.attach(recyclerView)
                // The adapter is dropped as soon as the list leaves the window, with no delay.
                recyclerView
                    .setRemoveAdapterWhenDetachedFromWindow(true)
                recyclerView.setDelayMsWhenRemovingAdapterOnDetach(0)
                // Item spacing of 17 is applied through GridSpaceItemDecoration.
                GridSpaceItemDecoration(17).attachTo(recyclerView)
                recyclerView.withModels(
                    RecommendModelsBuilder(
                        db,
                        fragment,
                    ),
                )
            }
        }
    }
}
