package app.framework.common.ui.reader

import app.model.FinishMessage
import resource.Resource

class ReportingViewModelActionReportDisposable3(private val viewModel: ReportingViewModel) : kotlin.Function1<Resource<FinishMessage>, kotlin.Unit> {
  override fun invoke(result: Resource<FinishMessage>) {
    // Every result, success or ErrorInfo, goes to resultSubject.
    viewModel.resultSubject.onNext(result)
  }
}
