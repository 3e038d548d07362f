/*
 * Forwards each app version update result into the owning view model's updateSubject.
 */
package app.framework.common.ui.main

import resource.Resource

import app.model.AppVersionNew

class RequestUpdateConsumer(private val owner: MainViewModel) : (Resource<AppVersionNew>) -> Unit {
    override fun invoke(it: Resource<AppVersionNew>) {
        owner.updateSubject.onNext(it)
    }
}
