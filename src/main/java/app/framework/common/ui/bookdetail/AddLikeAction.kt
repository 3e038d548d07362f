/*
 * When invoked, this action publishes the comment and its list position to the book view model's
 * like results stream.
 */
package app.framework.common.ui.bookdetail

import app.model.Comment

internal class AddLikeAction(
  private val fragment: BookDetailFragment,
  private val position: Int,
  private val comment: Comment
) : () -> Unit {

  override fun invoke() {
    val viewModel = fragment.bookViewModel()
    viewModel.likeResults.onNext(position to comment)
  }
}
