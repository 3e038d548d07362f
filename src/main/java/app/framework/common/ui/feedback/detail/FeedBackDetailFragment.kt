/*
 * Shows one feedback thread. `FeedBackDetailViewModel` loads it by feedId and emits rows whose
 * state the status layout follows, and `DetailAdapter` draws each row as the opening message or a
 * reply. The reply button reads the type from the header row and starts `SubmitFeedBackActivity`
 * for a result, and an OK result reloads the thread. Retry and first display both show loading,
 * then call load.
 */
package app.framework.common.ui.feedback.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.feedback.detail.model.Feedback
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.FragmentFeedbackDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R
import errors.ErrorFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/** A feedback thread and its replies; reply opens the form for this thread (result 100 reloads it). */
class FeedBackDetailFragment : BaseBindingFragment<FragmentFeedbackDetailBinding>() {

    val mAdapter = DetailAdapter()
    /**
     * 0 when arguments or the key are missing.
     */
    val feedId: Int by lazy { arguments?.getInt("feed_id", 0) ?: 0 }
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * The factory takes no id; every load call passes feedId.
     */
    private val viewModel: FeedBackDetailViewModel by lazy {
        ViewModelProvider(this, FeedBackDetailViewModel.Factory()).get(FeedBackDetailViewModel::class.java)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFeedbackDetailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(app.framework.common.ui.bookdetail.topfans.ViewClickDispatcher(this, 1))
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry shows loading again and reloads the same thread.
            setErrorView(getString(R.string.something_went_wrong)) {
                showLoading()
                viewModel.load(feedId)
            }
        }
        mBinding.list.layoutManager = LinearLayoutManager(requireContext())
        mBinding.list.adapter = mAdapter
        mBinding.reply.setOnClickListener {
            // The header must be row 0; before it loads, or when row 0 is not a Header, a tap does
            // nothing.
            val header = mAdapter.data.firstOrNull() as? Feedback.Header ?: return@setOnClickListener
            val i = Intent(requireContext(), SubmitFeedBackActivity::class.java)
            i.putExtra("reply", true)
            i.putExtra("feed_id", feedId)
            // The reply form gets the thread's type from its header.
            i.putExtra("feed_type", header.info.type)
            // Request code 100 is what `onActivityResult` checks before reloading.
            startActivityForResult(i, 100)
        }
        disposables.add(viewModel.rows.observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            val state = result.state
            // The formatted message is set first, then the error view shown with it.
            if (state is ResourceState.ErrorInfo) {
                mStateHelper.setErrorText(ErrorFormatter.formatMessage(requireContext(), state.code, state.message))
                mStateHelper.showError()
            } else {
                // Null data becomes an empty list, and content is shown even when it is empty.
                mAdapter.setNewData(result.data.orEmpty().toMutableList())
                mStateHelper.showContent()
            }
        })
        // The subscription above exists before this load, so its result reaches the handler.
        mStateHelper.showLoading()
        viewModel.load(feedId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the reply form reloads; a cancelled form leaves the thread as is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) viewModel.load(feedId)
    }

    class DetailAdapter : BaseQuickAdapter<Feedback, BaseViewHolder>(R.layout.feedback_detail_item) {
        override fun convert(helper: BaseViewHolder, item: Feedback) {
            val context = helper.itemView.context
            when (item) {
                is Feedback.Header -> {
                    // The header is always labelled as from the user.
                    helper.setText(R.id.feedback_detail_from, context.getString(R.string.feed_back_from_me))
                    helper.setText(R.id.feedback_detail_content, item.info.content)
                    // The stored time is multiplied by 1000 for `DateFormat`, which takes
                    // milliseconds: 90 becomes 90000.
                    helper.setText(R.id.feedback_detail_time, DateFormat.format("yyyy-MM-dd HH:mm", item.info.time * 1000))
                }
                is Feedback.Message -> {
                    helper.setText(R.id.feedback_detail_from, context.getString(
                        if (item.fromStaff) R.string.feed_back_from_staff else R.string.feed_back_from_me))
                    helper.setText(R.id.feedback_detail_content, item.content)
                    helper.setText(R.id.feedback_detail_time, DateFormat.format("yyyy-MM-dd HH:mm", item.time * 1000))
                }
            }
        }
    }

    companion object
}
