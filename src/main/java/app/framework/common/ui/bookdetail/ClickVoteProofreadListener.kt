/*
 * After a vote, this replaces the comment at its position with a copy marked as voted. It then
 * pushes the whole list back to the controller.
 */
package app.framework.common.ui.bookdetail

import app.model.Comment

internal class ClickVoteProofreadListener(private val fragment: BookDetailFragment) : (Pair<Int, Comment>) -> Unit {

  override fun invoke(it: Pair<Int, Comment>) {
    val position = it.first
    val comment = it.second
    fragment.comments()
      .set(position, comment.copy().apply { voted = true })
    fragment.controller.setComments(
      fragment.comments(),
      fragment.comments().size
    )
  }
}
