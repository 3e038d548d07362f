/*
 * Lists a book's comments as "name: text" lines, one page at a time. nextPage holds the page to
 * ask for next and becomes null when the server reports no more. The loading flag keeps a second
 * request from starting while one is running. The scroll listener calls load whenever the last row
 * is in view, and load(true) starts over from the first page and sets the activity's result to
 * RESULT_OK.
 */
package app.framework.common.ui.comment

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.model.Comment
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The book's comments, a page at a time: the next page loads when the list is scrolled to its
 * end. A change made here (a posted comment) gives the detail page RESULT_OK.
 */
class CommentFragment : Fragment() {

    private val bookId by lazy { arguments?.getString("book_id")?.toIntOrNull() ?: 0 }
    private val disposables = CompositeDisposable()
    private val comments = ArrayList<Comment>()
    /**
     * Null means there is no further page, and load then does nothing.
     */
    private var nextPage: Int? = 0
    private var loading = false
    /**
     * Holds strings built from comments and is refilled after each page.
     */
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, ArrayList())
        return ListView(requireContext()).apply {
            adapter = this@CommentFragment.adapter
            setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

                override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
                    // With first 10, visible 5 and total 15, the last row is in view, so the next
                    // page is asked for. A total of 0 is skipped, so an empty list starts no
                    // request before the first load from onViewCreated. This callback fires often,
                    // and load's guards drop the extra calls.
                    if (total > 0 && first + visible >= total) load()
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load()
    }

    fun load(reload: Boolean = false) {
        if (reload) {
            comments.clear()
            nextPage = 0
            // The result is set here, so any reload counts as a change for the page that opened
            // this one.
            requireActivity().setResult(Activity.RESULT_OK)
        }
        val page = nextPage ?: return
        if (loading) return
        loading = true
        // doFinally resets loading after success, failure or disposal, so a later call can run.
        disposables.add(
            RepositoryProvider.getCommentRepository().getComments(bookId, 1, page, 0, 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading = false }
                .subscribe({
                    comments.addAll(it.data)
                    // When the reply's next is null, no further page is asked for.
                    nextPage = it.next
                    adapter.clear()
                    // The adapter is refilled with every comment so far, not just the new page.
                    adapter.addAll(comments.map { c -> "${c.nickName}: ${c.content}" })
                }, {
                    // Retry calls load with nextPage unchanged, so it asks for the same page
                    // again.
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.something_went_wrong)
                        .setPositiveButton(R.string.retry) { _, _ -> load() }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                })
        )
    }

    override fun onDestroyView() {
        // Clearing drops any request in flight; the comments and nextPage stay in the fragment.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /** The companion, under the name the merged adapters read. */
        @JvmField
        val companion = this
    }
    /** The page's loader, as ClickDispatcher 4's retry names it. */
    val viewModel: CommentFragment
        get() = this

    /** ClickDispatcher 4 reloads from the first page. */
    val commentId: Boolean
        get() = true
}
