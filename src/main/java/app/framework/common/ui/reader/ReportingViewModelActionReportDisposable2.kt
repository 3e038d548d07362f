/*
 * Builds the reading-time report request for the current user and the given date, returning a
 * SingleSource that emits a Resource on success and on failure.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import errors.toMessage
import io.reactivex.SingleSource
import app.model.ReadingReport
import resource.Resource
import resource.ResourceState

class ReportingViewModelActionReportDisposable2(private val viewModel: ReportingViewModel) :
    Function1<Int, SingleSource<out Resource<ReadingReport>>> {
  override fun invoke(date: Int): SingleSource<out Resource<ReadingReport>> {
		return viewModel.repository.reportReadingTime(RepositoryProvider.getUserId(), date, true)
						.map(ReportingViewModelActionReportDisposable21::invoke)
						.onErrorReturn { it: Throwable -> Resource(ResourceState.ErrorInfo(it.toMessage().code, it.toMessage().desc)) }
  }
}
