/*
 * Returns the source_page argument, or "other" when arguments or the key are absent.
 */
package app.framework.common.ui.reader

class ReaderFragmentSourcePage(private val fragment: ReaderFragment) : () -> String {

    override fun invoke(): String {
        return fragment.arguments?.getString("source_page") ?: "other"
    }
}
