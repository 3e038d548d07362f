/*
 * Adapts a lambda into a named function type that takes a key and ChapterLink pair. invoke
 * forwards each pair unchanged.
 */
package app.framework.common.injection

import app.model.ChapterLink

internal class ChapterUnlockingObserver(private val action: (Pair<String, ChapterLink>) -> Unit) :
    (Pair<String, ChapterLink>) -> Unit {
    override fun invoke(pair: Pair<String, ChapterLink>) {
        action(pair)
    }
}
