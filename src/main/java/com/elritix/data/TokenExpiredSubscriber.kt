package com.elritix.data

import model.Message

internal class TokenExpiredSubscriber(private val store: CoreStore) : (Message) -> Unit {
    override fun invoke(it: Message) {
        // The message content is ignored; every emission triggers expiry handling.
        store.onTokenExpired()
    }
}
