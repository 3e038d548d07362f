package plugins

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * The handler of errors that no Rx subscriber takes.
 */
object ErrorHooks {
    var errorHandler: Consumer<Throwable>? = null
        set(value) {
            field = value
            RxJavaPlugins.setErrorHandler(value)
        }
}
