/*
 * Wraps a single string for a book cover, stored in vert.
 */
package app.model

data class BookCover(val vert: String)
