/*
 * Email registration callback: reads providers.local once, then saves the entity built with
 * argument 6, the same value email login uses.
 */
package com.elritix.data

import app.mapper.toUserEntityFromAuth
import com.elritix.data.network.model.AuthModel

internal class RegisterEmailAction(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
    override fun invoke(authModel: AuthModel) {
        val localDataSource = repository.providers.local
        localDataSource.saveDataSource(
            authModel.toUserEntityFromAuth(6)
        )
    }
}
