/*
 * Wraps a successful reading report in a Resource on the report request's success path.
 */
package app.framework.common.ui.reader

import app.model.ReadingReport
import resource.Resource

object ReportingViewModelActionReportDisposable21 : kotlin.Function1<ReadingReport, Resource<ReadingReport>> {
  override fun invoke(it: ReadingReport): Resource<ReadingReport> {
		return Resource(it)
  }
}
