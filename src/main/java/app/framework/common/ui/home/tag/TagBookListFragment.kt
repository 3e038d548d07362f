/*
 * Shows a tag's books page by page and lets the user narrow them with a filter pop. onViewCreated
 * links the view model's three streams to the view on the main thread. booksSubject drives the
 * loading, empty, error or content state of the first page. moreSubject appends later pages or
 * marks the load-more footer as failed or ended. filterSubject fills the pop. A filter change or a
 * retry calls refresh, which reloads from the first page, and the scroll listener asks for each
 * next page.
 */
package app.framework.common.ui.home.tag

import app.framework.common.ui.bookdetail.BookDetailActivity
import s1.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.home.model_helpers.bookListWithLoadMore
import app.framework.common.ui.search.result.SearchResultController
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.TagBookListBinding
import com.meetstory.app.R
import errors.ErrorFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/**
 * The books of the tag in the arguments, paged as the list scrolls; the filter button opens the filter pop
 * (ViewClickListener kind 6); the toolbar's back closes the page.
 */
class TagBookListFragment : BaseFragment() {

    /**
     * Read on first use. With no arguments or no "tag" it is empty, and the view model's factory
     * receives this same value.
     */
    val tagName: String by lazy { arguments?.getString("tag").orEmpty() }
    val viewModel: TagBookListViewModel by lazy {
        ViewModelProvider(this, TagBookListViewModel.Factory(tagName)).get(TagBookListViewModel::class.java)
    }
    val controller = SearchResultController()
    /**
     * Built anew in each onViewCreated; onDestroyView takes it out of any parent it was added to.
     */
    lateinit var allTagPopView: FilterLayout
    private lateinit var stateHelper: DefaultStateHelper
    private lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    override val binding: TagBookListBinding
        get() = mBinding as TagBookListBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TagBookListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = tagName
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 15))
        stateHelper = DefaultStateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry reloads the first page with whatever filters are set.
            setErrorView(getString(R.string.something_went_wrong)) { viewModel.refresh() }
        }
        controller.listener = { book, _ ->
            BookDetailActivity.openLink(requireContext(), book.id.toString(), "tag")
        }
        allTagPopView = FilterLayout(requireContext())
        // With changed false, the filters and the list stay as they are. A null choice clears that
        // filter, and with all three null the view model goes back to the plain tag listing.
        allTagPopView.filterChangedListener = { changed, tag, status, sort ->
            if (changed) {
                viewModel.tagFilter = tag?.second
                viewModel.statusFilter = status?.first
                viewModel.sortFilter = sort?.first
                viewModel.refresh()
            }
        }
        binding.filterButton.setOnClickListener(app.framework.common.ui.bookdetail.ViewClickListener(this, 6))
        // Runs as the list nears its end: the footer shows loading before the request goes out.
        loadMoreListener = binding.bookList.bookListWithLoadMore(controller.adapter) {
            controller.showLoadMore()
            viewModel.loadMore()
        }
        bindDisposable {
            viewModel.booksSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                when (val state = it.state) {
                    ResourceState.Loading -> stateHelper.showLoading()
                    ResourceState.Empty -> stateHelper.showEmpty()
                    is ResourceState.ErrorInfo -> {
                        stateHelper.setErrorText(ErrorFormatter.formatMessage(requireContext(), state.code, state.message))
                        stateHelper.showError()
                    }
                    else -> it.data?.let { page ->
                        controller.setBooks(page.items)
                        // A null nextPage marks the last page, so scrolling stops asking for more.
                        loadMoreListener.setHasMoreData(page.nextPage != null)
                        stateHelper.showContent()
                    }
                }
            }
        }
        bindDisposable {
            viewModel.moreSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Cleared first, whatever the outcome, so a later scroll can start another load.
                loadMoreListener.setIsLoadMore(false)
                val page = it.data
                // An answer with no page shows the failed footer, and the rows already loaded
                // stay.
                if (page == null) {
                    controller.showLoadMoreFailed()
                } else {
                    controller.addBooks(page.items)
                    loadMoreListener.setHasMoreData(page.nextPage != null)
                    if (page.nextPage == null) controller.showLoadMoreEnded()
                }
            }
        }
        bindDisposable {
            // filterSubject is a BehaviorSubject, so a view created again receives the last filter
            // options at once.
            viewModel.filterSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(allTagPopView::setFilter)
        }
        // Called after the subscriptions because booksSubject is a PublishSubject: an answer sent
        // before subscribing would be lost.
        viewModel.requestFilter()
        viewModel.refresh()
    }

    override fun onDestroyView() {
        (allTagPopView.parent as? ViewGroup)?.removeView(allTagPopView)
        super.onDestroyView()
    }
}
