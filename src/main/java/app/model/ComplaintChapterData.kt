/*
 * Holds two integer counts and a boolean status, with value-based equality.
 */
package app.model

data class ComplaintChapterData(val number: Int, val shield: Int, val status: Boolean)
