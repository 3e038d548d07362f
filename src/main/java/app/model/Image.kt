/*
 * Wraps a single string held in the vert field.
 */
package app.model

data class Image(
        val vert: String
)
