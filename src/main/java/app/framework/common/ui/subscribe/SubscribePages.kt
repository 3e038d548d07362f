package app.framework.common.ui.subscribe

import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.BatchSubscribeLogBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import network.NetworkConstants
import resource.Resource
import resource.ResourceState

/**
 * Shows a page of a paged list that starts at [offset]: the first page replaces the rows, a later one
 * adds to them, and an empty page ends the list. A failure shows the error, or a toast over rows.
 */
fun <T> showPage(
    binding: BatchSubscribeLogBinding, adapter: BaseQuickAdapter<T, *>, helper: DefaultStateHelper,
    offset: Int, page: Resource<List<T>>
) {
    binding.swipeRefresh.isRefreshing = false
    val state = page.state
    if (state is ResourceState.ErrorInfo) {
        adapter.loadMoreModule.loadMoreFail()
        helper.showError(NetworkConstants.getErrorMessage(binding.root.context, state.code, state.message), adapter.data.isNotEmpty())
        return
    }
    val list = page.data.orEmpty()
    if (offset == 0) adapter.setList(list) else adapter.addData(list)
    if (list.isEmpty()) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
    if (adapter.data.isEmpty()) helper.showEmpty() else helper.showContent()
}
