/*
 * Pairs a bound flag with a token string, and equality compares both.
 */
package app.model

data class BindDevice(
        val isBound: Boolean,
        val token: String
)
