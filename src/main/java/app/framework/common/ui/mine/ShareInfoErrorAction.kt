/*
 * Turns a failed share-info request into an ErrorInfo resource on the view model's
 * shareInfoSubject, using the code and description that ExceptionTransform resolves.
 */
package app.framework.common.ui.mine

import com.elritix.common.transform.ExceptionTransform
import io.reactivex.functions.Consumer
import resource.Resource
import resource.ResourceState

internal class ShareInfoErrorAction(
    private val model: AccountCenterViewModel
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        val code = ExceptionTransform.resolveError(it).code
        val desc = ExceptionTransform.resolveError(it).desc
        model.shareInfoSubject.onNext(
            Resource(ResourceState.ErrorInfo(code, desc))
        )
    }
}
