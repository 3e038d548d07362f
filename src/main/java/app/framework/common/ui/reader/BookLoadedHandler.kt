/*
 * Applies a loaded book to the reader. It restores the saved chapter position and the
 * auto-subscribe flag, fills in the toolbar and book-name titles, and picks the chapter to open.
 * It then loads the cover into both a sized preview target and the cover view, resets progress,
 * starts the read timer, and logs the read.
 */
package app.framework.common.ui.reader

import android.content.res.Resources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meetstory.app.R
import group.deny.app.analytics.EventLogger
import app.model.BookAndExtension
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import units.dpToPx

class BookLoadedHandler(private val fragment: ReaderFragment) : (BookAndExtension) -> Unit {

  override fun invoke(it: BookAndExtension) {
    fragment.lastPosition = it.extension?.chapterPosition ?: 0
    fragment.autoSubscribe = it.extension?.autoSubscribe ?: false
    with(fragment.binding) {
      toolbar.title = it.book.name
      readerBookName.text = it.book.name
      readerView.setCoverItem(it.book)
      // An initial chapter id above 0 wins. Otherwise the saved extension chapter is used, and if
      // that is missing the current chapterId is kept.
      fragment.chapterId = if (fragment.initialChapterId() <= 0) it.extension?.chapterId ?: fragment.chapterId else fragment.initialChapterId()
      val bookUrl = it.book.cover?.vert ?: ""
      val widthPixels = Resources.getSystem().displayMetrics.widthPixels
      // The preview is 40% of the screen width with a 3:4 shape. For example, a 1080px-wide screen
      // gives 432x576.
      val previewWidth = widthPixels * 0.4f
      Glide.with(fragment)
          .asBitmap().load(bookUrl).centerCrop()
          .transform(RoundedCorners(4F.dpToPx().toInt()))
          .error(R.drawable.default_cover)
          .into(CoverTarget(fragment, previewWidth.toInt(), (previewWidth * 4 / 3).toInt()))
      // The same cover URL also fills the cover view, cross-fading in over a placeholder.
      Glide.with(readerBookCover).load(bookUrl)
          .error(R.drawable.default_cover)
          .placeholder(R.drawable.place_holder_cover)
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(readerBookCover)
      fragment.updateProgress(0L)
      // Reading time is measured from this moment, after the book data has been applied.
      fragment.startTime = System.currentTimeMillis()
      EventLogger.logBookRead(fragment.bookId.toString(), fragment.sourcePage, fragment.issueViewModel.startChapterId, fragment.title)
    }
  }
}
