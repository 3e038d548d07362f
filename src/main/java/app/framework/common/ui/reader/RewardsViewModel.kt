/*
 * Runs reward actions. Each IntArray pushed into actionSubject is mapped to a Single by
 * RewardsViewModelAddActionDisposable1, and every result goes to the consumer built from
 * RewardsViewModelAddActionDisposable2. The chain is subscribed in init and disposed in onCleared.
 * Factory supplies the benefits repository from RepositoryProvider.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.subjects.PublishSubject
import app.model.Message
import repository.BenefitsRepository
import resource.Resource

class RewardsViewModel(val repository: BenefitsRepository) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val actionSubject: PublishSubject<IntArray> = PublishSubject.create()
    /**
     * A PublishSubject keeps no value, so a screen must subscribe before results arrive in order
     * to see them.
     */
    val resultSubject: PublishSubject<Resource<Message>> = PublishSubject.create()

    init {
        val rewards = ObservableFlatMapSingle(
            actionSubject,
            io.reactivex.functions.Function(RewardsViewModelAddActionDisposable1(this)), false
        )
        val onNext = io.reactivex.functions.Consumer(RewardsViewModelAddActionDisposable2(this))
        disposables.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(rewards, onNext, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory only suits RewardsViewModel; requesting any
            // other class fails the cast at the caller.
            return RewardsViewModel(RepositoryProvider.getBenefitsRepository()) as T
        }
    }
}
