/*
 * Returns the source_position argument; null when arguments or the key are absent, with no
 * fallback.
 */
package app.framework.common.ui.reader

class ReaderFragmentSourcePosition(private val fragment: ReaderFragment) :
    () -> String? {

    override fun invoke(): String? {
        return fragment.arguments?.getString("source_position")
    }
}
