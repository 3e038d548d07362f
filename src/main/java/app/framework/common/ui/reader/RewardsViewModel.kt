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
    val disposables = io.reactivex.disposables.a_2()

    val actionSubject: PublishSubject<IntArray> = PublishSubject.create()
    /**
     * resultSubject is a PublishSubject, so subscribers only get results emitted after they
     * subscribe.
     */
    val resultSubject: PublishSubject<Resource<Message>> = PublishSubject.create()

    init {
        // Each IntArray becomes its own Single. Several requests can run at once, and their
        // results merge in completion order.
        val rewards = ObservableFlatMapSingle(
            actionSubject,
            ReaderRxFunction(`RewardsViewModel$addAction$disposable$1`(this), 1)
        )
        val onNext = ReaderRxCallback(`RewardsViewModel$addAction$disposable$2`(this), 3)
        // The subscription lives until onCleared disposes it.
        disposables.b(
            io.reactivex.internal.operators.observable.e_2(rewards, onNext, Functions.d, Functions.c).i()
        )
    }

    override fun onCleared() {
        disposables.e()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored. This factory always builds a RewardsViewModel.
            return RewardsViewModel(RepositoryProvider.getBenefitsRepository()) as T
        }
    }
}
