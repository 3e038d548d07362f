/*
 * Copies a received UserToken into the store: the token string, the remote client's token, a user
 * entity built from the token, and the user id.
 */
package com.elritix.data

import entity.UserToken
import app.mapper.toUserEntity

internal class TokenSubscriber(private val store: AppStore) : (UserToken) -> Unit {
    override fun invoke(token: UserToken) {
        store.token = token.token
        store.remote.updateToken(token.token ?: "")
        store.user = token.toUserEntity()
        store.userId = token.userId

        if (token.type == 9) {
            val once = token.expiryTime.compareTo(System.currentTimeMillis() / 1000) > 0
        }
    }
}
