/*
 * Sends bookmark list results to the bookmark panel. On success it updates the adapter with the
 * theme flags and the list, then shows content. Loading and empty states switch the state view,
 * and errors show a toast.
 */
package app.framework.common.ui.reader

import app.model.Bookmark
import network.NetworkConstants
import resource.Resource
import resource.ResourceState
import theme.CustomTheme
import util.ToastUtil

class BookmarkResultHandler(private val fragment: ReaderFragment): (Resource<List<Bookmark>>) -> Unit {
  override fun invoke(resource: Resource<List<Bookmark>>) {
    when (resource.state) {
      ResourceState.Success -> {
        with(fragment.mBookmarkAdapter) {
          // The theme flags are assigned before setList, so they are already in place when the new
          // rows are handed over.
          dayMode = fragment.readerConfigViewModel.config.theme.isDayMode()
          customTheme = fragment.readerConfigViewModel.config.theme is CustomTheme
          setList(resource.data)
        }
        fragment.mBookmarkStateHelper.showContent()
      }

      ResourceState.Loading -> {
        fragment.mBookmarkStateHelper.showLoading()
      }
      ResourceState.Empty -> {
        fragment.mBookmarkStateHelper.showEmpty()
      }
      is ResourceState.ErrorInfo -> {
        // An error leaves the state view unchanged and only toasts a message built from the error
        // code and text.
        val error = resource.state as ResourceState.ErrorInfo
        val message = NetworkConstants.errorMessage(
          fragment.requireContext(),
          error.code,
          error.message
        )
        ToastUtil.show(fragment.requireContext(), message)
      }
      else -> {

      }
    }
  }

}
