/*
 * Routes clicks from the book detail list to actions. It picks the action by the integer type and
 * reads the payload from model, which is a Pair, String, Int or nothing depending on the type.
 * Every branch works through the held BookDetailFragment: it reads the fragment's book, bookId and
 * authorLink, calls readBook, likeComment, reportBook or the view model, and starts other screens
 * from its context. Most branches also send one event to AnalyticsHolder.mFbLogger and one to
 * mAnalytics. The when has no else, so a type with no branch does nothing.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.os.Bundle
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.bookdetail.topfans.TopFansActivity
import app.framework.common.ui.comment.CommentActivity
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.launchForResult
import app.framework.common.withLogin
import app.framework.common.withLoginCheck
import com.meetstory.app.R
import app.model.Comment
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.EventLogger
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import navigation.LoginChecker
import app.framework.common.ui.login.LoginActivity
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import network.isNetworkAvailable
import util.ToastUtil
import effect.BlurTransformation

class BookDetailItemClickListener(
    val fragment: BookDetailFragment
) : EpoxyOnItemClickListener {
    override fun onClick(type: Int, model: Any?, content: String?, sensorsData: ItemSensorData?) {
        val epoxyFragment = fragment
        // This code is passed to every withLogin and withLoginCheck call below, so all the
        // login-gated actions share it.
        val requestCode = 665
        when (type) {
            // Recommended book
            1 -> if (model is Pair<*, *>) {
                // The pair holds bookId then position, both as Strings; any other payload fails
                // these casts with a ClassCastException.
                val bookId = model.first as String
                val position = model.second as String
                // Turns the current recommendations into cover, id and view-count entries and
                // stores them in ItemCache under the position key, together with the clicked
                // bookId. This step is skipped when recommend or its data is null.
                epoxyFragment.recommend?.data?.map {
                    BookDetailTopBook(
                        it.cover?.vert ?: "",
                        id = it.id,
                        totalPv = it.totalPv
                    )
                }?.let {
                    ItemCache.putItem(
                        position,
                        BookDetailViewPagerInfo(bookId, topBooks = it)
                    )
                }
                // The position string also serves as the numeric recommend id, so "3" becomes 3.
                BookDetailActivity.start(
                    epoxyFragment.requireContext(),
                    bookId,
                    recommendId = position.toInt()
                )
                AnalyticsHolder.mFbLogger.logEvent(
                    "recommend_book_click",
                    bundleOf("position" to "detail")
                )
                AnalyticsHolder.mAnalytics.recommendBookClick()
                EventLogger.logRecommendBookClick(
                    sensorsData?.bookId ?: 0,
                    sensorsData?.indexInGroup ?: 0,
                    position,
                    entry = "details",
                    recommend_bid = bookId
                )
            }
            // Like a comment
            2 -> if (model is Pair<*, *>) {
                val position = model.first as Int
                val comment = model.second as Comment
                // When offline, the user only sees a toast: there is no login prompt and no like.
                // The two analytics calls after this if/else run either way.
                if (!epoxyFragment.context.isNetworkAvailable()) {
                    ToastUtil.show(epoxyFragment.context, epoxyFragment.getString(R.string.no_network))
                } else {
                    // Asks for login when needed, then likes the comment at this list position.
                    epoxyFragment.withLogin(requestCode) {
                        epoxyFragment.likeComment(position, comment)
                    }
                }
                AnalyticsHolder.mFbLogger.logEvent("comment_like", bundleOf("position" to "detail"))
                AnalyticsHolder.mAnalytics.commentLike()
            }
            // Starts reading once the login check has passed.
            3 -> epoxyFragment.withLoginCheck(requestCode) { epoxyFragment.readBook() }
            // Writer link; the flag tells whether a writer's book was clicked
            4 -> if (model is Pair<*, *>) {
                val url = model.first
                if (url is String) {
                    // If navigate returns false, the || falls through to openLogin. The Boolean
                    // result of the whole expression is dropped.
                    LoginChecker().navigate(epoxyFragment.requireContext(), url) || openLogin()
                }
                // The second element only decides which analytics event fires; a value that isn't
                // a Boolean logs nothing.
                val isBook = model.second
                if (isBook is Boolean) {
                    if (isBook) {
                        AnalyticsHolder.mFbLogger.logEvent("detail_writer_book_click", null)
                        AnalyticsHolder.mAnalytics.detailWriterBookClick()
                    } else {
                        AnalyticsHolder.mFbLogger.logEvent("detail_writer_click", null)
                        AnalyticsHolder.mAnalytics.detailWriterClick()
                    }
                }
            }
            // More comments
            5 -> {
                // Nothing happens while book is still null.
                epoxyFragment.book?.let { book ->
                    val intent = Intent(epoxyFragment.requireContext(), CommentActivity::class.java)
                    intent.putExtra("book_id", book.id.toString())
                    // Here 776 is used for comments and 777 for top fans below, so the two screens
                    // use different request codes.
                    epoxyFragment.launchForResult(776, intent)
                    AnalyticsHolder.mFbLogger.logEvent("detail_comment_more", null)
                    AnalyticsHolder.mAnalytics.detailCommentMore()
                }
            }
            // Report
            6 -> {
                val reportDialog = BookReportDialog().apply {
                    // Setting the flag to false asks the dialog for a report on the whole book
                    // rather than on a chapter.
                    arguments = Bundle().apply { putBoolean("is_report_chapter", false) }
                    // The dialog passes back the chosen reason, and the fragment submits it.
                    listener = { reason -> epoxyFragment.reportBook(reason) }
                }
                reportDialog.show(epoxyFragment.childFragmentManager, null)
                AnalyticsHolder.mFbLogger.logEvent("detail_report_click", bundleOf("position" to "bottom"))
                AnalyticsHolder.mAnalytics.detailReportClick("bottom")
            }
            8 -> {
                val intent = Intent(epoxyFragment.requireContext(), TopFansActivity::class.java)
                intent.putExtra("book_id", epoxyFragment.bookId)
                epoxyFragment.launchForResult(777, intent)
                AnalyticsHolder.mFbLogger.logEvent("detail_topfuns_click", null)
                AnalyticsHolder.mAnalytics.detailTopFansClick()
            }
            9 -> {
                if(model is String){
                    TagBookListActivity.start(epoxyFragment.requireContext(),model,epoxyFragment.book?.className.toString())
                    AnalyticsHolder.mFbLogger.logEvent("tags_click", bundleOf("position" to "detail"))
                    AnalyticsHolder.mAnalytics.tagsClick()
                }
            }
            10 -> {
                epoxyFragment.book?.let {
                    BookIndexActivity.start(epoxyFragment.requireContext(), it.id.toString())
                    AnalyticsHolder.mFbLogger.logEvent("detail_catalog_click", null)
                    AnalyticsHolder.mAnalytics.detailCatalogClick()
                }
            }
            11 -> {
                epoxyFragment.book?.let { book ->
                    if (book.authorHomeLink.isNotEmpty()) {
                        LoginChecker().navigate(
                            epoxyFragment.requireContext(),
                            book.authorHomeLink,
                            source = "details"
                        ) || openLogin()
                        AnalyticsHolder.mFbLogger.logEvent("detail_author_click", null)
                        AnalyticsHolder.mAnalytics.detailAuthorClick()
                    } else if (epoxyFragment.authorLink.isNotEmpty()) {
                        LoginChecker().navigate(
                            epoxyFragment.requireContext(),
                            epoxyFragment.authorLink,
                            source = "details"
                        ) || openLogin()
                        AnalyticsHolder.mFbLogger.logEvent("detail_author_click", null)
                        AnalyticsHolder.mAnalytics.detailAuthorClick()
                    }
                }

            }
            // Does the same as type 3.
            24 -> epoxyFragment.withLoginCheck(requestCode) { epoxyFragment.readBook() }
            // Here the Int model is a book id, and a new detail screen opens for it.
            25 -> if (model is Int) {
                BookDetailActivity.start(epoxyFragment.requireContext(), model.toString())
            }
            // Pager switched to another book: reload it and reset the background
            28 -> if (model != null) {
                // Only the first element is read, as a Number; for example, 1024L becomes 1024.
                val newBookId = ((model as Pair<*, *>).first as Number).toInt()
                // Skips id 0 and the book already shown, so coming back to the current book does
                // not load it again.
                if (newBookId != 0 && newBookId != epoxyFragment.bookId.toInt()) {
                    epoxyFragment.bookViewModel().loadBook(newBookId.toString())
                    epoxyFragment.bookId = newBookId.toString()
                    // Resets the cover view to the default cover, decoded at 90 by 120 and
                    // blurred.
                    val request = Glide.with(epoxyFragment.mBinding.bookDetailCover)
                        .load(R.drawable.default_cover)
                        .override(90, 120)
                        .transform(BlurTransformation(epoxyFragment.requireActivity().applicationContext))
                    request.into(epoxyFragment.mBinding.bookDetailCover)
                }
            }
        }
    }

    /** Opens the login page, for a link that waits for a signed-in reader. */
    private fun openLogin(): Boolean {
        LoginActivity.start(fragment.requireContext())
        // Returns true so this call can sit on the right of the || in the navigate calls.
        return true
    }
}
