/*
 * Shows the search results for a keyword in a list that pages as it scrolls. The activity-scoped
 * SearchViewModel streams three things that onViewCreated subscribes to. The first-page state
 * replaces the list and switches the loading, empty, error and content layouts. Later pages are
 * appended, with SearchLoadMoreListener tracking whether more may be asked for, and the filter
 * options feed the filter pop. Confirming a changed filter requests the same keyword again with
 * the new filters. Opening a book stores the covers and ids of the listed results in ItemCache
 * before BookDetailActivity starts.
 */
package app.framework.common.ui.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.ItemCache
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.search.SearchActivity
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.SearchBook
import app.ui.binding.SearchResultFragmentBinding
import app.framework.common.widgets.DefaultStateHelper
import com.meetstory.app.R
import errors.ErrorFormatter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import resource.ResourceState

/**
 * The books found for a keyword (argument args_keyword), paged as the list scrolls, narrowed by
 * the filter pop. A new keyword from SearchActivity arrives as a SearchEvent.
 */
class SearchResultFragment : BaseFragment() {

    /**
     * Taken from the activity's ViewModelProvider, so the view model outlives this fragment's view
     * and is the same instance for anything else in the activity that asks for SearchViewModel.
     */
    val viewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity(), SearchViewModel.SearchViewModelFactory()).get(SearchViewModel::class.java)
    }
    val controller = SearchResultController()
    /**
     * The keyword of the current results: set from args_keyword at view creation, replaced by each
     * SearchEvent, and reused when a filter confirm requests results again.
     */
    var keyword = ""
    lateinit var filterPopView: SearchFilterLayout
    var viewPagerInfo: BookDetailViewPagerInfo? = null
    /**
     * Key that openBook passes to ItemCache.putItem together with the pager info.
     */
    var recommendId = "0"
    private lateinit var loadMoreListener: SearchLoadMoreListener
    private lateinit var stateHelper: DefaultStateHelper

    override val binding: SearchResultFragmentBinding
        get() = mBinding as SearchResultFragmentBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        SearchResultFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty keyword, which is still searched at the end of this
        // method.
        keyword = arguments?.getString("args_keyword").orEmpty()
        stateHelper = DefaultStateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.search_result_empty))
            setErrorView(getString(R.string.something_went_wrong), app.framework.common.ui.bookdetail.ClickDispatcher(this@SearchResultFragment, 21))
        }
        // Item clicks open the book; the lambda's second argument is ignored.
        controller.listener = { book, _ -> openBook(book) }
        controller.tagListener = { tag, _ -> TagBookListActivity.start(requireContext(), tag, "") }
        val layoutManager = LinearLayoutManager(requireContext())
        // The listener gets the same layout manager the list uses.
        loadMoreListener = SearchLoadMoreListener(this, layoutManager)
        binding.resultList.apply {
            this.layoutManager = layoutManager
            adapter = controller.adapter
            addItemDecoration(SearchItemDecoration())
            addOnScrollListener(loadMoreListener)
        }
        filterPopView = SearchFilterLayout(requireContext())
        // Only a confirm that reports a change copies the three choices into the view model and
        // asks for the keyword's results again; an unchanged confirm sends no request.
        filterPopView.onConfirm = { changed, tag, status, sort ->
            if (changed) {
                viewModel.genreFilter = tag
                viewModel.statusFilter = status
                viewModel.sortOption = sort
                viewModel.requestSearchResult(keyword)
            }
        }
        // The pop opens through ViewClickListener 17; the chips then show the pending choices.
        binding.filterButton.setOnClickListener {
            app.framework.common.ui.bookdetail.ViewClickListener(this, 17).onClick(it)
            filterPopView.showPending()
        }
        // Each subscription is handed to bindDisposable, and observeOn moves every emission onto
        // the main thread before views are touched.
        bindDisposable {
            viewModel.resultState.observeOn(AndroidSchedulers.mainThread()).subscribe {
                val page = it.data
                when (val state = it.state) {
                    ResourceState.Loading -> stateHelper.showLoading()
                    ResourceState.Empty -> stateHelper.showEmpty()
                    is ResourceState.ErrorInfo -> {
                        stateHelper.setErrorText(ErrorFormatter.formatMessage(requireContext(), state.code, state.message))
                        stateHelper.showError()
                    }
                    else -> if (page != null) {
                        controller.setBooks(page.items)
                        loadMoreListener.setHasMoreData(page.nextPage != null)
                        stateHelper.showContent()
                    }
                }
            }
        }
        bindDisposable {
            viewModel.searchResultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The listener's loading flag is cleared first, so after a success or a failure
                // the next scroll can ask for another page.
                loadMoreListener.setIsLoadMore(false)
                val page = it.data
                if (page != null) {
                    controller.addBooks(page.items)
                    loadMoreListener.setHasMoreData(page.nextPage != null)
                    // A null nextPage ends paging; for example, a last page of 5 books is
                    // appended, load more is turned off and the end footer shows.
                    if (page.nextPage == null) controller.showLoadMoreEnded()
                } else {
                    // A page emission without data is shown as a failed load.
                    controller.showLoadMoreFailed()
                }
            }
        }
        bindDisposable {
            viewModel.filterSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                it.data?.let { filter -> filterPopView.setFilter(filter) }
            }
        }
        // Registered before the first search and unregistered in onDestroyView, so SearchEvents
        // are taken only while this view exists.
        EventBus.getDefault().register(this)
        search(keyword)
    }

    /** The keyword goes into the history, then its first page is asked for, without the last keyword's filter. */
    private fun search(keyword: String) {
        // This runs on the io scheduler and nothing waits for it, so the request below can start
        // before it finishes.
        Completable.fromAction(SearchResultKeywordRunnable(viewModel, keyword)).subscribeOn(Schedulers.io()).subscribe()
        viewModel.run { genreFilter = null; statusFilter = null; sortOption = null }
        // The pop's three selections are cleared too, so it does not show the previous keyword's
        // choices.
        filterPopView.run { selected1 = null; selected2 = null; selected3 = null }
        viewModel.requestSearchResult(keyword)
    }

    @Subscribe
    fun onSearchEvent(event: SearchActivity.SearchEvent) {
        // The keyword is stored first, so a later filter confirm searches the new keyword.
        keyword = event.keyword
        search(keyword)
    }

    private fun openBook(book: SearchBook) {
        // The pager info holds the tapped book's id plus, in list order, the cover (empty if
        // missing) and id of every result row; rows that are not SearchResultItemModel are
        // skipped.
        viewPagerInfo = BookDetailViewPagerInfo(
            book.id.toString(),
            topBooks = controller.adapter.copyOfModels.filterIsInstance<SearchResultItemModel>()
                .map { BookDetailTopBook(it.book.cover?.vert.orEmpty(), it.book.id) }
        )
        ItemCache.putItem(recommendId, viewPagerInfo)
        BookDetailActivity.openLink(requireContext(), book.id.toString(), "search")
    }

    override fun onDestroyView() {
        // filterPopView is built anew in each onViewCreated, so the old one is taken out of its
        // parent here; the as? cast skips this when it has no ViewGroup parent.
        EventBus.getDefault().unregister(this)
        (filterPopView.parent as? ViewGroup)?.removeView(filterPopView)
        super.onDestroyView()
    }

    companion object
}
