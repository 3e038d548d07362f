/*
 * Opens the chapter download screen for this book, passing its numeric id, 0, and the book name if
 * it has loaded.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.download.ChapterDownloadActivity

internal class EnsureActionBarDownloadAction(private val fragment: BookDetailFragment) : () -> Unit {

  override fun invoke() {
    // toInt throws if bookId is not numeric.
    ChapterDownloadActivity.start(
      fragment.requireContext(), fragment.bookId.toInt(), 0, fragment.book?.name
    )
  }
}
