package com.elritix.common.transform

import androidx.constraintlayout.core.widgets.analyzer.e_2
import androidx.room.c0_2

import app.framework.common.CallbackDispatcher
import app.framework.common.ads.SwitchingFunctionAdapter
import app.framework.common.ui.bookdetail.LambdaDispatcher
import app.framework.common.ui.home.HomeCallbackAdapter
import app.framework.common.ui.library.LibraryActionTask
import app.framework.common.ui.reader.end.EndPageConsumer

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.c_2
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.h_2
import io.reactivex.subjects.PublishSubject

import kc.f_2

object RxStore {
    /**
     * Emitted only as a change signal, and it carries no data.
     */
    private val lock = Any()

    // Emits once now and again each time the given key is invalidated
    @JvmStatic
    fun subscribeInvalidation(key: String, emitter: f_2<Any>) {
        if (!emitter.isCancelled) {
            val invalidations = h_2(
                e_2.b(invalidateSubject, invalidateSubject),
                SwitchingFunctionAdapter({ invalidatedKey: String -> invalidatedKey == key }, 8)
            )
            val disposable = io.reactivex.internal.operators.observable.e_2(
                invalidations,
                EndPageConsumer({ _: String -> emitter.onNext(lock) }, 10),
                Functions.d,
                Functions.c
            ).i()
            // Cancelling the emitter disposes the invalidation subscription for this key.
            emitter.setDisposable(c_2.b(LibraryActionTask(disposable, 2)))
        }
        if (!emitter.isCancelled) {
            // Initial emission so the first load happens without waiting for an invalidation.
            emitter.onNext(lock)
        }
    }

    @JvmStatic
    fun createFlowable(
        key: String,
        loader: () -> Any?
    ): kc.e_2<Any> {
        val source = kc.e_2.c(
            CallbackDispatcher(key, 7),
            BackpressureStrategy.LATEST
        )
            .f(uc.a_2.c)
        val loaded = io.reactivex.internal.operators.flowable.q_2(source, c0_2(loader, 6))
        // Null values are dropped before unwrapping
        val present = io.reactivex.internal.operators.flowable.j_2(
            loaded,
            LambdaDispatcher({ holder: ValueHolder<Any?> -> holder.value != null }, 13)
        )
        // The filter above keeps only holders with a non-null value, so this unwrap cannot throw.
        return io.reactivex.internal.operators.flowable.q_2(
            present,
            HomeCallbackAdapter({ holder: ValueHolder<Any?> -> holder.value!! }, 12)
        )
    }

    private val invalidateSubject = PublishSubject.create<String>()

    /**
     * Wraps loader results so a null can travel through Rx, which rejects null items.
     */
    class ValueHolder<T>(val value: T)

    @JvmStatic
    fun invalidate(key: String) {
        // A key invalidated with no active subscriber is lost, since PublishSubject keeps nothing.
        invalidateSubject.onNext(key)
    }


}
