/*
 * Success callback for email login that saves the entity built with argument 6 to the repository's
 * local store, matching emailCodeLogin.
 */
package com.elritix.data

import app.mapper.toUserEntityFromAuth
import com.elritix.data.network.model.AuthModel

internal class EmailLoginAction(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
    override fun invoke(authModel: AuthModel) {
        repository.providers.local.saveDataSource(
            authModel.toUserEntityFromAuth(6)
        )
    }
}
