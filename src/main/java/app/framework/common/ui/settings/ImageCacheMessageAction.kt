/*
 * Forwards each message string to the settings view model's messageSubject.
 */
package app.framework.common.ui.settings

internal class ImageCacheMessageAction(
    private val viewModel: SettingsViewModel
) : (String) -> Unit {
    override fun invoke(string: String) {
        viewModel.messageSubject.onNext(string)
    }
}
