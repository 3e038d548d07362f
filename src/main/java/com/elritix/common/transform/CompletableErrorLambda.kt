/*
 * Turns any Throwable into a Completable that fails at once with the error mapped by
 * ExceptionTransform.resolveError.
 */
package com.elritix.common.transform

import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableError

object CompletableErrorLambda : (Throwable) -> CompletableSource {
    override fun invoke(t: Throwable): CompletableSource {
        val resolvedException = ExceptionTransform.resolveError(t)
        return CompletableError(resolvedException)
    }
}
