/*
 * Turns a chapter subscription error into a pair of code and description for the view model's
 * error subject.
 */
package app.framework.common.ui.reader

import errors.toMessage

class SubscribeViewModelSubscribeChaptersDisposable2(private val viewModel: SubscribeViewModel) :
    Function1<Throwable, Unit> {
  override fun invoke(e: Throwable) {
    viewModel.errorSubject.onNext(e.toMessage().code to e.toMessage().desc)
  }
}
