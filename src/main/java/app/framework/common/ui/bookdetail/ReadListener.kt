/*
 * Starts the reader for this book from the detail page and logs a read event to both analytics
 * trackers.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.AnalyticsHolder

internal class ReadListener(private val fragment: BookDetailFragment) : (Unit) -> Unit {

  override fun invoke(unit: Unit) {
    val intent = ReaderActivity.navigator.createIntent(
      fragment.requireContext(), fragment.bookId.toIntOrNull() ?: 0, 0, source = "details"
    )
    fragment.startActivity(intent)
    AnalyticsHolder.mFbLogger.logEvent("detail_read", null)
    AnalyticsHolder.mAnalytics.trackRead()
  }
}
