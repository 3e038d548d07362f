/*
 * Scroll and click listeners for the download list page, each holding the fragment or
 * recommendation it serves. One reports the visible downloaded books to
 * `SensorsAnalyticsViewModel` when the list stops. One pauses the fragment's Glide loads while the
 * list settles. One opens a recommended book's detail page. The last pauses Glide loads for the
 * recommendation list whenever it is not idle.
 */
package app.framework.common.ui.download.manage

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.model.Download
import app.model.Recommend
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** Reports the downloaded books shown once the list comes to rest. */
class DownloadListScrollListener(private val fragment: ChapterDownloadManageFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // With any other manager or adapter the listener does nothing.
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter as? DownloadSelectAdapter ?: return
        // The provider returns the fragment's existing instance, if one exists, rather than a new
        // one each stop.
        val sensors = ViewModelProvider(fragment, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)
        // Inclusive range; an empty list gives -1..-1, and `getOrNull(-1)` then skips it.
        for (position in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()) {
            val item: Download = adapter.data.getOrNull(position) ?: continue
            // The position is passed for both index fields of `ItemSensorData`.
            sensors.trackBookVisibility(true, "download_list", ItemSensorData(item.bookId.toString(), position, position))
        }
    }
}

/** Holds the covers' loading back while the list flings. */
class DownloadListStateListener(private val fragment: ChapterDownloadManageFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only `SETTLING` pauses; both `DRAGGING` and `IDLE` resume loads.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) Glide.with(fragment).pauseRequests()
        else Glide.with(fragment).resumeRequests()
    }
}

/** A recommended book of the empty list opens its detail page. */
class RecommendItemClickListener(private val fragment: ChapterDownloadManageFragment, private val recommend: Recommend) :
    OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // `getOrNull` ignores positions past the recommendation's data.
        val book = recommend.data.getOrNull(position) ?: return
        BookDetailActivity.start(fragment.requireContext(), book.id.toString(), "download_list", recommend.id)
    }
}

/** Holds the recommended covers' loading back while that list scrolls. */
class RecommendPageListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Unlike the download list, any state but `IDLE` pauses here, dragging included.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) Glide.with(recyclerView).resumeRequests()
        else Glide.with(recyclerView).pauseRequests()
    }
}
