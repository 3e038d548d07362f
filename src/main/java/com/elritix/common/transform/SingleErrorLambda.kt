package com.elritix.common.transform

import kc.s_2
import kc.w_2

/**
 * Replaces any error with its resolved form before it reaches downstream.
 */
object SingleErrorLambda : (Throwable) -> w_2<Any> {
    override fun invoke(t: Throwable): w_2<Any> {
        val resolvedException = ExceptionTransform.resolveError(t)
        return s_2.h(resolvedException)
    }
}
