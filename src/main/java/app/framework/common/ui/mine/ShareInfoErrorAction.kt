package app.framework.common.ui.mine

import androidx.fragment.app.l_2
import app.framework.common.InstallationsComponent
import io.reactivex.functions.Consumer
import resource.Resource
import resource.ResourceState

/**
 * Turns a failure into an error Resource with code and desc. Observers of shareInfoSubject get it
 * as data, not as a stream error.
 */
internal class ShareInfoErrorAction(
    private val model: AccountCenterViewModel
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        val code = InstallationsComponent.errorCode(it, "it", it)
        val desc = l_2.e(it, "desc")
        model.shareInfoSubject.onNext(
            Resource(ResourceState.Error(code, desc))
        )
    }
}
