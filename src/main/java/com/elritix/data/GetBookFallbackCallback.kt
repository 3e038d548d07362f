/*
 * Error fallback: on any throwable it emits the entity given at construction if that is non-null.
 * Otherwise it re-emits the same error.
 */
package com.elritix.data

import entity.Book as BookEntity
import io.reactivex.Single
import io.reactivex.SingleSource

class GetBookFallbackCallback(private val book: BookEntity?) : Function1<Throwable, SingleSource<out BookEntity>> {
    override fun invoke(it: Throwable): SingleSource<out BookEntity> =
        when {
            book != null -> Single.just(book)
            else -> Single.error(it)
        }
}
