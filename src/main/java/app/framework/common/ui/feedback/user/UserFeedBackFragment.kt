/*
 * Lists the user's feedback threads a page at a time from UserFeedBackViewModel.feeds, whose items
 * pair the requested offset with its result. Scrolling to the end requests the page at the current
 * row count. Each arriving page is checked against that count, then either replaces the list
 * (offset 0) or is appended to it. An error at offset 0 fills the page with the error view, while
 * a later error only fails the load-more footer. Tapping a row opens its thread by id, and tapping
 * one of the four image slots opens the preview at that slot's index.
 */
package app.framework.common.ui.feedback.user

import app.framework.common.ui.bookdetail.BookDetailClickListener
import s1.ActionClickListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailActivity
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.widgets.DefaultStateHelper
import app.model.UserFeed
import app.ui.binding.FragmentUserFeedbackBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R
import errors.ErrorFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/**
 * The user's feedback threads: a tap opens the thread, an image opens the preview, the toolbar's
 * button writes a new one (result 100 reloads the list), the end of the list loads the next page.
 */
class UserFeedBackFragment : BaseBindingFragment<FragmentUserFeedbackBinding>() {

    val feedAdapter = FeedAdapter()
    val adapter: FeedAdapter get() = feedAdapter
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * The model is scoped to this fragment, so it survives view recreation; its constructor
     * already requests offset 0.
     */
    val viewModel: UserFeedBackViewModel by lazy {
        ViewModelProvider(this, UserFeedBackViewModel.Factory()).get(UserFeedBackViewModel::class.java)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentUserFeedbackBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 8))
        mBinding.newFeedback.setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 4))
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.feed_back_empty))
            setErrorView(getString(R.string.something_went_wrong), BookDetailClickListener(this@UserFeedBackFragment, 4))
        }
        mBinding.list.layoutManager = LinearLayoutManager(requireContext())
        mBinding.list.adapter = feedAdapter
        feedAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(requireContext(), FeedBackDetailActivity::class.java)
            // getItemId is overridden to return the feed's id, so this sends the thread id rather
            // than the row position.
            intent.putExtra("feed_id", adapter.getItemId(position).toInt())
            startActivity(intent)
        }
        feedAdapter.setOnItemChildClickListener { _, v, position ->
            val images = feedAdapter.data[position].feedImages
            // The tapped view's position in imageIds is the image index, so the second slot opens
            // the preview at index 1; any other view gives -1 and is ignored.
            val index = imageIds.indexOf(v.id)
            if (index >= 0) PreviewActivity.start(requireContext(), toImageList(images), index)
        }
        // The offset is the number of rows already loaded, for example 20 after two full pages.
        feedAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore(feedAdapter.data.size) }
        // The loading view shows until the first emission, which may be a value the subject
        // replays.
        mStateHelper.showLoading()
        disposables.add(viewModel.feeds.observeOn(AndroidSchedulers.mainThread()).subscribe { (offset, result) ->
            if (offset != 0 && offset != feedAdapter.data.size) {
                if (feedAdapter.data.isEmpty()) viewModel.refresh() else mStateHelper.showContent()
                return@subscribe
            }
            val state = result.state
            if (state is ResourceState.ErrorInfo) {
                // Only a failure of the first page replaces the screen; a later failure keeps the
                // loaded rows and marks the footer as failed.
                if (offset == 0) {
                    mStateHelper.setErrorText(ErrorFormatter.formatMessage(requireContext(), state.code, state.message))
                    mStateHelper.showError()
                } else {
                    feedAdapter.loadMoreModule.loadMoreFail()
                }
                return@subscribe
            }
            val page = result.data.orEmpty()
            // setNewData replaces the rows for a refresh, while addData appends later pages.
            if (offset == 0) feedAdapter.setNewData(page.toMutableList()) else feedAdapter.addData(page)
            // A page shorter than PAGE_SIZE is treated as the last one: 7 rows end loading, while
            // 10 rows leave it open for another request.
            if (page.size < PAGE_SIZE) feedAdapter.loadMoreModule.loadMoreEnd() else feedAdapter.loadMoreModule.loadMoreComplete()
            if (feedAdapter.data.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
        })
    }

    fun launchForResult(requestCode: Int, intent: Intent) {
        startActivityForResult(intent, requestCode)
    }

    /**
     * PreviewActivity.start takes an ArrayList for the string-list extra, so the images are copied
     * into one.
     */
    fun toImageList(list: List<String>): ArrayList<String> = ArrayList(list)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK reloads the list. The loading view covers the list
        // until the offset-0 page replaces the rows.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mStateHelper.showLoading()
            viewModel.refresh()
        }
    }

    class FeedAdapter : BaseQuickAdapter<UserFeed, BaseViewHolder>(R.layout.user_feed_item), LoadMoreModule {
        init {
            // Registering the four image slots routes taps on them to the item-child listener
            // rather than to the row click.
            addChildClickViewIds(*imageIds)
        }

        override fun getItemId(position: Int): Long = data[position].id.toLong()

        override fun convert(helper: BaseViewHolder, item: UserFeed) {
            helper.setText(R.id.user_feed_content, item.feedContent)
            // feedTime is treated as seconds and scaled to the milliseconds that DateFormat.format
            // expects.
            helper.setText(R.id.user_feed_time, DateFormat.format("yyyy-MM-dd HH:mm", item.feedTime * 1000))
            imageIds.forEachIndexed { index, id ->
                val image = helper.getView<ImageView>(id)
                // Slots past the feed's image count are hidden on every bind, so a recycled row
                // that showed four images drops to two for a feed with two.
                helper.setGone(id, index >= item.feedImages.size)
                if (index < item.feedImages.size) {
                    Glide.with(image).load(item.feedImages[index]).placeholder(R.drawable.banner_placeholder).into(image)
                }
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
        private val imageIds = intArrayOf(R.id.user_feed_img_one, R.id.user_feed_img_two, R.id.user_feed_img_three, R.id.user_feed_img_four)
        /** The companion, under the name the merged adapters read. */
        @JvmField
        val companion = this
    }
}
