/*
 * Sends the given action ids to the repository as a list and returns a SingleSource emitting a
 * Resource of the returned message.
 */
package app.framework.common.ui.reader

import app.framework.common.errorCodeOf
import app.framework.common.errorDesc
import io.reactivex.SingleSource
import app.model.Message
import resource.Resource
import resource.ResourceState

class RewardsViewModelAddActionDisposable1(private val viewModel: RewardsViewModel) :
    Function1<IntArray, SingleSource<out Resource<Message>>> {
  override fun invoke(it: IntArray): SingleSource<out Resource<Message>> {
		return viewModel.repository.addActions(it.toList())
						.map(RewardsViewModelAddActionDisposable11::invoke)
						.onErrorReturn { it: Throwable -> Resource(ResourceState.ErrorInfo(it.errorCodeOf(), it.errorDesc())) }
  }
}
