/*
 * Wraps a fetched app version in a Success resource, the form that updateSubject carries.
 */
package app.framework.common.ui.main

import app.model.AppVersionNew

import resource.Resource
import resource.ResourceState

object RequestUpdateMapper : (AppVersionNew) -> Resource<AppVersionNew> {
    override fun invoke(it: AppVersionNew): Resource<AppVersionNew> {
        return Resource(ResourceState.Success, it)
    }
}
