package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.g_2

import kc.p_2

/**
 * Replaces any upstream error with its resolved form before it reaches subscribers.
 */
object ObservableErrorLambda : (Throwable) -> p_2<Any> {
    override fun invoke(t: Throwable): p_2<Any> {
        val resolvedException = ExceptionTransform.resolveError(t)
        return g_2(Functions.h_2(resolvedException))
    }
}
