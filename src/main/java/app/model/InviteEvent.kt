/*
 * Response envelope with code and msg; data is nullable, so readers must handle its absence.
 */
package app.model

data class InviteEvent(
        val code: Int,
        val msg: String,
        val data: InviteData?
)
