/*
 * Shows the gift and vote dialog for this book with the gift pack visible, using the fragment as
 * its callback. It also logs a send-gift click tagged with the detail position.
 */
package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import group.deny.app.analytics.AnalyticsHolder

internal class SendGiftAction(private val fragment: BookDetailFragment) : () -> Unit {

  override fun invoke() {
    // Unlike ReadListener, this uses bookId.toInt(), which throws when the id is not numeric.
    val dialog = GiftsPackVoteFragmentDialog.newInstance(
      fragment.bookId.toInt(),
      "details",
      showGiftPack = true
    )
    dialog.setCallback(fragment)
    // The child fragment manager ties the dialog to the fragment's lifecycle.
    dialog.show(fragment.childFragmentManager, null)
    AnalyticsHolder.mFbLogger.logEvent("send_gift_click", bundleOf("position" to "detail"))
    AnalyticsHolder.mAnalytics.trackSendGift("detail")
  }
}
