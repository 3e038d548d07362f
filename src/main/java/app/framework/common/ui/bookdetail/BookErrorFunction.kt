/*
 * Maps the book's loading state onto the detail screen's loading indicator, bottom card and error
 * view.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import resource.Resource
import resource.ResourceState

internal class BookErrorFunction(private val receiver: BookDetailFragment) : (Resource<*>) -> Unit {
  override fun invoke(resource: Resource<*>) {
    when (resource.state) {
      ResourceState.Loading -> {
        // The loading overlay and hidden bottom card are used only when book data is already on
        // screen.
        if (receiver.controller.hasBookData()) {
          receiver.controller.showLoading(true)
          receiver.mBinding.bottomCard.visibility = View.GONE
        }
      }

      ResourceState.Success -> {
        receiver.controller.showLoading(false)
        receiver.mBinding.bottomCard.visibility = View.VISIBLE
      }

      is ResourceState.ErrorInfo -> {
        // An error replaces the page with the error view only if no book data has been shown yet,
        // so existing content stays visible.
        if (!receiver.controller.hasBookData()) {
          receiver.mStateHelper.showError()
        }
      }
    }
  }
}
