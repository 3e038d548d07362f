/*
 * Wraps a single month-ticket count; being a data class, it compares by value.
 */
package app.model

data class MonTicket(
    val monthTicketNumber: Int
)
