/*
 * Shows the activity-centre events in a paged list driven by a single view-model stream.
 * onViewCreated wires the toolbar, the state helper, the list and its load-more hook, then
 * subscribes to the view model's state. Each result either fills the first page, appends a later
 * one, or reports an error. mCursor is the shared state: while it is empty the next result counts
 * as a first page, and reload empties it before asking again.
 */
package app.framework.common.ui.activitycenter

import s1.ActionClickListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.widgets.DefaultStateHelper
import app.model.ActivityEvent
import app.ui.binding.FragmentActivityCenterBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R
import errors.ErrorFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/**
 * The activity centre: the events page by page (load more at the end of the list), an error view
 * with retry, and a tap that opens the event's link (ActivityCenterItemClickListener).
 */
class ActivityCenterFragment : BaseBindingFragment<FragmentActivityCenterBinding>() {

    val mAdapter = ActivityCenterAdapter()
    lateinit var mStateHelper: DefaultStateHelper

    /** The next page's cursor, as the server gave it with the last page. */
    var mCursor = ""

    /**
     * ViewModelProvider keeps one view model per fragment, so a recreated view gets the same
     * instance back.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, ActivityCenterViewModel.Factory()).get(ActivityCenterViewModel::class.java)
    }

    fun viewModel() = mViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentActivityCenterBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 0))
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), DispatchingClickListener(this@ActivityCenterFragment, 0))
        }
        mBinding.list.layoutManager = LinearLayoutManager(requireContext())
        mBinding.list.addItemDecoration(ActivityCenterItemDecoration())
        mBinding.list.adapter = mAdapter
        mAdapter.setOnItemClickListener(ActivityCenterItemClickListener(this))
        // Asks for the page after mCursor; the answer arrives through the state stream subscribed
        // below.
        mAdapter.loadMoreModule.setOnLoadMoreListener { viewModel().fetchActivities(mCursor) }
        // The loading view stays until the stream brings a result or an error.
        mStateHelper.showLoading()
        // The base fragment clears disposables in onDestroyView, so each new view subscribes
        // afresh.
        disposables.add(viewModel().state.observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            val state = result.state
            if (state is ResourceState.ErrorInfo) {
                // An empty cursor means the first page failed, so the whole screen shows the
                // error; a failed later page keeps the rows and only marks load-more as failed.
                if (mCursor.isEmpty()) {
                    mStateHelper.setErrorText(ErrorFormatter.formatMessage(requireContext(), state.code, state.message))
                    mStateHelper.showError()
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
                return@subscribe
            }
            val page = result.data ?: return@subscribe
            // Example: a first page of 10 events sets 10 rows, and a second page of 10 then makes
            // 20.
            if (mCursor.isEmpty()) mAdapter.setNewData(page.list.toMutableList()) else mAdapter.addData(page.list)
            // This must come after the empty check above, which decides between replace and
            // append. nextId 57 becomes "57"; 0 becomes "0", which is not empty, so a later error
            // still counts as a load-more failure.
            mCursor = page.nextId.toString()
            // nextId 0 marks the last page and ends load-more; any other value lets the list ask
            // again at its end.
            if (page.nextId == 0) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
            // This looks at all the adapter's data, so an empty later page still shows the rows
            // loaded before it.
            if (mAdapter.data.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
        })
    }

    private fun reload() {
        // Emptying the cursor first makes the next result replace the list instead of appending to
        // it.
        mCursor = ""
        viewModel().fetchActivities("")
    }

    /** Back from the login that an event asked for: the list is loaded again for the signed-in user. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK reloads; any other result gets nothing beyond the
        // base handling.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) reload()
    }

    class ActivityCenterAdapter : BaseQuickAdapter<ActivityEvent, BaseViewHolder>(R.layout.activity_center_item), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: ActivityEvent) {
            helper.setText(R.id.activity_center_title, item.eventName)
            // eventStatus 2 shows the over text; every other value shows in progress.
            helper.setText(R.id.activity_center_status, helper.itemView.context.getString(
                if (item.eventStatus == 2) R.string.activity_is_over else R.string.activity_in_progress))
            val image = helper.getView<ImageView>(R.id.activity_center_image)
            Glide.with(image).load(item.image).placeholder(R.drawable.banner_placeholder).into(image)
        }
    }

    /** Statics the merged adapters' kind cases read (they only load this class). */
    companion object {
        @JvmField
        val companionId = 0
    }
}
