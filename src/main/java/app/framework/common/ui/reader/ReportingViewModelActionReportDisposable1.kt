/*
 * Filter predicate that passes only while the repository's store count is positive; its Int
 * argument is ignored.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider

object ReportingViewModelActionReportDisposable1 : kotlin.Function1<Int, Boolean> {
  override fun invoke(it: Int): Boolean {
		return RepositoryProvider.getStoreCount() > 0
  }
}
