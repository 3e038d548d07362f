/*
 * PageMessage is a plain class rather than a data class, so it gets no generated equals, hashCode
 * or copy.
 */
package app.model

class PageMessage(
    desc: String,
    val code: Int,
    val msg: String,
    val retryCount: Int,
    val isVisible: Boolean,
    val page: String
)
