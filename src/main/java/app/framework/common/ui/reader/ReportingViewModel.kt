package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import app.framework.common.ads.SwitchingFunctionAdapter
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.exclusive.ExclusiveRxAdapter
import com.elritix.data.BookDataRepository
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.subjects.PublishSubject
import app.model.FinishMessage
import resource.Resource

/**
 * The report pipeline is built once, in init. Each Int pushed into inputSubject starts one pass
 * through it.
 */
class ReportingViewModel : ViewModel() {
    val repository = RepositoryProvider.getBookRepository() as BookDataRepository
    val resultSubject = io.reactivex.subjects.a_2<Resource<FinishMessage>>()
    val disposables = io.reactivex.disposables.a_2()
    val inputSubject: PublishSubject<Int> = PublishSubject.create()

    init {
        val filtered = io.reactivex.internal.operators.observable.h_2(
            inputSubject,
            ExclusiveRxAdapter(`ReportingViewModel$actionReport$disposable$1`.INSTANCE, 4)
        )
        // ObservableFlatMapSingle maps each input to a Single and merges the results. Requests can
        // overlap, and results arrive in completion order, not input order.
        val reports = ObservableFlatMapSingle(
            filtered,
            SwitchingFunctionAdapter(`ReportingViewModel$actionReport$disposable$2`(this), 5)
        )
        val onNext = ReaderRxObserver(`ReportingViewModel$actionReport$disposable$3`(this), 1)
        // The subscription is held in disposables so that onCleared ends it.
        disposables.b(
            io.reactivex.internal.operators.observable.e_2(reports, onNext, Functions.d, Functions.c).i()
        )
    }

    override fun onCleared() {
        disposables.e()
    }
}
