/*
 * Loads the batch records for one book and batch, and publishes every step as a Resource on a
 * BehaviorSubject. Construction starts the first page at offset 0. Each call first pushes Loading,
 * then either the page or an error.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.BatchSubscribeDetail
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.BatchSubscribeRepository
import resource.Resource
import resource.ResourceState

class BatchSubscribeLogViewModel(
    private val bookId: Int,
    private val batchId: Int,
    private val repository: BatchSubscribeRepository,
) : ViewModel() {
    val disposables = CompositeDisposable()
    val stateSubject = BehaviorSubject.create<Resource<List<BatchSubscribeDetail>>>()

    init {
        listBatchSubscribeDetail(0)
    }

    fun listBatchSubscribeDetail(offset: Int) {
        stateSubject.onNext(Resource(ResourceState.Loading))
        val disposable = repository.listBatchSubscribeDetail(bookId, batchId, offset)
            .map {
                Resource(it)
            }.onErrorReturn {
                Resource(ResourceState.ErrorInfo(0, it.message ?: ""))
            }.doOnSuccess {
                stateSubject.onNext(it)
            }.subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        // Disposes requests still in flight, so no result is pushed after the ViewModel is
        // cleared.
        disposables.clear()
    }

    class ViewModelFactory(
        private val bookId: Int,
        private val batchId: Int,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Requesting any other class from this factory fails with IllegalArgumentException.
            if (modelClass.isAssignableFrom(BatchSubscribeLogViewModel::class.java)) {
                return BatchSubscribeLogViewModel(
                    bookId,
                    batchId,
                    RepositoryProvider.getAccountRepository()
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    // The retry's request (epoxy_models/DispatchingClickListener 23): the records from offset.
    fun requestLogs(offset: Int) = listBatchSubscribeDetail(offset)
}
