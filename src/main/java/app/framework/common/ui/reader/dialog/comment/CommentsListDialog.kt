package app.framework.common.ui.reader.dialog.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.CommentDialogFragment
import app.framework.common.ui.bookdetail.CommentSubmitListener
import app.framework.common.ui.bookdetail.ReportBookViewModel
import app.framework.common.ui.comment.dialog.ClickDispatcher
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.widgets.DefaultStateHelper
import app.model.Comment
import app.ui.binding.CommentsListDialogBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R
import group.deny.highlight.HighlightPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import network.NetworkConstants
import resource.Resource
import resource.ResourceState
import util.ToastUtil

/**
 * The comments of a book's chapter or paragraph (list type, book, chapter and paragraph in the
 * arguments), a page at a time as the list scrolls to its end: like, write, and through a
 * comment's more button delete one's own, block its author or report it.
 */
open class CommentsListDialog : BaseDialogFragment() {

    val type by lazy { requireArguments().getInt("scene") }
    val bookId by lazy { requireArguments().getInt("book_id") }
    val chapterId by lazy { requireArguments().getInt("chapter_id") }
    val indexOfParagraph by lazy { requireArguments().getInt("paragraph_index", -1).coerceAtLeast(0) }

    val viewModel: CommentsViewModel by lazy {
        ViewModelProvider(this, CommentsViewModel.CommentsViewModelFactory(RequestCommentModel(bookId, type, chapterId, indexOfParagraph)))
            .get(CommentsViewModel::class.java)
    }
    val reportViewModel: ReportBookViewModel by lazy {
        ViewModelProvider(this, ReportBookViewModel.Factory()).get(ReportBookViewModel::class.java)
    }

    val adapter = CommentListAdapter()
    lateinit var mStateHelper: DefaultStateHelper

    /** The popup of a comment's more button while it shows. */
    @JvmField
    var moreTips: HighlightPopup? = null

    /** The next page replaces the list rather than adding to it (a first load or a refresh). */
    private var replaceList = true

    /** Told of a comment liked, deleted or written: the comment, the paragraph and its like status. */
    open fun commentChanged(commentId: Int, likeStatus: Int) {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CommentsListDialogBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun ensureViewAndClicks() {
        val binding = viewBinding as CommentsListDialogBinding
        binding.commentsListTitle.text = requireArguments().getString("chapter_name")
        binding.commentsListClose.setOnClickListener(ClickDispatcher(this, 14))
        mStateHelper = DefaultStateHelper(binding.commentsListStatus).apply {
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.comments_list_empty))
            setErrorView(getString(R.string.something_went_wrong), app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener(this@CommentsListDialog, 14))
            setLifecycleOwner(viewLifecycleOwner)
        }
        binding.commentsList.layoutManager = LinearLayoutManager(requireContext())
        binding.commentsList.adapter = adapter
        adapter.addChildClickViewIds(R.id.comment_like, R.id.comment_more)
        // The like and more buttons go through the merged CallbackAdapter (the chapter comments' CommentFloatFragment).
        adapter.setOnItemChildClickListener(app.framework.common.CallbackAdapter(this, 7))
        // The next page once the list is scrolled to its end (epoxy_models/ViewEventListener 4).
        binding.commentsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.loadMore()
            }
        })
        // The write box: ViewClickListener 15 (this list is always the chapter's CommentFloatFragment).
        binding.commentsListWrite.setOnClickListener(app.framework.common.ui.bookdetail.ViewClickListener(this, 15))
        // The comment dialog reports a posted paragraph comment; a closed one brings the list up to date.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is CommentDialogFragment) viewModel.refresh()
            }
        }, false)
    }

    /** The comment dialog for this chapter or paragraph. */
    fun showCommentEdit() {
        CommentDialogFragment().apply {
            arguments = bundleOf(
                "type" to type, "book_id" to bookId, "chapter_id" to chapterId,
                "index_of_paragraph" to indexOfParagraph, "chapter_code" to 0, "chapter_paragraph_text" to ""
            )
            listener = object : CommentSubmitListener {
                override fun onCommentSubmitted() = commentChanged(0, 0)
            }
        }.show(childFragmentManager, "CommentDialogFragment")
    }

    override fun ensureSubscribe() {
        disposables.add(viewModel.commentsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { showComments(it) })
        disposables.add(viewModel.voteResultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val pair = it.data
            if (pair != null) {
                adapter.notifyItemChanged(pair.first)
                commentChanged(pair.second.commentId, pair.second.likeStatus)
            } else {
                showErrorToast(it)
            }
        })
        disposables.add(viewModel.deleteSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val deleted = it.data
            if (deleted == null) {
                showErrorToast(it)
            } else if (deleted.first < adapter.data.size && adapter.data[deleted.first].commentId == deleted.second) {
                adapter.removeAt(deleted.first)
                commentChanged(deleted.second, 0)
                if (adapter.data.isEmpty()) mStateHelper.showEmpty()
            }
        })
        disposables.add(viewModel.reportSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it.data != null) ToastUtil.show(context, getString(R.string.comment_report_success)) else showErrorToast(it)
        })
        // A blocked author's comments leave the list: it loads again.
        disposables.add(reportViewModel.blockUserResult().observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it.data != null) {
                mStateHelper.showLoading()
                viewModel.refresh()
            } else {
                showErrorToast(it)
            }
        })
    }

    private fun showComments(resource: Resource<app.model.Pagination<Comment>>) {
        when (val state = resource.state) {
            ResourceState.Loading -> {
                replaceList = true
                if (adapter.data.isEmpty()) mStateHelper.showLoading()
            }
            ResourceState.Empty -> {
                adapter.setList(emptyList())
                mStateHelper.showEmpty()
            }
            is ResourceState.ErrorInfo -> {
                val message = NetworkConstants.getErrorMessage(requireContext(), state.code, state.message)
                mStateHelper.showError(message, adapter.data.isNotEmpty())
            }
            ResourceState.Success -> {
                val page = resource.data?.data.orEmpty()
                if (replaceList) adapter.setList(page) else adapter.addData(page)
                replaceList = false
                mStateHelper.showContent()
            }
        }
    }

    private fun showErrorToast(resource: Resource<*>) {
        val state = resource.state as? ResourceState.ErrorInfo ?: return
        ToastUtil.show(context, NetworkConstants.getErrorMessage(requireContext(), state.code, state.message))
    }

    /** A comment's more button: delete (one's own) or block its author, and report someone else's. */
    fun showMoreTips(anchor: View, position: Int, comment: Comment) {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.comment_more_tips, null)
        val own = comment.userId == RepositoryProvider.getUserId()
        view.findViewById<TextView>(R.id.comment_more_action)!!.apply {
            setText(if (own) R.string.detail_comment_delete else R.string.detail_comment_block)
            setOnClickListener(CommentMoreClickListener(comment.userId, this@CommentsListDialog, position, -1))
        }
        view.findViewById<TextView>(R.id.comment_more_report)!!.apply {
            visibility = if (own) View.GONE else View.VISIBLE
            setOnClickListener(CommentReportClickListener(this@CommentsListDialog, comment.commentId))
        }
        moreTips = HighlightPopup(view).also { it.show(anchor) }
    }

    companion object {
        /** The rule a comment's text must not match (as the comment dialog checks it). */
        @JvmField
        val REGEX = "(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)".toRegex()

        /** The same rule, under the names the merged adapters read. */
        @JvmField
        val COMMENT_REGEX = REGEX

        @JvmField
        val PATTERN = REGEX

        /** A comment's like and more buttons: a like once signed in, the more popup. */
        @JvmStatic
        fun handleItemChildClick(dialog: CommentsListDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val comment = adapter.data[position] as Comment
            when (view.id) {
                R.id.comment_like -> dialog.launch {
                    if (!comment.isVoting) {
                        comment.isVoting = true
                        dialog.viewModel.clickVoteSubject.onNext(position to comment)
                    }
                }
                R.id.comment_more -> app.framework.common.ui.bookdetail.CommentClickListener(dialog, position, 1).onClick(view)
            }
        }
    }
}

/** The list's rows: author, text, likes (marked when liked) and the more button. */
class CommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_book_detail_comment) {
    override fun convert(holder: BaseViewHolder, item: Comment) {
        holder.setText(R.id.comment_user, item.nickName)
        holder.setText(R.id.comment_content, item.content)
        holder.setText(R.id.comment_like, context.getString(R.string.comments_list_likes, item.likeCount))
        holder.getView<TextView>(R.id.comment_like).isSelected = item.isLiked
    }
}

/** Deletes the comment at commentIndex once the delete dialog is confirmed. */
class `CommentsListDialog$showMoreTips$1$1$1`(
    private val dialog: CommentsListDialog, private val commentIndex: Int, private val replyIndex: Int
) : () -> Unit {
    override fun invoke() {
        val comment = dialog.adapter.data.getOrNull(commentIndex) ?: return
        dialog.viewModel.deleteComment(commentIndex, comment.commentId)
    }
}

/** Blocks the author of the comment at commentIndex once the block dialog is confirmed. */
class `CommentsListDialog$showBlockDialog$1`(
    private val dialog: CommentsListDialog, private val commentIndex: Int, private val replyIndex: Int,
    private val blockedUserId: String
) : () -> Unit {
    override fun invoke() {
        dialog.reportViewModel.blockUser(commentIndex, blockedUserId.toInt())
    }
}

/** The report dialog for a comment; the reason chosen goes to the server with the comment's id. */
class `CommentsListDialog$showCommentReportDialog$1`(private val dialog: CommentsListDialog, private val commentId: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = dialog.viewModel
        CommentReportDialog().apply {
            reportListener = { reason -> viewModel.reportComment(commentId, reason) }
        }.show(dialog.childFragmentManager, "CommentReportDialog")
    }
}
