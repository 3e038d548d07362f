/*
 * Applies a favorite flag to the detail screen. It switches the add-to-library icon and keeps the
 * fragment's inLibrary flag in step. AddToLibraryListener reads that flag to choose between add
 * and remove.
 */
package app.framework.common.ui.bookdetail

import com.meetstory.app.R

internal class BookFavFunction(private val receiver: BookDetailFragment) : (Boolean) -> Unit {
  override fun invoke(favorite: Boolean) {
    if (favorite) {
      receiver.mBinding.addToLibraryButton.setImageResource(R.drawable.ic_book_detail_in_library)
      receiver.inLibrary = true
    } else {
      receiver.mBinding.addToLibraryButton.setImageResource(R.drawable.ic_book_detail_add_to_library)
      receiver.inLibrary = false
    }
  }
}
