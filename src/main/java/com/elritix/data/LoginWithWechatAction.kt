/*
 * WeChat login callback that stores the entity built from the auth model with argument 5 in the
 * local store.
 */
package com.elritix.data

import app.mapper.toUserEntityFromAuth
import com.elritix.data.network.model.AuthModel

internal class LoginWithWechatAction(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
    override fun invoke(authModel: AuthModel) {
        repository.providers.local.saveDataSource(
            authModel.toUserEntityFromAuth(5)
        )
    }
}
