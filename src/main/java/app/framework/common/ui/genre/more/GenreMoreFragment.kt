package app.framework.common.ui.genre.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.FunctionAdapter
import app.framework.common.ads.PaymentIndexConsumer
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.ConsumerAdapter
import app.framework.common.ui.bookdetail.ViewClickListener
import app.framework.common.ui.genre.GenreViewModel
import app.framework.common.ui.home.epoxy_models.HomeLoadMoreItem
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.home.model_helpers.bookListWithLoadMore
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.widgets.DefaultStateHelper
import app.model.NewGenreGroup
import app.model.NewGenreList
import app.model.Pagination
import app.model.SearchBook
import app.ui.binding.TagBookListBinding
import callback.BooleanCallback
import com.meetstory.app.R
import errors.ErrorFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.Resource
import resource.ResourceState

/**
 * The genre "more" page, added over the activity content by the genre page's group title: the books of the
 * group at argument "position" among the genre groups of gender "gender_id" (its genres as the search's tags),
 * paged as the list scrolls and filtered through a pop view of tag (the group's genres), status and sort that
 * ViewClickListener 4 attaches over the page; its retry refreshes the view model, the toolbar's back
 * (ClickDispatcher 6) pops the page.
 */
class GenreMoreFragment : BaseFragment() {

    /** The tag/status/sort pop view; ViewClickListener 4 attaches it to the activity content on the first click. */
    val allTagPopView: SearchFilterLayout by lazy { SearchFilterLayout(requireContext()) }

    lateinit var mStateHelper: DefaultStateHelper

    val viewModel: GenreViewModel by lazy {
        ViewModelProvider(this, GenreViewModel.Factory(arguments?.getInt("gender_id") ?: 0)).get(GenreViewModel::class.java)
    }

    override val binding: TagBookListBinding
        get() = mBinding as TagBookListBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TagBookListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page covers the one under it, touches included.
        view.isClickable = true
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 6))
        binding.filterButton.setOnClickListener(ViewClickListener(this, 4))
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong)) {
                mStateHelper.showLoading()
                viewModel.refresh()
            }
        }
        controller.bookClickListener = { book ->
            BookDetailActivity.openLink(requireContext(), book.id.toString(), "genre")
        }
        allTagPopView.onConfirm = { changed, tag, status, sort ->
            if (changed) {
                viewModel.tags = tag?.second ?: groupTags
                viewModel.status = status?.first
                viewModel.sort = sort?.first
                viewModel.requestBooks()
            }
        }
        loadMoreListener = binding.bookList.bookListWithLoadMore(controller.adapter) {
            controller.setLoadMore(HomeLoadMoreItem.State.LOADING)
            viewModel.loadMore()
        }
        bindDisposable {
            // The group at this page's position; its books and filter options are asked for as it arrives.
            viewModel.genresSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(ConsumerAdapter({ it: Resource<NewGenreList> ->
                val state = it.state
                val found = it.data?.list?.getOrNull(arguments?.getInt("position") ?: 0)
                when {
                    state is ResourceState.ErrorInfo -> showError(state)
                    found == null -> mStateHelper.showEmpty()
                    else -> {
                        group = found
                        binding.toolbar.title = found.title
                        controller.group = found
                        if (viewModel.tags == null) viewModel.tags = groupTags
                        viewModel.requestFilter(found)
                        viewModel.requestBooks()
                    }
                }
            }, 11))
        }
        bindDisposable {
            viewModel.booksSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionAdapter(BooleanCallback { value ->
                @Suppress("UNCHECKED_CAST") val it = value as Resource<Pagination<SearchBook>>
                when (val state = it.state) {
                    ResourceState.Loading -> mStateHelper.showLoading()
                    ResourceState.Empty -> mStateHelper.showEmpty()
                    is ResourceState.ErrorInfo -> showError(state)
                    else -> it.data?.let { page ->
                        controller.setBooks(page.items)
                        loadMoreListener.setHasMoreData(page.nextPage != null)
                        mStateHelper.showContent()
                    }
                }
                Unit
            }, 12))
        }
        bindDisposable {
            viewModel.moreSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(PaymentIndexConsumer(BooleanCallback { value ->
                @Suppress("UNCHECKED_CAST") val page = (value as Resource<Pagination<SearchBook>>).data
                loadMoreListener.setIsLoadMore(false)
                if (page == null) {
                    controller.setLoadMore(HomeLoadMoreItem.State.FAILED)
                } else {
                    controller.addBooks(page.items)
                    loadMoreListener.setHasMoreData(page.nextPage != null)
                    if (page.nextPage == null) controller.setLoadMore(HomeLoadMoreItem.State.ENDED)
                }
                Unit
            }, 15))
        }
        bindDisposable {
            viewModel.filterSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(allTagPopView::setFilter)
        }
        if (viewModel.genresSubject.value == null) mStateHelper.showLoading()
    }

    override fun onDestroyView() {
        (allTagPopView.parent as? ViewGroup)?.removeView(allTagPopView)
        super.onDestroyView()
    }

    companion object {
        /** The companion, under the name the merged adapters read. */
        @JvmField
        val companion = this

        /** Adds the page of the group at [position] over the activity's content, back popping it. */
        fun show(activity: FragmentActivity, genderId: Int, position: Int) {
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, GenreMoreFragment().apply { arguments = bundleOf("gender_id" to genderId, "position" to position) })
                .addToBackStack(null)
                .commit()
        }
    }

    val controller = GenreMoreController()
    private lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener
    var group: NewGenreGroup? = null

    /** All the group's genres, as the search's tags (the list before a tag is picked). */
    private val groupTags get() = group?.item?.joinToString(",") { it.group_name }

    private fun showError(state: ResourceState.ErrorInfo) {
        mStateHelper.setErrorText(ErrorFormatter.formatMessage(requireContext(), state.code, state.message))
        mStateHelper.showError()
    }
}
