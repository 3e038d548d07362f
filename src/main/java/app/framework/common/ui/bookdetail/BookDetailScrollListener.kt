/*
 * Keeps the detail header in step with scrolling. Each vertical delta is added to the fragment's
 * scrollY, and the cover and its background fade out over the first 40dp. Past 40dp both are
 * hidden and the share, report and back icons switch from their white versions. The toolbar title
 * shows the book label whenever the first visible item position isn't 0.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.AppHelpers
import com.meetstory.app.R

class BookDetailScrollListener(
    val fragment: BookDetailFragment,
    val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener(){
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.scrollY = fragment.scrollY + dy
        // Fade the header backgrounds out over the first 40dp of scrolling
        (minOf(AppHelpers.dpToPx(40), fragment.scrollY) / AppHelpers.dpToPx(40).toFloat()).let {
            fragment.mBinding.bookDetailCover.alpha = 1f - it
            fragment.mBinding.ivCoverBg.alpha = 1f - it
        }
        // This runs on every scroll event, so visibility and icons are set again each time.
        if (fragment.scrollY > AppHelpers.dpToPx(40)) {
            fragment.mBinding.bookDetailCover.visibility = View.GONE
            fragment.mBinding.ivCoverBg.visibility = View.GONE
            fragment.mBinding.share.setImageResource(R.drawable.ic_share)
            fragment.mBinding.help.setImageResource(R.drawable.ic_bookdetail_report)
            fragment.mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        } else {
            fragment.mBinding.bookDetailCover.visibility = View.VISIBLE
            fragment.mBinding.ivCoverBg.visibility = View.VISIBLE
            fragment.mBinding.share.setImageResource(R.drawable.ic_share_white)
            fragment.mBinding.help.setImageResource(R.drawable.ic_bookdetail_report_white)
            fragment.mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_white)
        }
        if (layoutManager.findFirstVisibleItemPosition() != 0) {
            fragment.mBinding.toolbar.title =
                    if (fragment.book?.label == null) "" else fragment.book?.label
        } else {
            fragment.mBinding.toolbar.title = ""
        }
    }
}
