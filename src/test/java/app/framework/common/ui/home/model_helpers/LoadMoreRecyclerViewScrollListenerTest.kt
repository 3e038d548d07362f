/*
 * Tests LoadMoreRecyclerViewScrollListener on a real RecyclerView that holds three 10 px rows,
 * laid out in a 100 by 100 box so that the last item is on screen. A subclass counts fetchMoreData
 * calls, and three onScrolled calls run under changed flags. Only the first call, made with no
 * load flagged and more data left, is expected to fetch.
 */
package app.framework.common.ui.home.model_helpers

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadMoreRecyclerViewScrollListenerTest {
    @Test
    fun asksForMoreAtTheEndOnlyWhenIdleAndMoreDataIsLeft() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        val manager = LinearLayoutManager(list.context)
        list.layoutManager = manager
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 10 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        // Measuring and laying out by hand gives the list its size without an activity; without
        // layout no children exist and the manager has no visible positions to report.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 100)
        var fetches = 0
        val listener = object : LoadMoreRecyclerViewScrollListener(manager) {
            override fun fetchMoreData() { fetches++ }
        }

        // A 5 px downward scroll at the end with default flags: the count goes to 1.
        listener.onScrolled(list, 0, 5)
        listener.setIsLoadMore(true)
        // With setIsLoadMore(true) the same scroll must not fetch again.
        listener.onScrolled(list, 0, 5)
        listener.setIsLoadMore(false)
        listener.setHasMoreData(false)
        // Load cleared but setHasMoreData(false): still no fetch, so the total stays at 1.
        listener.onScrolled(list, 0, 5)
        assertEquals(1, fetches)
    }
}
