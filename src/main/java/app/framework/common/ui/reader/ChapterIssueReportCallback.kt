/*
 * Emits its fixed feed type and paragraph index pair on the view model's subject, ignoring the
 * message.
 */
package app.framework.common.ui.reader

import app.model.Message

class ChapterIssueReportCallback(
  private val viewModel: IssueViewModel,
  private val feedType: Int, val indexOfParagraph: Int
) : (Message) -> Unit {
  override fun invoke(message: Message) {
    viewModel.subject.onNext(feedType to indexOfParagraph)
  }
}
