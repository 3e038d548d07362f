/*
 * This is a plain class, so instances compare by identity, not by their fields.
 */
package app.model

class Prompt(
    val id: Int,
    val timestamp: Long,
    val prompt: String
)
