/*
 * Turns the fetched list of report reasons into the infringement report dialog. On success with a
 * non-empty list, it builds the dialog, wires the submit and cancel handlers, stores the dialog on
 * the fragment and shows it. A null or empty list shows nothing, and errors show a toast.
 */
package app.framework.common.ui.bookdetail

import android.os.Bundle
import app.model.TortBookInfo
import network.NetworkConstants
import resource.Resource
import resource.ResourceState
import util.ToastUtil

internal class SubscribeReportListener(private val fragment: BookDetailFragment) : (Resource<List<TortBookInfo>?>) -> Unit {

  override fun invoke(it: Resource<List<TortBookInfo>?>) {
    val state = it.state
    val data = it.data
    if (state == ResourceState.Success) {
      if (data?.isNotEmpty() == true) {
        val dialog = BookInfringementReportDialog().apply {
          arguments = Bundle().apply {
            // Setting is_report_chapter to false marks this as a report on the whole book rather
            // than on a chapter.
            putBoolean("is_report_chapter", false)
          }
        }
        dialog.reports = data
        dialog.onSubmit = ReportDialogSubmit(fragment)
        dialog.onCancel = ReportDialogCancel(fragment, dialog)
        // Keeping the dialog on the fragment lets other code reach it after it is shown.
        fragment.reportDialog = dialog
        dialog.show(fragment.childFragmentManager, null)
      }
    } else if (state is ResourceState.ErrorInfo) {
      ToastUtil.show(
        fragment.context,
        NetworkConstants.errorMessage(fragment.requireContext(), state.code, state.message)
      )
    }
  }
}
