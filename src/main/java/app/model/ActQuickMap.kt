/*
 * Wraps a string-keyed map of QuickEntry values.
 */
package app.model

data class ActQuickMap(
    val collection: Map<String, QuickEntry>
) {
    /**
     * Starts from an empty map that keeps insertion order.
     */
    constructor() : this(linkedMapOf())
}
