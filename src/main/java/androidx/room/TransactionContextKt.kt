package androidx.room

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Creates a [CoroutineContext] for use inside coroutine transactions.
 *
 * The context returned consists of the transaction dispatcher, a [TransactionElement] and a
 * thread-local element referenced by [RoomDatabase.suspendingTransactionId].
 */
internal suspend fun RoomDatabase.createTransactionContext(): CoroutineContext {
    // The control job is not a child of the caller's job. It is cancelled once the caller's job
    // completes, whether normally or not.
    val controlJob = Job()
    coroutineContext[Job]?.invokeOnCompletion { controlJob.cancel() }
    val transactionDispatcher = suspendCancellableCoroutine<ContinuationInterceptor> { continuation ->
        transactionExecutor.execute {
            runBlocking {
                continuation.resume(coroutineContext[ContinuationInterceptor]!!)
                controlJob.join()
            }
        }
    }
    // The thread-local transaction id is the identity hash of this call's control job.
    return transactionDispatcher.plus(TransactionElement(controlJob, transactionDispatcher)).plus(
        suspendingTransactionId.asContextElement(System.identityHashCode(controlJob))
    )
}
