/*
 * Publishes a share-info result to the view model's shareInfoSubject as a Success resource.
 */
package app.framework.common.ui.mine

import io.reactivex.functions.Consumer
import app.model.ShareInfo
import resource.Resource
import resource.ResourceState

internal class ShareInfoSuccessAction(
    private val model: AccountCenterViewModel
) : Consumer<ShareInfo> {
    override fun accept(it: ShareInfo) {
        model.shareInfoSubject.onNext(Resource(ResourceState.Success, it))
    }
}
