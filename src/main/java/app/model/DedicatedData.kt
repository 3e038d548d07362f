/*
 * Pairs a book with its event, plus a selection flag.
 */
package app.model

data class DedicatedData(
    val book: DedicatedBook,
    val event: DedicatedEvent
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var selected: Boolean = false
}
