/*
 * Turns any Throwable into a Single that fails with the exception from
 * ExceptionTransform.resolveError.
 */
package com.elritix.common.transform

import io.reactivex.Single
import io.reactivex.SingleSource

object SingleErrorLambda : (Throwable) -> SingleSource<Any> {
    override fun invoke(t: Throwable): SingleSource<Any> {
        val resolvedException = ExceptionTransform.resolveError(t)
        return Single.error(resolvedException)
    }
}
