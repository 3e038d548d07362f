/*
 * Binds a loaded book to the detail screen. It reports the first view, stores the book on the
 * fragment, seeds the top-book pager when needed, shows the content and loads a blurred cover.
 * Other classes here later read the stored book for its name and status.
 */
package app.framework.common.ui.bookdetail

import group.deny.app.analytics.EventLogger
import app.model.Book
import com.bumptech.glide.Glide
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import org.json.JSONObject
import effect.BlurTransformation

internal class SetupBookFunction(private val receiver: BookDetailFragment) : (Book) -> Unit {
  override fun invoke(book: Book) {
    // The detail page view is reported only when the first book arrives.
    if (receiver.book == null) {
      val sourcePage = receiver.sourcePage
      val bookId = receiver.bookId
      val bookStatus = book.status.toString()
      val properties = JSONObject()
      properties.put("source_page", sourcePage)
      properties.put("book_id", bookId)
      properties.put("book_status", bookStatus)
      properties.put("is_preview_page", false)
      EventLogger.sensorsApi?.track("view_book_details", properties)
    }
    // The book is stored after the null check above, so later emissions skip the view event.
    receiver.book = book
    // On tab 0 with a blank rankType, the pager gets a single entry built from this book. An empty
    // string is used when there is no vertical cover.
    when (receiver.tabPosition()) {
      0 -> if (receiver.rankType.isBlank()) {
        receiver.controller.setTopBooks(
          BookDetailViewPagerInfo(
            receiver.bookId, topBooks = listOf(
              BookDetailTopBook(
                book.cover?.vert ?: "", book.id, totalPv = book.totalPv
              )
            )
          )
        )
      }
    }
    receiver.mStateHelper.showContent()
    receiver.controller.setBook(book)
    // The cover is loaded at 90 by 120 pixels before blurring, so the blur runs on a small image.
    Glide.with(receiver.mBinding.bookDetailCover)
      .load(book.cover?.vert)
      .override(90, 120)
      .transform(BlurTransformation(receiver.requireActivity().applicationContext))
      .into(receiver.mBinding.bookDetailCover)
  }
}
