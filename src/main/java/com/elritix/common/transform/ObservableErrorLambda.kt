/*
 * Turns any Throwable into an Observable that fails with the resolveError result, computed once
 * here and handed to each subscriber.
 */
package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableError

import io.reactivex.ObservableSource

object ObservableErrorLambda : (Throwable) -> ObservableSource<Any> {
    override fun invoke(t: Throwable): ObservableSource<Any> {
        val resolvedException = ExceptionTransform.resolveError(t)
        return ObservableError(Functions.justCallable(resolvedException))
    }
}
