/*
 * On any logout error, emits a bare Any() on refreshSubject and ignores the error itself.
 */
package app.framework.common.ui.settings

internal class LogOutErrorAction(
    private val viewModel: SettingsViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.refreshSubject.onNext(Any())
    }
}
