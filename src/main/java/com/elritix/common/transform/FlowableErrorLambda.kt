package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.i_2

/**
 * Replaces any error with its resolved form before it reaches subscribers.
 */
object FlowableErrorLambda : (Throwable) -> wd.b_2<Any> {
    override fun invoke(t: Throwable): wd.b_2<Any> {
        val resolvedException = ExceptionTransform.resolveError(t)
        return i_2(Functions.h_2(resolvedException))
    }
}
