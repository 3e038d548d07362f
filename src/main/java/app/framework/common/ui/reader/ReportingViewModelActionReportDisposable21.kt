package app.framework.common.ui.reader

import app.model.FinishMessage
import resource.Resource

object ReportingViewModelActionReportDisposable21 : kotlin.Function1<FinishMessage, Resource<FinishMessage>> {
  override fun invoke(it: FinishMessage): Resource<FinishMessage> {
		// Wraps a successful report result in a Resource so successes and failures share one type.
		return Resource(it)
  }
}
