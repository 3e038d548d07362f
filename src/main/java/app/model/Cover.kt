/*
 * Holds a single cover image string, named vert, as a data class.
 */
package app.model

data class Cover(val vert: String)
