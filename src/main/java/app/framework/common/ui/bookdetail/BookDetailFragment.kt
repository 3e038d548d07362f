/*
 * Runs the detail page for one book, using the book id and list context taken from the fragment
 * arguments. onAttach reads the id, and onViewCreated then sets up the toolbar, the Epoxy grid
 * driven by a DetailController, the button click streams and the view-model subscriptions, in that
 * order. onResume reloads the score and the page each time the fragment comes back. Reader actions
 * go to BookDetailViewModel, ScoreViewModel and ReportBookViewModel, and their results come back
 * as Rx streams observed on the main thread, which feed the controller, toasts or dialogs.
 * Login-gated actions carry request codes that onActivityResult handles once login succeeds, and
 * the helper listener classes reach the page's state through the public fields and accessors.
 */
package app.framework.common.ui.bookdetail

import network.NetworkConstants
import resource.ResourceState
import util.ToastUtil
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.launchForResult
import app.framework.common.runWithLogin
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.gift.GiftCallback
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsConstants
import com.meetstory.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.model.Comment
import databinding.FragmentBookDetailBinding
import dialog.LoadingDialog
import effect.BlurTransformation
import effect.GiftAnimator
import group.deny.app.analytics.Analytics
import group.deny.highlight.Highlight
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.Book
import app.model.Recommend
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

/**
 * Also receives gift results through GiftCallback and gives the screen-tracking SDK its screen
 * name and properties.
 */
class BookDetailFragment : BaseBindingFragment<FragmentBookDetailBinding>(), GiftCallback, ScreenAutoTracker {
    /**
     * Becomes 0 when the argument is missing, and 0 means "no recommendation list" in ensureView.
     */
    private val recommendId: Int by lazy { arguments?.getInt("recommend_id") ?: 0 }
    /**
     * Blank when absent. A non-blank value takes precedence over recommendId when the top books
     * are chosen from ItemCache.
     */
    val rankType: String by lazy { arguments?.getString("rank_type") ?: "" }
    private val totalComments: List<Comment> by lazy { listOf<Comment>() }
    /**
     * Filled from the "book_id" argument in onAttach. It stays "" when that argument is absent,
     * and every numeric use parses this string.
     */
    @JvmField
    var bookId: String = ""
    var reportDialog: BookInfringementReportDialog? = null
    /**
     * Built on first access, and the factory parses bookId at that moment, so nothing may touch
     * this before onAttach has set bookId.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, BookDetailViewModel.Factory(Integer.parseInt(bookId))).get(BookDetailViewModel::class.java)
    }
    private val mScoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory()).get(ScoreViewModel::class.java)
    }
    /**
     * Shown by reportBook and reportComment, and dismissed again by the reportResult and
     * reportCommentResult subscriptions.
     */
    private val mLoadingDialog by lazy {
        LoadingDialog(requireContext()).apply { message = getString(R.string.loading_message) }
    }

    lateinit var controller: DetailController
    private val mReportBookViewModel: ReportBookViewModel by lazy {
        ViewModelProvider(this, ReportBookViewModel.Factory()).get(ReportBookViewModel::class.java)
    }

    private var trackSource = ""
    /**
     * Defaults to "other". Passed to each book-visibility tracking call as the page the reader
     * came from.
     */
    val sourcePage: String by lazy { arguments?.getString("source_page") ?: "other" }
    override fun getScreenUrl() = "details"

    private val saViewModel by lazy { ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java) }
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    private var pageIndex = 0

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBookDetailBinding {
        return FragmentBookDetailBinding.inflate(inflater, container, false)
    }

    /**
     * The backslash keeps the dollar sign literal, so the key sent is "$title" and not a string
     * template.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "details")
        }
    }

    /**
     * Runs before any view callback, so bookId is set before the lazy view models and
     * onViewCreated first read it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getString("book_id") ?: ""
        }
    }

    /**
     * Detaching here and re-attaching in onResume means impressions are tracked only while the
     * page is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(mBinding.bookDetailList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.bookDetailList)

        // A missing or non-numeric id such as "" becomes 0 here instead of throwing, so the score
        // request is still made.
        mScoreViewModel.requestScore(bookId.toIntOrNull() ?: 0)
        mViewModel.refresh()
    }

    /**
     * Only RESULT_OK results act, and any other code or result is ignored. Code 666 comes from the
     * chapter download button and 665 from the comment actions.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 665 && resultCode == Activity.RESULT_OK) {
            mViewModel.requestBook(bookId)
        } else if (requestCode == 777 && resultCode == Activity.RESULT_OK) {
            mViewModel.requestExtension()
        } else if (requestCode == 776 && resultCode == Activity.RESULT_OK) {
            mViewModel.refresh()
        } else if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            // Back from login started by the chapter download button
            mViewModel.requestBook(bookId)
            // Repeats what the download button would have run, so after login the reader lands on
            // the download screen without a second tap.
            ChapterDownloadActivity.start(requireContext(), bookId.toInt(), 0, book?.name)
        }
    }

    var recommend: Recommend? = null
    var book: Book? = null
    var inLibrary = false
    var scrollY = 0
    /**
     * Yields "" when there is no book yet or it has no author link.
     */
    val authorLink: String get() = book?.authorHomeLink.orEmpty()

    fun bookViewModel() = mViewModel

    /** The page's view model, as the merged click dispatchers (retry, share, report) read it. */
    val viewModel: BookDetailViewModel get() = mViewModel

    fun scoreViewModel() = mScoreViewModel

    /**
     * Returns the same list object the comment subscription refills, so callers see later pages
     * without asking again.
     */
    fun comments() = commentList

    fun tabPosition() = pageIndex

    private val commentList = ArrayList<Comment>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs one viewed-content app event each time the view is created, with the book id as
        // content id, type "product" and currency "USD".
        val contentId = bookId
        Analytics.mFbLogger.logEvent(
            AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
            bundleOf(
                AppEventsConstants.EVENT_PARAM_CONTENT_TYPE to "product",
                AppEventsConstants.EVENT_PARAM_CONTENT_ID to contentId,
                AppEventsConstants.EVENT_PARAM_CURRENCY to "USD"
            )
        )

        // ensureView must run before ensureSubscribe, because the subscriptions write into the
        // lateinit controller that ensureView creates.
        ensureActionBar()
        ensureView()
        ensureListener()
        ensureSubscribe()
    }

    private fun ensureActionBar() {
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        mBinding.share.setOnClickListener {
            mViewModel.requestShareInfo()
        }
        mBinding.help.setOnClickListener {
            // The report dialog is created on the first tap and reused after that. reportResult
            // dismisses this same instance.
            val dialog = reportDialog ?: BookInfringementReportDialog().also {
                it.onSubmit = ReportDialogSubmit(this)
                reportDialog = it
            }
            dialog.show(childFragmentManager, null)
        }
        mBinding.chapterDownload.setOnClickListener {
            // When the reader is not signed in, login opens with 666, and onActivityResult
            // finishes the download start.
            runWithLogin(666) {
                ChapterDownloadActivity.start(requireContext(), bookId.toInt(), 0, book?.name)
            }
        }
        // Loads the bundled default cover shrunk to 90x120 and blurred, into the cover view.
        Glide.with(mBinding.bookDetailCover)
            .load(R.drawable.default_cover)
            .override(90, 120)
            .transform(BlurTransformation(requireActivity().applicationContext))
            .into(mBinding.bookDetailCover)
    }

    @JvmField
    var highlight: Highlight? = null

    private fun ensureView() {
        controller = DetailController().apply {
            setBookCommentMoreClick { _, _, _ ->
                mViewModel.loadMoreComments()
            }
            setOnEpoxyItemClickedListener(BookDetailItemClickListener(this@BookDetailFragment))
            onAddComment = { openCommentDialog() }
            commentMoreClick = { _, comment, position -> showCommentMenu(position, comment) }
            setOnBookItemVisibleChangeListener { visible, item ->
                if (visible) {
                    saViewModel.trackBookVisibility(visible, sourcePage, item)
                }
            }
            setOnBookItemFullVisibleChangeListener { item, visible, position ->
                if (visible) {
                    saViewModel.trackBookFullVisibility(visible, item, sourcePage, position)
                }
            }
            when {
                // rankType is checked first: with rankType "weekly" and recommendId 12, only the
                // "weekly" cache entry is used. When the cache entry is missing, or both keys are
                // empty, no top books are set.
                rankType.isNotBlank() -> {
                    ItemCache.getItem(rankType)?.let { setTopBooks(it) }
                }
                recommendId != 0 -> {
                    ItemCache.getItem(recommendId.toString())?.let { setTopBooks(it) }
                }
            }
        }

        // An item counts as partially seen only once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        mBinding.bookDetailList.apply {
            setItemViewCacheSize(20)
            // The grid has 4 columns, and the controller's span lookup decides how many of them
            // each row type takes.
            val manager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            layoutManager = manager
            adapter = controller.adapter
            addItemDecoration(BookDetailItemSpacingDecoration())
            addOnScrollListener(BookDetailScrollListener(this@BookDetailFragment, manager))
        }

        mBinding.refreshLayout.isEnabled = true
        // The error view's retry runs the same refresh as onResume, and the helper is bound to the
        // view lifecycle rather than the fragment's.
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), View.OnClickListener { mViewModel.refresh() })
            setLifecycleOwner(viewLifecycleOwner)
        }
    }

    private fun ensureListener() {
        // Each button is a click Observable whose subscription is kept in disposables next to the
        // view-model subscriptions.
        val read = mBinding.bookDetailRead.clicks().subscribe(ReadListener(this))
        disposables.add(read)
        val add = mBinding.clAddLibrary.clicks().subscribe(AddToLibraryListener(this))
        disposables.add(add)
        val send = mBinding.sendGift.clicks().subscribe(SendGiftListener(this))
        disposables.add(send)
    }

    private fun ensureSubscribe() {
        val blockUser = mReportBookViewModel.blockUserResult()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BlockUserListener(this))
        disposables.add(blockUser)

        // Only a true value shows the long toast, and false emissions pass through silently.
        val libraryFull = mViewModel.libraryFull.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { full ->
                if (full) {
                    Toast.makeText(requireContext(), R.string.you_library_is_already_full_you_need_t, Toast.LENGTH_LONG).show()
                }
            }
            .subscribe()
        disposables.add(libraryFull)

        val book = mViewModel.book.hide()
            .observeOn(AndroidSchedulers.mainThread())
            // Keeps the book (for the chapter download screen's name) and shows it.
            .subscribe(ConsumerAdapter(SetupBookFunction(this), 0))
        disposables.add(book)

        // Empty pages are dropped, so a load that returns no comments leaves the list already
        // shown unchanged.
        val comment = mViewModel.comment.hide()
            .filter { it.data.isNotEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Cleared and refilled rather than replaced, so the list object returned by
                // comments() stays the one the controller was given.
                commentList.clear()
                commentList.addAll(it.data)
                controller.setComments(commentList, it.total)
            }
        disposables.add(comment)

        val recommend = mViewModel.recommend.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                this.recommend = it
                controller.setRecommend(it)
            }
        disposables.add(recommend)

        val bookFav = mViewModel.bookFav.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerAdapter(BookFavFunction(this), 1))
        disposables.add(bookFav)

        val bookError = mViewModel.bookError.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BookErrorFunction(this))
        disposables.add(bookError)

        val otherbooks = mViewModel.otherBooks.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { controller.setSameAuthorBooks(it) }
        disposables.add(otherbooks)

        // Any report result closes both the loading dialog and the report dialog, whatever its
        // outcome.
        val reportResult = mReportBookViewModel.reportResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mLoadingDialog.dismiss()
                reportDialog?.dismiss()
            }
        disposables.add(reportResult)

        val reportCommentResult = mReportBookViewModel.reportCommentResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mLoadingDialog.dismiss()
                // Any state that is not an ErrorInfo counts as success. An error is turned into a
                // message from its code and text.
                val error = it.state as? ResourceState.ErrorInfo
                ToastUtil.show(context, if (error == null) getString(R.string.comment_report_success)
                    else NetworkConstants.getErrorMessage(requireContext(), error.code, error.message))
            }
        disposables.add(reportCommentResult)

        // A page of comments that failed to load is told; "more comments" asks for it again.
        val commentError = mViewModel.commentError.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val error = it.state as ResourceState.ErrorInfo
                ToastUtil.show(context, NetworkConstants.getErrorMessage(requireContext(), error.code, error.message))
            }
        disposables.add(commentError)

        val voteResult = mViewModel.voteResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ClickVoteProofreadListener(this))
            .subscribe()
        disposables.add(voteResult)

        // Only the first tap in each 1000 ms window votes: taps at 0, 400 and 1200 ms give votes
        // at 0 and 1200 ms.
        val clickVoteProofread = mViewModel.clickVoteProofread.hide()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mViewModel.vote(it.first, it.second) }
            .subscribe()
        disposables.add(clickVoteProofread)

        val shareInfo = mViewModel.shareInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Each emission opens a new share dialog, with the title, description, image URL
                // and link passed as arguments.
                ShareDialogFragment().apply {
                    arguments = bundleOf("title" to it.title, "des" to it.content, "img_url" to it.img, "link" to it.link)
                }.show(childFragmentManager, "ShareDialogFragment")
            }
            .subscribe()
        disposables.add(shareInfo)

        val rewardInfo = mViewModel.rewardInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { controller.setTopFans(it) }
            .subscribe()
        disposables.add(rewardInfo)

        // The emitted value is the position of the comment the controller drops from the list.
        val deleteMessage = mViewModel.deleteMessage.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { controller.removeCommentAt(it) }
            .subscribe()
        disposables.add(deleteMessage)

        val extension = mViewModel.extension.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { controller.setBookExtension(it) }
            .subscribe()
        disposables.add(extension)

        val deleteResult = mViewModel.deleteResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe()
        disposables.add(deleteResult)

        // Score and score-commit results are handled by the listener classes as side effects, and
        // subscribe() only keeps each stream alive.
        disposables.add(
            mScoreViewModel.score()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SubscribeScoreListener(this))
                .subscribe()
        )

        disposables.add(
            mScoreViewModel.commitResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SubscribeSearchListener(this))
                .subscribe()
        )
        disposables.add(
            mViewModel.noticeBoard.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { }
                .subscribe()
        )
    }

    lateinit var mStateHelper: DefaultStateHelper

    private var isLoading = false

    /** Posting needs a signed-in reader; a posted comment or rating reloads the comments and the score. */
    fun openCommentDialog() = runWithLogin(665) {
        // When login is needed it opens with 665, and on success onActivityResult reloads the book
        // instead of opening this dialog.
        val dialog = CommentDialogFragment.newInstance(bookId.toInt())
        dialog.listener = object : CommentSubmitListener {
            override fun onCommentSubmitted() {
                mViewModel.reloadComments()
                mScoreViewModel.requestScore(bookId.toInt())
            }
        }
        dialog.show(childFragmentManager, "CommentDialogFragment")
    }

    /** A comment's actions: block its author, or delete it when it is the reader's own. */
    fun showCommentMenu(position: Int, comment: Comment) = runWithLogin(665) {
        // Ownership is decided by comparing the comment's user id with the signed-in user id from
        // the repository store.
        val own = comment.userId == app.framework.common.injection.RepositoryProvider.store.userId()
        val actions = if (own) arrayOf(getString(R.string.detail_comment_delete))
        else arrayOf(getString(R.string.detail_comment_block), getString(R.string.detail_comment_report))
        // For the reader's own comment, any choice deletes it. Otherwise entry 0 blocks the author
        // and entry 1 runs CommentClickListener for that position.
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setItems(actions) { _, which ->
                if (own) mViewModel.deleteComment(position, comment)
                else if (which == 0) mReportBookViewModel.blockUser(position, comment.userId)
                else CommentClickListener(this, position, 0).onClick(null)
            }
            .show()
    }

    /** The gift pack's login gate: signed in, the action runs; else login opens for requestCode. */
    fun runIfLoggedIn(requestCode: Int, expectedScreen: String, action: () -> Unit) = runWithLogin(requestCode, action)

    fun readBook() {
        // Runs the same ReadListener as the read button's click stream, outside that stream.
        ReadListener(this).invoke(Unit)
    }

    /** A like (type 2 of the list) goes through the view model's likeResults. */
    fun likeComment(position: Int, comment: Comment) {
        AddLikeAction(this, position, comment).invoke()
    }

    /** Reports a comment for the reason chosen (its number). */
    fun reportComment(commentId: Int, reason: Int) {
        // The loading dialog stays up until reportCommentResult emits.
        mLoadingDialog.show()
        mReportBookViewModel.reportComment(commentId, reason)
    }

    fun reportBook(reason: String) {
        mLoadingDialog.show()
        // Parses bookId on each call, and reportResult closes the loading dialog afterwards.
        mReportBookViewModel.reportBook(bookId.toInt(), reason)
    }

    /**
     * Plays the animation for the gift id and reloads the extension data so the gift counts shown
     * stay current.
     */
    override fun onGiftSent(gid: Int) {
        GiftAnimator.showGiftIcon(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, gid, this)
        mViewModel.requestExtension()
    }

    override fun showGiftMessage(message: String?) {
        GiftAnimator.showGiftImage(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, message, this)
    }

    override fun onVoteTicketGiftSent(voteTicket: String?) {
        GiftAnimator.showGiftIcon(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, R.drawable.ic_gift_vote_ticket_num, this)
        // The extension is updated only when a ticket value arrives, and a null value only plays
        // the animation.
        voteTicket?.let {
            controller.updateExtension(voteTicket)
        }
    }

    companion object {
        // A click on one of the page's toolbar buttons through a shared listener: runs that button's own action.
        @JvmStatic
        fun onViewClick(fragment: BookDetailFragment, view: View) {
            // Looks among the share, help and download buttons for one with the clicked view's id
            // that is not the clicked view itself, and clicks it. When none matches, nothing
            // happens.
            listOf(fragment.mBinding.share, fragment.mBinding.help, fragment.mBinding.chapterDownload)
                .firstOrNull { it.id == view.id && it !== view }?.performClick()
        }
    }
}
