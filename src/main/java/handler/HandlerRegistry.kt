package handler

import android.os.Handler

/** The app's main-thread and background handlers, set by MatrixApplication. */
object HandlerRegistry {
    lateinit var primaryHandler: Handler
    lateinit var secondaryHandler: Handler
}
