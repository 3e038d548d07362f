package app.framework.common.ui.main

import backend.Backend
import org.junit.AfterClass
import org.junit.BeforeClass

/**
 * A test class against the backend stand-in: a new [backend] for each class, started before its tests (the app
 * reads the address when it starts) and stopped after them. JUnit runs these before a subclass's own
 * @BeforeClass methods, which need other names so as not to hide them.
 */
abstract class BackendTestBase {
    companion object {
        lateinit var backend: Backend
        /** The base URL the backend answers on. */
        lateinit var url: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = Backend()
            url = backend.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()

        /** Signs in by e-mail code against a working backend (see [AppScreen.signIn]). */
        fun signIn(email: String = "reader@example.com") {
            backend.failWith = null
            AppScreen.signIn(backend, email)
        }
    }
}
