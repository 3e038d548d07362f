/*
 * Forwards every add-action result, successful or failed, to the view model's result subject.
 */
package app.framework.common.ui.reader

import app.model.Message
import resource.Resource

class RewardsViewModelAddActionDisposable2(private val viewModel: RewardsViewModel) :
    Function1<Resource<Message>, Unit> {
  override fun invoke(result: Resource<Message>) {
    viewModel.resultSubject.onNext(result)
  }
}
