/*
 * Turns each Int pushed into inputSubject into a reading report request. Values are filtered, each
 * one is mapped to a Single of Resource<ReadingReport>, and every result is handed to a
 * ReaderRxObserver. The chain is subscribed once in init, and its disposable lives in disposables,
 * which onCleared disposes; inputs after clearing reach nothing.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import app.framework.common.ads.SwitchingFunctionAdapter
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.exclusive.ExclusiveRxAdapter
import com.elritix.data.BookDataRepository
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.subjects.PublishSubject
import app.model.ReadingReport
import resource.Resource

class ReportingViewModel : ViewModel() {
    @JvmField
    val repository = RepositoryProvider.getBookRepository() as BookDataRepository
    /**
     * Being a BehaviorSubject, it gives a new subscriber the latest report resource at once.
     */
    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<ReadingReport>>()
    val disposables = io.reactivex.disposables.CompositeDisposable()
    @JvmField
    val inputSubject: PublishSubject<Int> = PublishSubject.create()

    init {
        val filtered = io.reactivex.internal.operators.observable.ObservableFilter(
            inputSubject,
            ExclusiveRxAdapter(ReportingViewModelActionReportDisposable1, 4)
        )
        // Requests run concurrently, so results can arrive out of input order, and an error from
        // any request ends the chain for later inputs.
        val reports = ObservableFlatMapSingle(
            filtered,
            SwitchingFunctionAdapter(ReportingViewModelActionReportDisposable2(this), 5) as io.reactivex.functions.Function<Int, io.reactivex.SingleSource<Resource<ReadingReport>>>, false
        )
        val onNext = ReaderRxObserver(ReportingViewModelActionReportDisposable3(this), 1)
        disposables.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach<Resource<ReadingReport>>(reports, onNext, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
