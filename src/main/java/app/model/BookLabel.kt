/*
 * Pairs a title with its selectable tags; equality compares both.
 */
package app.model

data class BookLabel(
    val item : List<SelectableTag>,
    val title : String
)
