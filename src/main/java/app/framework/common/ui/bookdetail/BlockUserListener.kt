/*
 * Handles the result of blocking a user. On success with data, it reloads the comments and shows
 * the returned message's description. On error it shows a network error message. Loading states
 * are ignored.
 */
package app.framework.common.ui.bookdetail

import app.model.Message
import network.NetworkConstants
import resource.Resource
import resource.ResourceState
import util.ToastUtil

internal class BlockUserListener(private val fragment: BookDetailFragment) : (Resource<Triple<Int?, Int, Message>?>) -> Unit {

  override fun invoke(it: Resource<Triple<Int?, Int, Message>?>) {
    val state = it.state
    val data = it.data
    if (state == ResourceState.Success) {
      // A successful result with null data does nothing.
      if (data != null) {
        fragment.bookViewModel().reloadComments()
        ToastUtil.show(fragment.requireContext(), data.third.desc)
      }
    } else if (state is ResourceState.ErrorInfo) {
      ToastUtil.show(
        fragment.context,
        NetworkConstants.errorMessage(fragment.requireContext(), state.code, state.message)
      )
    }
  }
}
