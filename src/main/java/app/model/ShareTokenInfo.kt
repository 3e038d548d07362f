/*
 * Wraps one url string; two instances are equal when urls match.
 */
package app.model

data class ShareTokenInfo(
    val url: String
)
