/*
 * Wraps each AppVersionNew in a Resource through its single-value constructor, leaving the value
 * unchanged.
 */
package app.framework.common.ui.settings

import app.model.AppVersionNew
import resource.Resource

internal object UpdateResourceMapper : (AppVersionNew) -> Resource<AppVersionNew> {
    override fun invoke(update: AppVersionNew): Resource<AppVersionNew> {
        return Resource(update)
    }
}
