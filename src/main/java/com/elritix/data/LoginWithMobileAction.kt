/*
 * Success callback for mobile login that stores the entity built with argument 0 in the
 * repository's local data source.
 */
package com.elritix.data

import app.mapper.toUserEntityFromAuth
import com.elritix.data.network.model.AuthModel

internal class LoginWithMobileAction(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
    override fun invoke(authModel: AuthModel) {
        repository.providers.local.saveDataSource(
            authModel.toUserEntityFromAuth(0)
        )
    }
}
