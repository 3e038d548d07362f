/*
 * Builds Flowables that run a loader on subscription and again each time invalidate is called with
 * the same key. Keys travel through one shared PublishSubject, which each subscription filters for
 * its own key.
 */
package com.elritix.common.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object RxStore {
    private val lock = Any()

    // Emits once now and again each time the given key is invalidated
    @JvmStatic
    fun subscribeInvalidation(key: String, emitter: FlowableEmitter<Any>) {
        if (!emitter.isCancelled) {
            val invalidations = invalidateSubject.hide()
                .filter { invalidatedKey: String -> invalidatedKey == key }
            val disposable = invalidations.subscribe { _: String -> emitter.onNext(lock) }
            emitter.setDisposable(disposable)
        }
        // Listening starts before this first tick, so an invalidation sent right after it still
        // triggers a reload.
        if (!emitter.isCancelled) {
            emitter.onNext(lock)
        }
    }

    @JvmStatic
    fun createFlowable(
        key: String,
        loader: () -> Any?
    ): Flowable<Any> {
        val source = Flowable.create<Any>(
            { emitter -> subscribeInvalidation(key, emitter) },
            BackpressureStrategy.LATEST
        )
            .subscribeOn(Schedulers.io())
        // Only the first load runs on the io scheduler; later loads run on the thread that
        // delivers the tick. ValueHolder lets a null result pass map, which RxJava 2 forbids.
        val loaded = source.map { ValueHolder(loader()) }
        // Null values are dropped before unwrapping
        val present = loaded.filter { holder: ValueHolder<Any?> -> holder.value != null }
        return present.map { holder: ValueHolder<Any?> -> holder.value!! }
    }

    private val invalidateSubject = PublishSubject.create<String>()

    class ValueHolder<T>(val value: T)

    @JvmStatic
    fun invalidate(key: String) {
        invalidateSubject.onNext(key)
    }


}
