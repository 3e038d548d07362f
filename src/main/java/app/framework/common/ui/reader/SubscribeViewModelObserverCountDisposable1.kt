/*
 * Batch-subscribes the first `it` available ids for the view model's book. Success goes to the
 * batch subject, errors go to the error subject, and repository failures then complete quietly.
 */
package app.framework.common.ui.reader

import io.reactivex.Completable

class SubscribeViewModelObserverCountDisposable1(private val viewModel: SubscribeViewModel) :
    Function1<Int, Completable> {
  override fun invoke(it: Int): Completable {
		return viewModel.repository.subscribeBatch(
							viewModel.bookId,
							(viewModel.availableIdsSubject.value
											?: emptyList()).subList(0, it).toList()
					)
						.doOnSuccess(SubscribeViewModelObserverCountDisposable11(viewModel)::invoke)
						.doOnError(SubscribeViewModelObserverCountDisposable12(viewModel)::invoke)
						.ignoreElement()
						.onErrorComplete()
  }
}
