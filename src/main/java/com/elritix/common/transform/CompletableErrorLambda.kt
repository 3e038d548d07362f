package com.elritix.common.transform

import kc.c_2

/**
 * Replaces any error with its resolved form, so subscribers see ResolvedErrorException.
 */
object CompletableErrorLambda : (Throwable) -> c_2 {
    override fun invoke(t: Throwable): c_2 {
        val resolvedException = ExceptionTransform.resolveError(t)
        return io.reactivex.internal.operators.completable.c_2(resolvedException)
    }
}
