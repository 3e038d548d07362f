/*
 * Adds the book to the library only when it is not there yet and adding was requested, then logs
 * the event. A missing section id is logged as "0".
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.EventLogger

class BookInLibHandler(private val fragment: ReaderFragment) : (Boolean) -> Unit {

  override fun invoke(b: Boolean) {
    if (!b && fragment._addToLibrary) {
      fragment.issueViewModel.addToLibrary()
      EventLogger.logAddLibrary(fragment.bookId.toString(), fragment.issueViewModel.bookDetail()?.sectionId?.toString() ?: "0", false, "6")
    }
  }
}
