/*
 * Holds shared setup and two helpers for the repository tests. JUnit runs this @Before ahead of
 * any subclass @Before, so subclasses see a started back end and a signed-in store. errorCode
 * turns failures into codes, and eventually polls for values that arrive on another thread.
 */
package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import android.app.Application
import backend.Backend
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkClient
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Starts the back end and a store signed in as user 7. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class SignedInStoreTest {
    val backend = Backend()
    lateinit var store: AppStore

    @Before
    fun startBackend() {
        backend.start()
        store = AppStore(RuntimeEnvironment.getApplication(), NetworkClient())
        // Set before any repository is taken from RepositoryProvider, so lazy and @Before lookups
        // in subclasses use this test's store.
        RepositoryProvider.store = store
        // The back end must know the token before the remote sends it. Tests switch to an
        // unregistered token to get 5003.
        backend.tokens["token-7"] = 7
        store.remote.updateToken("token-7")
        store.userId = 7
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Looks at the cause first, because blocking Rx calls wrap the error, then falls back to the
     * error itself. It returns null on success or for any other exception type.
     */
    fun errorCode(block: () -> Any?): Int? =
        (runCatching { block() }.exceptionOrNull()?.let { it.cause ?: it } as? ResolvedErrorException)?.code

    fun <T> eventually(read: () -> T?): T {
        // Up to 100 reads 50 ms apart, about five seconds. The first non-null value returns from
        // eventually at once.
        repeat(100) { read()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("no value in time")
    }
}
