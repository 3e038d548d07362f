/*
 * Builds the messages screen from NotificationViewModel's three streams. Messages drive the list
 * and the loading, empty or error state; unread counts fill the overview header; errors become
 * toasts. Edit mode is held in isEditMode and mirrored into the toolbar, the refresh layout, the
 * header and the controller, and exitEditMode undoes all of these together. The comment entry
 * opens its sub-list through the launcher registered in onCreate.
 */
package app.framework.common.ui.message

import app.framework.common.ui.bookdetail.BookDetailClickListener
import app.framework.common.ui.bookdetail.topfans.ViewClickDispatcher
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import app.model.NewMessage
import app.ui.binding.FragmentNotificationBinding
import com.meetstory.app.R
import errors.ErrorFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.Resource
import resource.ResourceState
import toast.ToastUtils

/**
 * The messages of one type. The toolbar's edit item enters edit mode, where rows are selected and
 * the delete item asks before deleting them; back leaves edit mode first. Pull to refresh reloads.
 * The overview (type 2) shows the other types on top, each opening its sub-list; a sub-list's
 * result hides its unread count (NotificationActivityResultCallback).
 */
class NotificationFragment : BaseFragment() {

    @JvmField
    var isEditMode = false

    lateinit var controller: NotificationController
    lateinit var mStateHelper: DefaultStateHelper
    /**
     * Assigned in onCreate because the Activity Result API requires registering before the
     * fragment reaches STARTED.
     */
    lateinit var registerForActivityResult: ActivityResultLauncher<Intent>

    /**
     * Falls back to 2, the overview, when arguments or the key are missing.
     */
    val type: Int by lazy { arguments?.getInt("type", 2) ?: 2 }

    /**
     * The Factory receives type, and the model is scoped to this fragment, so it lives exactly as
     * long as the fragment.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, NotificationViewModel.Factory(type)).get(NotificationViewModel::class.java)
    }

    fun getViewModel() = mViewModel

    private val mBindingView: FragmentNotificationBinding
        get() = binding as FragmentNotificationBinding

    /** Back leaves edit mode first; otherwise it goes on to the activity. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isEditMode) {
                exitEditMode()
            } else {
                // Disabling itself before re-dispatching makes the dispatcher skip this callback
                // and reach the next one or the activity. Re-enabling afterwards readies it for
                // the next press.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentNotificationBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NotificationActivityResultCallback(this))
        // Bound to the fragment's lifecycle: the dispatcher only uses it while the fragment is
        // started and removes it on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    fun createIntent(type: Int): Intent = NotificationActivity.newIntent(requireContext(), type)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = mBindingView
        b.toolbar.title = getString(R.string.notification_title)
        b.toolbar.inflateMenu(R.menu.notification_menu)
        b.toolbar.setOnMenuItemClickListener(NotificationMenuItemClickListener(this))
        b.toolbar.setNavigationOnClickListener(NotificationBackClickListener(this))
        // Only the overview shows the header with the other types; sub-lists hide it.
        b.headerRoot.root.visibility = if (type == 2) View.VISIBLE else View.GONE
        b.headerRoot.system.setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 13))
        // Type 3 is opened for a result, and NotificationActivity returns that type so the
        // callback knows which sub-list came back.
        b.headerRoot.comment.setOnClickListener { registerForActivityResult.launch(createIntent(3)) }
        b.headerRoot.follow.setOnClickListener(BookDetailClickListener(this, 10))
        b.headerRoot.writer.setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 12))
        mStateHelper = DefaultStateHelper(b.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.notification_empty))
            setErrorView(getString(R.string.something_went_wrong), ViewClickDispatcher(this@NotificationFragment, 7))
        }
        b.refreshLayout.setOnRefreshListener(NotificationRefreshListener(this, 0))
        controller = NotificationController()
        b.list.layoutManager = LinearLayoutManager(requireContext())
        b.list.adapter = controller.adapter
        // Loading shows before the subscriptions, so the first messages value replaces it.
        mStateHelper.showLoading()
        bindDisposable {
            getViewModel().messages.observeOn(AndroidSchedulers.mainThread())
                .subscribe(NotificationConsumer({ result: Resource<List<NewMessage>> -> showMessages(result) }, 0))
        }
        bindDisposable {
            // A type missing from the map counts as 0. The keys 1, 3, 4 and 5 are the sub-list
            // types.
            getViewModel().unread.observeOn(AndroidSchedulers.mainThread()).subscribe { counts ->
                showUnread(b.headerRoot.tvSystemUnread, counts[1] ?: 0)
                showUnread(b.headerRoot.tvCommentUnread, counts[3] ?: 0)
                showUnread(b.headerRoot.tvFollowUnread, counts[4] ?: 0)
                showUnread(b.headerRoot.tvWriterUnread, counts[5] ?: 0)
            }
        }
        bindDisposable {
            getViewModel().errors.observeOn(AndroidSchedulers.mainThread()).subscribe { error ->
                ToastUtils.showToast(requireContext(), ErrorFormatter.formatMessage(requireContext(), error.code, error.message))
            }
        }
    }

    private fun showUnread(view: android.widget.TextView, count: Int) {
        // A count of 0 hides the badge; a count of 3 shows "3".
        view.text = count.toString()
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    private fun showMessages(result: Resource<List<NewMessage>>) {
        // Every result, errors included, stops the pull-to-refresh spinner.
        mBindingView.refreshLayout.isRefreshing = false
        val state = result.state
        // On error the controller keeps its previous rows and only the state view changes.
        if (state is ResourceState.ErrorInfo) {
            mStateHelper.setErrorText(ErrorFormatter.formatMessage(requireContext(), state.code, state.message))
            mStateHelper.showError()
            return
        }
        // Null data counts as an empty list, which shows the empty state.
        val list = result.data.orEmpty()
        controller.setMessages(list)
        if (list.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
    }

    /** Deletes the selected rows; the list then reloads. */
    fun deleteSelected() {
        // The ids are read before exitEditMode clears the selection; swapping these two calls
        // would delete nothing.
        getViewModel().delete(controller.getSelectedItems())
        exitEditMode()
    }

    fun exitEditMode() {
        isEditMode = false
        val b = mBindingView
        b.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back)
        // Outside edit mode item 0 shows and item 1 hides. These are positions in
        // notification_menu, so reordering that menu changes which items toggle.
        b.toolbar.menu.getItem(0).isVisible = true
        b.toolbar.menu.getItem(1).isVisible = false
        b.refreshLayout.isEnabled = true
        // Only the overview shows clHead again; other types never show it here.
        if (type == 2) b.headerRoot.clHead.visibility = View.VISIBLE
        controller.exitEditMode()
    }

    companion object {
        /**
         * The type travels in arguments, so it survives recreation, and type reads it lazily.
         */
        fun newInstance(type: Int) = NotificationFragment().apply { arguments = bundleOf("type" to type) }
    }
}
