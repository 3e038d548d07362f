/*
 * Wraps a successful add-action message in a Resource on the success path.
 */
package app.framework.common.ui.reader

import app.model.Message
import resource.Resource

object RewardsViewModelAddActionDisposable11 : kotlin.Function1<Message, Resource<Message>> {
  override fun invoke(it: Message): Resource<Message> {
		return Resource(it)
  }
}
