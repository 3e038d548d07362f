package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

/**
 * The reader's Rx consumer: hands each value to its callback. The kind names the call site (1: the
 * reading-time report's results, ReportingViewModel).
 */
class ReaderRxObserver(private val callback: (Nothing) -> Unit, private val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (callback as (Any?) -> Unit).invoke(value)
    }
}
