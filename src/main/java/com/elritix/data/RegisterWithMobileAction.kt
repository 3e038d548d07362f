/*
 * Mobile registration callback that saves the entity built with argument 0, the same value the
 * mobile login action uses.
 */
package com.elritix.data

import app.mapper.toUserEntityFromAuth
import com.elritix.data.network.model.AuthModel

internal class RegisterWithMobileAction(
    private val repository: AuthDataRepository,
) : (AuthModel) -> Unit {
    override fun invoke(authModel: AuthModel) {
        repository.providers.local.saveDataSource(
            authModel.toUserEntityFromAuth(0)
        )
    }
}
