/*
 * Publishes each app-version Resource to the settings view model's resultSubject, where its
 * subscribers receive it.
 */
package app.framework.common.ui.settings

import app.model.AppVersionNew
import resource.Resource

internal class UpdateResultAction(
    private val viewModel: SettingsViewModel
) : (Resource<AppVersionNew>) -> Unit {
    override fun invoke(resource: Resource<AppVersionNew>) {
        viewModel.resultSubject.onNext(resource)
    }
}
