/*
 * Turns an unbind failure into a Resource in the ErrorInfo state, carrying the throwable's error
 * code and description. It emits that on unbindResultSubject, the same subject that reports a
 * successful unbind, so one listener handles both outcomes.
 */
package app.framework.common.ui.settings.account

import app.framework.common.errorCodeOf
import app.framework.common.errorDesc
import resource.Resource
import resource.ResourceState

/**
 * 处理错误回调
 */
internal class UnbindAccountErrorHandler(private val viewModel: AccountSettingViewModel) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.unbindResultSubject.onNext(
            Resource(
                state = ResourceState.ErrorInfo(
                    code = t.errorCodeOf(),
                    message = t.errorDesc()
                )
            )
        )
    }
}
