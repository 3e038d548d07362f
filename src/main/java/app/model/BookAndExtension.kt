/*
 * Pairs a Book with an optional BookExtension; extension may be null.
 */
package app.model

data class BookAndExtension(val book: Book, val extension: BookExtension?)
