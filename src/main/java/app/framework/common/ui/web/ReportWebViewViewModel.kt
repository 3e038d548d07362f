package app.framework.common.ui.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.feedback.detail.FeedbackDetailMapper
import com.elritix.data.IssueReportDataRepository
import java.io.File
import app.model.Message
import resource.Resource

class ReportWebViewViewModel: ViewModel() {
    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ReportWebViewViewModel() as T
        }
    }

    private val disposables = io.reactivex.disposables.a_2()
    private val repository =
            RepositoryProvider.getIssueReportRepository() as IssueReportDataRepository

    /**
     * Errors become a Resource through errorToResource, so issuesSubject receives failures as
     * values rather than an error signal.
     */
    fun reportChapterIssues(content: String, key: String?, replay: File?){
        repository.reportWebError(content,key,replay)
            .map { Resource(it) }
            .onErrorReturn(FeedbackDetailMapper.errorToResource)
            .doOnSuccess {
                issuesSubject.onNext(it)
            }
            .subscribe()
            .also(disposables::b)

    }

    override fun onCleared() {
        disposables.e()
    }

    /**
     * Initialized at construction despite being declared last, so it exists before any report is
     * sent.
     */
    val issuesSubject = io.reactivex.subjects.a_2<Resource<Message>>()

}
