/*
 * Pushes every report result, success or error, into the view model's result subject so its
 * observers receive it.
 */
package app.framework.common.ui.reader

import app.model.ReadingReport
import resource.Resource

class ReportingViewModelActionReportDisposable3(private val viewModel: ReportingViewModel) : kotlin.Function1<Resource<ReadingReport>, kotlin.Unit> {
  override fun invoke(result: Resource<ReadingReport>) {
    viewModel.resultSubject.onNext(result)
  }
}
