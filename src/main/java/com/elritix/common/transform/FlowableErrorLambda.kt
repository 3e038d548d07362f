/*
 * Turns any Throwable into a Flowable that fails with the resolveError result; the callable hands
 * that same exception to each subscriber.
 */
package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableError
import org.reactivestreams.Publisher

object FlowableErrorLambda : (Throwable) -> Publisher<Any> {
    override fun invoke(t: Throwable): Publisher<Any> {
        val resolvedException = ExceptionTransform.resolveError(t)
        return FlowableError(Functions.justCallable(resolvedException))
    }
}
