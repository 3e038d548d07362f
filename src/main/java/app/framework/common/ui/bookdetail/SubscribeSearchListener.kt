/*
 * When the search request succeeds, this asks the score view model to fetch the book's score. A
 * non-numeric bookId is sent as 0.
 */
package app.framework.common.ui.bookdetail

import resource.Resource
import resource.ResourceState

internal class SubscribeSearchListener(private val fragment: BookDetailFragment) : (Resource<String>) -> Unit {

  override fun invoke(it: Resource<String>) {
    if (it.state == ResourceState.Success) {
      fragment.scoreViewModel().searchScore(fragment.bookId.toIntOrNull() ?: 0)
    }
  }
}
