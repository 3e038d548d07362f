/*
 * Runs SendGiftAction only through the fragment's logged-in gate, using request code 665 and the
 * details screen.
 */
package app.framework.common.ui.bookdetail

internal class SendGiftListener(private val fragment: BookDetailFragment) : (Unit) -> Unit {

  override fun invoke(unit: Unit) {
    fragment.runIfLoggedIn(
      requestCode = 665,
      expectedScreen = "details",
      action = SendGiftAction(fragment)
    )
  }
}
