/*
 * Closes the reader on back press only when showRetainOffer returns false.
 */
package app.framework.common.ui.reader

class ReaderFragmentBackPressExit(private val fragment: ReaderFragment) : () -> Unit {

    override fun invoke() {
        if (!fragment.showRetainOffer()) fragment.closeReader()
    }
}
