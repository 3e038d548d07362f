/*
 * Ignores the content of the received Message and calls the store's onTokenExpired hook.
 */
package com.elritix.data

import app.model.Message

internal class TokenExpiredSubscriber(private val store: AppStore) : (Message) -> Unit {
    override fun invoke(it: Message) {
        store.onTokenExpired()
    }
}
