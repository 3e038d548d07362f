/*
 * Submits a web-error report through the issue-report repository and publishes the outcome on
 * issuesSubject. reportIssues wraps either the returned Message or the resolved error in a
 * Resource and pushes it to the subject. Because it is a BehaviorSubject, late subscribers still
 * get the latest result. Pending requests are disposed when the model is cleared.
 */
package app.framework.common.ui.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.IssueReportDataRepository
import java.io.File
import app.model.Message
import resource.Resource
import resource.ResourceState

class ReportWebViewViewModel: ViewModel() {
    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ReportWebViewViewModel() as T
        }
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * The cast assumes the provider returns this concrete repository; any other type fails at
     * construction with a ClassCastException.
     */
    private val repository =
            RepositoryProvider.getIssueReportRepository() as IssueReportDataRepository

    /**
     * Errors become an error Resource, so issuesSubject receives failures as
     * values rather than an error signal.
     */
    fun reportIssues(content: String, key: String?, replay: File?){
        repository.reportWebError(content,key,replay)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.ErrorInfo(ExceptionTransform.resolveError(it).code, ExceptionTransform.resolveError(it).desc)) }
            .doOnSuccess {
                issuesSubject.onNext(it)
            }
            .subscribe()
            .also { disposables.add(it) }

    }

    override fun onCleared() {
        // Disposing here drops an unfinished report, so no result reaches issuesSubject after the
        // model is gone.
        disposables.clear()
    }

    /**
     * Although it is declared below reportIssues, this is initialized during construction, before
     * any call can reach it.
     */
    val issuesSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<Message>>()

}
