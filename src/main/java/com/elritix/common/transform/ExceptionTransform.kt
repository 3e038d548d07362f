/*
 * Maps any Rx error to a ResolvedErrorException and supplies transformers that apply this mapping
 * to Single, Flowable, Observable and Completable chains. Each ErrorTransformer.apply hooks
 * onErrorResumeNext, which passes the Throwable to an ErrorLambda object; that object calls
 * resolveError and re-emits the result as an error. resolveError also pushes HTTP error bodies
 * with status 5003..5999 into a private PublishSubject. registerExpiredCallback listeners read
 * that subject, so a listener hears only errors resolved after it registers.
 */
package com.elritix.common.transform

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel

import app.model.Message

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.subjects.PublishSubject

import java.io.IOException
import java.util.concurrent.TimeUnit

import org.reactivestreams.Publisher

import retrofit2.HttpException

object ExceptionTransform {
    /** The object, under the name the merged adapters read. */
    @JvmField
    val instance = this


    /**
     * Built on first use, then shared by every resolveError call that parses an HTTP error body.
     */
    private val serializer = lazy {
        Moshi.Builder().build()
    }

    /**
     * Codes used: -4 for a JSON data mismatch and -1 for IOException. Code -2 covers an HTTP error
     * without a response or with an unparsed body, and any other error. An existing
     * ResolvedErrorException passes through unchanged.
     */
    @JvmStatic
    fun resolveError(e: Throwable): ResolvedErrorException {
        e.printStackTrace()
        return when (e) {
            is JsonDataException -> ResolvedErrorException(-4, e.message ?: "UNKNOWN ERROR", -4, e)
            is HttpException -> {
                try {
                    val response = e.response()
                    if (response == null) {
                        ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
                    } else {
                        // A missing error body is read as an empty string before parsing.
                        val body = response.errorBody()?.string() ?: ""
                        val adapter = ErrorModelJsonAdapter(serializer.value)
                        adapter.fromJson(body)?.let {
                            // Codes 5003..5999 are also forwarded to registerExpiredCallback listeners
                            if (it.status in 5003..5999) {
                                messageSubject.onNext(MessageModel(it.status, it.message))
                            }
                            // Example: an HTTP 401 whose body parses to status 5004 first notifies
                            // listeners, then yields code 5004 with 401 as the third argument.
                            ResolvedErrorException(
                                it.status,
                                it.message,
                                e.code()
                            )
                        }
                            ?: ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
                    }
                } catch (e: Exception) {
                    // Any exception while reading or parsing the body ends here as code -2.
                    ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
                }
            }
            is IOException -> ResolvedErrorException(-1, "SERVER CONNECTION FAILED", -1)
            is ResolvedErrorException -> e
            else -> ResolvedErrorException(-2, e.message ?: "UNKNOWN ERROR", -2)
        }
    }

    /**
     * Runs action for messages pushed after registration, at most one per 5-second window:
     * throttleFirst passes the first and drops the rest until the window ends. Dispose the
     * returned Disposable to stop listening.
     */
    fun registerExpiredCallback(action: (message: Message) -> Unit): Disposable {
        val messages = messageSubject.hide().throttleFirst(5L, TimeUnit.SECONDS)
        val onMessage = Consumer { model: MessageModel ->
            action(com.bumptech.glide.AppHelpers.toMessage(model))
        }
        return ObservableDoOnEach(
            messages,
            onMessage,
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        ).subscribe()
    }

    /**
     * The one transformer behind every form below: any error reaches subscribers as
     * ResolvedErrorException.
     */
    @Suppress("UNCHECKED_CAST")
    class ErrorTransformer<T> : SingleTransformer<T, T>, FlowableTransformer<T, T>,
        ObservableTransformer<T, T>, CompletableTransformer {
        /**
         * The casts are unchecked, but the resumed sources only signal an error, so no item of the
         * wrong type reaches subscribers.
         */
        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.onErrorResumeNext { t: Throwable -> SingleErrorLambda(t) as SingleSource<T> }

        override fun apply(upstream: Flowable<T>): Publisher<T> =
            upstream.onErrorResumeNext { t: Throwable -> FlowableErrorLambda(t) as Publisher<T> }

        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.onErrorResumeNext { t: Throwable -> ObservableErrorLambda(t) as ObservableSource<T> }

        override fun apply(upstream: Completable): CompletableSource =
            upstream.onErrorResumeNext { t: Throwable -> CompletableErrorLambda(t) }
    }

    /**
     * Each factory returns a new ErrorTransformer with no state; completable uses Any because the
     * Completable path ignores T.
     */
    fun <T> transformer() = ErrorTransformer<T>()
    fun <T> single() = ErrorTransformer<T>()
    fun <T> create() = ErrorTransformer<T>()
    fun <T> transform() = ErrorTransformer<T>()
    fun <T> transformerSingle() = ErrorTransformer<T>()
    fun <T> singleTransformer() = ErrorTransformer<T>()
    fun <T> singleTransform() = ErrorTransformer<T>()
    fun completable() = ErrorTransformer<Any>()

    /**
     * Hot and without replay: messages sent while no callback is registered are lost.
     */
    private val messageSubject =
        PublishSubject.create<MessageModel>()

}
